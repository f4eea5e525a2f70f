/*
 * A function object that returns a copy of an Adjustment with one field replaced. Kind 0 sets
 * rotation, clamped to -45..45; any other kind sets scale unclamped.
 */
package app.tryon2

import app.avatar.Adjustment
import util.ClampUtil

internal class LayerAdjustFunction(private val value: Float, private val kind: Int) : (Any?) -> Adjustment {
    override fun invoke(adjustment: Any?): Adjustment = when (kind) {
        0 -> (adjustment as Adjustment).copy(rotation = ClampUtil.clamp(value, -45f, 45f))
        else -> (adjustment as Adjustment).copy(scale = value)
    }
}
