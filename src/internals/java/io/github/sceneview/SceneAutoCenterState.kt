package io.github.sceneview

import io.github.sceneview.node.Node
import kotlin.math.max

/**
 * State that measures the content subtree's [computeContentBounds] and translates it so the bounds
 * center sits at the content root's local origin.
 *
 * Gated by a [FramingGate]. Call [maybeCenter] after each composition.
 */
class SceneAutoCenterState {

    private val gate = FramingGate()

    /** `true` once the gate has latched. Exposed for unit verification. */
    val didCenter: Boolean
        get() = gate.latched

    /**
     * Attempts to center [contentRoot].
     *
     * Returns `true` when this call framed (moved) the container; `false` when there is nothing to
     * frame (no visible geometry, or geometry without real extent) or the gate did not frame.
     */
    fun maybeCenter(contentRoot: Node): Boolean {
        // The gate is asked first, so bounds are only measured when it allows a run.
        if (!gate.shouldRun(framingActive = true)) return false

        val bounds = computeContentBounds(contentRoot, relativeTo = contentRoot)
        if (bounds.isEmpty()) return false

        // Skip content whose largest extent is non-finite or too small to be real visual geometry.
        val maxExtent = max(bounds.extents.x, max(bounds.extents.y, bounds.extents.z))
        // NaN or infinite extents fail isFinite. A box whose extents are all 0.0005 falls under
        // the 1e-3 threshold.
        if (!maxExtent.isFinite() || maxExtent <= AUTO_CENTER_MIN_VISUAL_EXTENT) return false

        return if (gate.shouldFrame(bounds.diagonal)) {
            // A bounds center of (1, 0, -2) gives position (-1, 0, 2).
            contentRoot.position = -bounds.center
            gate.recordFraming(bounds.diagonal)
            true
        } else {
            // The diagonal is recorded whether or not this call moved the container.
            gate.recordFraming(bounds.diagonal)
            false
        }
    }

    /** Re-arms auto-center so a freshly swapped model is centered on the next call. */
    fun reset() = gate.reset()
}
