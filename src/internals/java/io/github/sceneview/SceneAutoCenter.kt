package io.github.sceneview

import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.Mat4
import io.github.sceneview.math.times
import io.github.sceneview.math.toPosition
import io.github.sceneview.node.Node
import io.github.sceneview.node.RenderableNode
import kotlin.math.max
import kotlin.math.min

/**
 * Smallest content extent treated as real visual geometry. Auto-center leaves content alone when the
 * largest extent of its bounds is at or below this value.
 */
internal const val AUTO_CENTER_MIN_VISUAL_EXTENT = 1e-3f

/**
 * Bounding box of [contentRoot]'s subtree, expressed in [relativeTo]'s frame (pass the content
 * container node so the result feeds directly into centering). Only visible [RenderableNode]s
 * whose bounds can be read and are not empty contribute; an invisible node hides its whole subtree.
 */
internal fun computeContentBounds(contentRoot: Node, relativeTo: Node): Aabb {
    // The inverse is taken once and reused for every node, so all boxes share one frame.
    val relativeToInverse = relativeTo.worldToLocal
    val boxes = ArrayList<Aabb>()

    fun visit(node: Node) {
        // Returning before the children are visited is what lets an invisible node hide its whole
        // subtree.
        if (!node.isVisible) return
        renderableAabbsRelativeTo(node, relativeToInverse, boxes)
        node.childNodes.forEach(::visit)
    }
    visit(contentRoot)
    return boxes.union()
}

/**
 * Adds the bounds of [node], transformed by [relativeToInverse] * its world transform, to [out] when
 * [node] is a [RenderableNode] with readable, non-empty bounds.
 */
private fun renderableAabbsRelativeTo(node: Node, relativeToInverse: Mat4, out: MutableList<Aabb>) {
    if (node !is RenderableNode) return
    // Bounds that can't be read (e.g. the renderable is not ready yet) are skipped.
    val box = runCatching { node.axisAlignedBoundingBox }.getOrNull() ?: return
    val center = box.center.toPosition()
    val halfExtent = box.halfExtent.toPosition()
    // An empty box is never transformed or added.
    if (Aabb(center, halfExtent).isEmpty()) return

    val transform = relativeToInverse * node.worldTransform
    // Starting at the infinities lets the first corner set both min and max.
    var minCorner = Float3(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
    var maxCorner = Float3(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
    // Transform all eight corners and take their axis-aligned envelope.
    for (sx in intArrayOf(-1, 1)) {
        for (sy in intArrayOf(-1, 1)) {
            for (sz in intArrayOf(-1, 1)) {
                val corner = transform * Float3(
                    halfExtent.x * sx + center.x,
                    halfExtent.y * sy + center.y,
                    halfExtent.z * sz + center.z
                )
                minCorner = Float3(min(minCorner.x, corner.x), min(minCorner.y, corner.y), min(minCorner.z, corner.z))
                maxCorner = Float3(max(maxCorner.x, corner.x), max(maxCorner.y, corner.y), max(maxCorner.z, corner.z))
            }
        }
    }
    out += Aabb.fromMinMax(minCorner, maxCorner)
}

/** Unions all [Aabb]s, starting from the default [Aabb]. */
internal fun Iterable<Aabb>.union(): Aabb {
    // With no boxes the result is the default Aabb, which callers test with isEmpty.
    var result = Aabb()
    forEach { result = result.union(it) }
    return result
}
