package app.tryon2

import app.avatar.Adjustment
import util.ClampUtil

internal class LayerTransformFunction(private val kind: Int, private val offsetX: Float, private val offsetY: Float) : (Any?) -> Any? {
    override fun invoke(selected: Any?): Any? = when (kind) {
        // Kind 0 adds the deltas to the offsets and clamps each to [-0.4, 0.4]; 0.35 + 0.1 gives
        // 0.4.
        0 -> (selected as Adjustment).copy(offsetX = ClampUtil.clamp(selected.offsetX + offsetX, -.4f, .4f), offsetY = ClampUtil.clamp(selected.offsetY + offsetY, -.4f, .4f))
        else -> throw IllegalArgumentException("No transform $kind")
    }
}
