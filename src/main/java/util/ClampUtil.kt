package util

import kotlin.jvm.internal.Ref

/** The colour tests of the background flood fill. */
object ClampUtil {
    /**
     * The background colour: the most common colour along the image's border, each channel
     * quantised to steps of 16, returned as the mean of the pixels in that bucket.
     */
    fun dominantColor(width: Int, height: Int, colors: IntArray): Int {
        val counts = HashMap<Int, IntArray>()
        fun add(color: Int) {
            val r = (color ushr 16) and 255
            val g = (color ushr 8) and 255
            val b = color and 255
            val key = ((r shr 4) shl 8) or ((g shr 4) shl 4) or (b shr 4)
            val sums = counts.getOrPut(key) { IntArray(4) }
            sums[0]++; sums[1] += r; sums[2] += g; sums[3] += b
        }
        for (x in 0 until width) {
            add(colors[x])
            add(colors[(height - 1) * width + x])
        }
        for (y in 1 until height - 1) {
            add(colors[y * width])
            add(colors[y * width + width - 1])
        }
        val best = counts.values.maxByOrNull { it[0] } ?: return 0
        return (best[1] / best[0] shl 16) or (best[2] / best[0] shl 8) or (best[3] / best[0])
    }

    /** True when every channel of [color] is within [tolerance] of (r, g, b). */
    fun matchesColor(r: Int, g: Int, b: Int, tolerance: Int, color: Int): Boolean =
        Math.abs(((color ushr 16) and 255) - r) <= tolerance &&
            Math.abs(((color ushr 8) and 255) - g) <= tolerance &&
            Math.abs((color and 255) - b) <= tolerance

    /**
     * Starts the flood at [index] when it has not been visited and matches the background: it is
     * marked visited and transparent and pushed on [stack], whose size is [top].
     */
    fun seedIfBackground(
        visited: BooleanArray,
        colors: IntArray,
        alpha: IntArray,
        stack: IntArray,
        top: Ref.IntRef,
        r: Int,
        g: Int,
        b: Int,
        tolerance: Int,
        index: Int,
    ) {
        if (visited[index] || !matchesColor(r, g, b, tolerance, colors[index])) return
        visited[index] = true
        alpha[index] = 0
        stack[top.element++] = index
    }

    /** [value] held within [min]..[max]. */
    fun clamp(value: Float, min: Float, max: Float): Float = if (value < min) min else if (value > max) max else value
}
