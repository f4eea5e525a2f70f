package app.imaging

/** Mask helpers for the cutout editor. */
object BitmapUtils {
    /** Feathers the mask's edge: each alpha becomes the mean of its 3 by 3 neighbourhood. */
    fun featherMask(width: Int, height: Int, alphas: IntArray): IntArray {
        val out = IntArray(alphas.size)
        for (y in 0 until height) {
            for (x in 0 until width) {
                var sum = 0
                var count = 0
                for (yy in maxOf(0, y - 1)..minOf(height - 1, y + 1)) {
                    for (xx in maxOf(0, x - 1)..minOf(width - 1, x + 1)) {
                        sum += alphas[yy * width + xx]
                        count++
                    }
                }
                out[y * width + x] = sum / count
            }
        }
        return out
    }
}
