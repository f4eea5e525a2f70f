/*
 * Picks one of three composable bodies by kind and reads its input from target, cast to the type
 * that body expects. Kind 1 wraps the composable held in an e_2's r field in a Box that has a pane
 * title from a string resource. Kind 2 lays out a J0_2's content in an end-aligned, vertically
 * centred Row. Any other kind passes a Typography's bodyLarge style to o1_2.a. A target of the
 * wrong type for its kind fails the cast with a ClassCastException.
 */
package app.tryon2

import A.e_2
import Z.t0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import app.domain.model.FabricType
import o0.J0_2
import o0.o1_2

/**
 * Small composable bodies: a fabric label, a dialog container, an end-aligned
 * row of actions and the body text style of a [Typography].
 */
class ComposableLambda(
    val kind: Int,
    val target: Any?,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            1 -> {
                val dialog = target as e_2
                val paneDescription = stringResource(2131558484)
                // propagateMinConstraints passes the Box's minimum size on to the wrapped content.
                // mergeDescendants = false keeps the children's semantics separate from the pane
                // title.
                Box(
                    modifier = t0_2.i(dialog.A as Modifier)
                        .then(Modifier.semantics(mergeDescendants = false) { paneTitle = paneDescription }),
                    propagateMinConstraints = true,
                ) {
                    (dialog.r as @Composable () -> Unit)()
                }
            }
            2 -> {
                val bar = target as J0_2
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                    content = bar.f,
                )
            }
            else -> {
                val typography = target as Typography
                // Only p1 is used, as the Composer, and 0 is passed as the changed flags, so p2 is
                // ignored.
                o1_2.a(typography.bodyLarge, p1 as Composer, 0)
            }
        }
    }
}
