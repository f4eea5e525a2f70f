/*
 * Renders the label of the Fabric in target as text through ComposeCalls.text when kind is 0, and
 * throws IllegalArgumentException for any other kind, so callers must pair kind 0 with a Fabric
 * target.
 */
package app.tryon2

import androidx.compose.runtime.Composer
import app.avatar.Fabric
import app.bridges.ComposeCalls

/**
 * Small composable bodies: a fabric label.
 */
class ComposableLambda(
    val kind: Int,
    val target: Any?,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        when (kind) {
            0 -> ComposeCalls.text((target as Fabric).label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer as Composer, 0, 0, 262142)
            else -> throw IllegalArgumentException("No body $kind")
        }
    }
}
