/*
 * Holds the settings of a trimmed, stroked path as an immutable value, with equality over every
 * field except id. Each instance takes a distinct id from a counter shared by all instances and
 * guarded by one lock, so concurrent construction never repeats an id.
 */
package app.path.trim

import app.capture.LockHolder
import app.graphics.ColorValue
import app.graphics.PaintSource
import app.unit.Dimension

/**
 * Immutable description of a vector image. Every instance gets its own [id]
 * from a shared counter.
 */
class TrimPathStyle(
    val name: String,
    val strokeWidth: Float,
    val miterLimit: Float,
    val trimStart: Float,
    val trimEnd: Float,
    val paint: PathPaint,
    val color: Long,
    val blendMode: Int,
    val antiAlias: Boolean
) {
    // Unique per instance; not part of equals() or hashCode().
    val id = synchronized(counterLock) {
        // Post-increment, so the first instance gets 0 and the counter then points at the next
        // free id.
        instanceCounter++
    }

    companion object {
        val counterLock = LockHolder(17)
        var instanceCounter = 0
    }

    /**
     * strokeWidth, miterLimit, color and blendMode are compared through helper functions, while
     * the trim values and the rest use plain ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrimPathStyle) return false
        return name == other.name &&
            Dimension.valuesEqual(strokeWidth, other.strokeWidth) &&
            Dimension.valuesEqual(miterLimit, other.miterLimit) &&
            trimStart == other.trimStart &&
            trimEnd == other.trimEnd &&
            paint == other.paint &&
            ColorValue.valuesEqual(color, other.color) &&
            PaintSource.blendModesEqual(blendMode, other.blendMode) &&
            antiAlias == other.antiAlias
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + strokeWidth.hashCode()
        result = 31 * result + miterLimit.hashCode() 
        result = 31 * result + trimStart.hashCode()
        result = 31 * result + trimEnd.hashCode()
        result = 31 * result + paint.hashCode()
        result = 31 * result + color.hashCode()
        // The Int blend mode is added directly as its own hash.
        result = 31 * result + blendMode
        result = 31 * result + antiAlias.hashCode()
        return result
    }
}
