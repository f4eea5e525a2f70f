package io.github.sceneview

import io.github.sceneview.node.CameraNode
import io.github.sceneview.node.Node

/**
 * State that fits the camera framing to the content subtree.
 *
 * Call [maybeFit] after each composition. Framing is gated by a [FramingGate]; when the gate allows
 * it and the content bounds are available, [frameToBounds] is applied.
 */
class SceneAutoFitState {

    private val gate = FramingGate()

    /** The computed framing distance from the last fit (`0` before the first fit). For unit verification. */
    var fitDistance = 0f
        private set

    /**
     * Attempts to fit [cameraNode] to [contentRoot].
     *
     * Returns `true` when this call framed the camera; `false` when there is nothing to frame yet or
     * the gate did not frame.
     */
    fun maybeFit(
        cameraNode: CameraNode,
        contentRoot: Node,
        padding: Float = 0.15f
    ): Boolean = maybeFit(cameraNode, listOf(contentRoot), padding)

    /**
     * Attempts to fit [cameraNode] to the **union** of [contentRoots], so several content subtrees
     * are framed together.
     *
     * Same gating as the single-root [maybeFit].
     */
    fun maybeFit(
        cameraNode: CameraNode,
        contentRoots: List<Node>,
        padding: Float = 0.15f
    ): Boolean {
        // An empty list returns before the gate is consulted.
        if (contentRoots.isEmpty()) return false
        if (!gate.shouldRun(framingActive = true)) return false

        // All bounds are expressed in the frame of the first root.
        val localFrame = contentRoots.first()
        val unionBounds = contentRoots
            .map { computeContentBounds(it, relativeTo = localFrame) }
            .union()
        if (unionBounds.isEmpty()) return false

        val fullFov = verticalFovDegreesForFocalLength(cameraNode.focalLength)
        val targetDistance = fitDistanceForBounds(unionBounds, fullFov, cameraNode.viewPortAspect, padding)
        // A distance of zero or less is treated as nothing to frame.
        if (targetDistance <= 0f) return false

        return if (gate.shouldFrame(unionBounds.diagonal)) {
            // On failure neither fitDistance nor the gate's record is updated, so a later call can
            // try again.
            if (!cameraNode.frameToBounds(unionBounds, paddingFactor = padding)) return false
            // fitDistance only changes after the camera was actually framed.
            fitDistance = targetDistance
            gate.recordFraming(unionBounds.diagonal)
            true
        } else {
            gate.recordFraming(unionBounds.diagonal)
            false
        }
    }

    /** `true` once the gate has latched. Exposed for unit verification. */
    val didFit: Boolean get() = gate.latched

    /** Re-arms auto-fit so a freshly swapped model is framed on the next call. */
    fun reset() {
        gate.reset()
        // Back to 0 so fitDistance again reads as "no fit yet".
        fitDistance = 0f
    }
}
