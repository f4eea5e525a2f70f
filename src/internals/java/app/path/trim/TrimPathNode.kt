/*
 * Turns a list of path commands into a drawable path, fills and strokes it, and can cut it down to
 * a fraction of its length. The draw method drives everything. When the dirty flags say the
 * commands or the trim values have changed, it rebuilds the path and then updateRenderPath derives
 * renderPath from it, so the rebuild must come first. renderPath is the same object as path when
 * nothing is trimmed, and a separate path otherwise. The stroke style is built lazily and cached
 * until the stroke settings are marked dirty.
 */
package app.path.trim

import android.graphics.Path
import app.graphics.PaintSource
import app.graphics.PathHandle
import app.graphics.PathMeasureHandle
import app.graphics.Paths
import app.graphics.drawing.DrawArea
import app.graphics.drawing.StrokeStyle

/**
 * A vector path that is filled and/or stroked, optionally trimmed to a
 * segment of its length.
 */
class TrimPathNode : DrawableNode() {
    var fill: PaintSource? = null
    var fillAlpha = 1.0f
    var pathData: Any = emptyList<Any>()
    var strokeAlpha = 1.0f
    var strokeWidth = 0.0f
    var stroke: PaintSource? = null
    var strokeCap = 0
    var strokeJoin = 0
    var strokeMiter = 4.0f
    var trimStart = 0.0f
    var trimEnd = 1.0f
    var trimOffset = 0.0f
    /**
     * Starts true so the first draw builds the path from pathData; isTrimDirty starts false
     * because that first rebuild also applies the trim.
     */
    var isPathDirty = true
    var isStrokeDirty = true
    var isTrimDirty = false
    var strokeStyle: StrokeStyle? = null
    val path: PathHandle = Paths.create()
    /**
     * Compared by identity in updateRenderPath to tell whether a separate trimmed path already
     * exists.
     */
    var renderPath: PathHandle = path
    var trimSegment: PathHandle? = null
    val pathMeasure: Lazy<PathMeasureHandle> = lazy(LazyThreadSafetyMode.NONE, createPathMeasure)

    override fun draw(scope: DrawArea) {
        // A rebuilt path always needs its trimmed copy redone, so updateRenderPath runs in both
        // branches.
        if (isPathDirty) {
            PathCommands.toPath(pathData as List<*>, path)
            updateRenderPath()
        } else if (isTrimDirty) {
            updateRenderPath()
        }
        isPathDirty = false
        isTrimDirty = false
        val fill = this.fill
        if (fill != null) {
            scope.drawPath(renderPath, fill, fillAlpha)
        }
        val stroke = this.stroke
        if (stroke != null) {
            var style = strokeStyle
            // A null style means no stroke has been drawn yet, so one is built even when
            // isStrokeDirty is false.
            if (isStrokeDirty || style == null) {
                style = StrokeStyle(strokeWidth, strokeMiter, strokeCap, strokeJoin)
                strokeStyle = style
                isStrokeDirty = false
            }
            scope.drawPath(renderPath, stroke, strokeAlpha, style)
        }
    }

    fun updateRenderPath() {
        val path = this.path
        // With the full 0..1 range, renderPath shares the untrimmed path and nothing is copied or
        // measured.
        if (trimStart == 0.0f && trimEnd == 1.0f) {
            renderPath = path
        } else {
            if (renderPath == path) {
                renderPath = Paths.create()
            } else {
                // Reuse the previous render path but keep its fill type.
                val fillType = if (renderPath.androidPath.fillType == Path.FillType.EVEN_ODD) 1 else 0
                renderPath.androidPath.rewind()
                renderPath.setFillType(fillType)
            }
            pathMeasure.value.measure.setPath(path.androidPath, false)
            val length = pathMeasure.value.measure.length
            // The offset wraps each end into 0..1 before scaling to length. For example, with
            // trimStart 0.25, trimEnd 0.75, offset 0.5 and length 200, start is 150 and end is 50,
            // which takes the wrapping branch.
            val start = (trimStart + trimOffset) % 1.0f * length
            val end = (trimEnd + trimOffset) % 1.0f * length
            if (start > end) {
                // The trimmed range wraps past the end: take the tail, then the head.
                var segment = trimSegment
                if (segment == null) {
                    segment = Paths.create()
                    trimSegment = segment
                }
                // The segment is cleared before each cut so that each append carries only that one
                // piece.
                segment.reset()
                pathMeasure.value.getSegment(start, length, segment)
                PathHandle.append(renderPath, segment)
                segment.reset()
                pathMeasure.value.getSegment(0.0f, end, segment)
                PathHandle.append(renderPath, segment)
            } else {
                // renderPath was emptied or freshly created above, so it receives just this one
                // segment.
                pathMeasure.value.getSegment(start, end, renderPath)
            }
        }
    }

    /**
     * Describes the untrimmed source path, not renderPath.
     */
    override fun toString(): String = path.toString()
}
