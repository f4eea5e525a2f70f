package telrevel.matting

import java.util.Arrays
import kotlin.math.roundToInt

/**
 * Brush-editable mask over an image: pixels can be marked removed or kept, the rest keep their level
 * adjusted by [offset], and snapshots of the marks are kept for undo.
 */
class ColorMask(
    val width: Int,
    val height: Int,
    val colors: IntArray,
    val levels: IntArray,
) {
    /**
     * Undo depth; older snapshots are discarded beyond this count.
     */
    val maxFrames = 24

    /**
     * Per-pixel brush marks: 0 untouched, 1 removed, 2 kept.
     */
    val mask: ByteArray = ByteArray(width * height)

    /** Undo snapshots of the mask, oldest first; at most maxFrames are retained. */
    val frames = ArrayDeque<ByteArray>()

    /**
     * Offset applied to untouched levels; 0.5 leaves them unchanged.
     */
    var offset = 0.5f

    fun pushFrame() {
        // Stores a copy, so later brush strokes do not alter saved snapshots.
        frames.addLast(Arrays.copyOf(mask, mask.size))
        while (frames.size > maxFrames) {
            frames.removeFirst()
        }
    }

    fun toPixels(): IntArray {
        val n = width * height
        val out = IntArray(n)
        // Example with offset 0.75: shift 0.25 maps level 191 (t about 0.75) to (0.75 - 0.25) /
        // 0.75, about 0.667, giving 170.
        val shift = offset - 0.5f
        for (i in 0 until n) {
            val m = mask[i].toInt()
            out[i] = when {
                m == 1 -> 0  // fully removed
                m == 2 -> 255  // fully kept
                shift == 0f -> levels[i] // untouched, no offset
                else -> {
                    // Rescale the level so the offset moves the cut towards removal or keeping.
                    val t = levels[i] / 255f
                    val mag = if (shift > 0f) shift else -shift
                    // A negative shift only stretches, e.g. offset 0.25 maps t 0.5 to 0.5 / 0.75,
                    // giving 170.
                    val ramp = if (shift > 0f) t - mag else t
                    val weight = (ramp / (1f - mag)).coerceIn(0f, 1f)
                    (weight * 255f).roundToInt().coerceIn(0, 255)
                }
            }
        }
        return out
    }

    /** Marks a filled circle as kept when [keep] is true, otherwise as removed. */
    fun markCircle(cx: Int, cy: Int, r: Int, keep: Boolean) {
        val value: Byte = if (keep) 2 else 1
        // Radius is at least 1, which marks the center pixel and its four direct neighbors.
        val radius = if (r < 1) 1 else r
        val r2 = radius * radius
        // Clamping to the image keeps row + px inside mask.
        val minX = if (cx - radius < 0) 0 else cx - radius
        val maxX = if (cx + radius > width - 1) width - 1 else cx + radius
        val minY = if (cy - radius < 0) 0 else cy - radius
        val maxY = if (cy + radius > height - 1) height - 1 else cy + radius
        var py = minY
        while (py <= maxY) {
            val dy = py - cy
            val row = py * width
            var px = minX
            while (px <= maxX) {
                val dx = px - cx
                if (dy * dy + dx * dx <= r2) mask[row + px] = value
                px++
            }
            py++
        }
    }

    companion object {
        /**
         * True when pixels[index] is non-zero and the mask's color at index is within the tolerance of
         * (r, g, b) on every channel.
         */
        fun isNearColor(pixels: IntArray, colorMask: ColorMask, r: Int, g: Int, b: Int, tolerance: Int, index: Int): Boolean {
            val color = pixels[index]
            // A zero pixel value never matches, whatever the mask color.
            if (color == 0) return false
            val maskColor = colorMask.colors[index]
            val dr = (((maskColor ushr 16) and 255) - r).let { if (it < 0) -it else it }
            val dg = (((maskColor ushr 8) and 255) - g).let { if (it < 0) -it else it }
            val db = ((maskColor and 255) - b).let { if (it < 0) -it else it }
            // Uses the largest channel difference, e.g. differences 10, 30 and 5 give 30.
            val maxDiff = if (dr > dg) {
                if (dr > db) dr else db
            } else if (dg > db) {
                dg
            } else {
                db
            }
            return maxDiff <= tolerance
        }
    }
}
