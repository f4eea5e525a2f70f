/*
 * A function object that shifts an Adjustment's offsets by dx and dy, keeping each within
 * -0.4..0.4. Any kind other than 0 throws IllegalArgumentException.
 */
package app.tryon2

import app.avatar.Adjustment
import util.ClampUtil

internal class LayerTransformFunction(private val kind: Int, private val dx: Float, private val dy: Float) : (Any?) -> Any? {
    override fun invoke(adjustment: Any?): Any? = when (kind) {
        // Example: offsetX 0.35 plus dx 0.1 gives 0.45, which is clamped to 0.4.
        0 -> (adjustment as Adjustment).copy(offsetX = ClampUtil.clamp(adjustment.offsetX + dx, -.4f, .4f), offsetY = ClampUtil.clamp(adjustment.offsetY + dy, -.4f, .4f))
        else -> throw IllegalArgumentException("No transform $kind")
    }
}
