package cutout

import telrevel.matting.IntRect

/** Turns colours and alphas into the ARGB pixels of a cutout. */
object CutoutRenderer {
    /**
     * The ARGB pixels of [rect] out of an image [width] wide: each colour with its alpha, or
     * opaque where [alphas] is null.
     */
    fun renderCutout(colors: IntArray, alphas: IntArray?, width: Int, rect: IntRect): IntArray {
        val w = rect.right - rect.left
        val h = rect.bottom - rect.top
        if (w <= 0 || h <= 0) return IntArray(0)
        val out = IntArray(w * h)
        for (y in 0 until h) {
            val row = (rect.top + y) * width + rect.left
            for (x in 0 until w) {
                val alpha = if (alphas == null) 255 else alphas[row + x].coerceIn(0, 255)
                out[y * w + x] = (alpha shl 24) or (colors[row + x] and 0x00FFFFFF)
            }
        }
        return out
    }

    /** The whole of a [width] by [height] image. */
    fun fullRect(width: Int, height: Int) = IntRect(0, 0, width, height)
}
