package imaging

/** A refined matte: colours cleaned of the background, and softened alphas. */
class RefinedMatte(val colors: IntArray, val alphas: IntArray)

/** Matte refinement for the cutout's edge. */
object BitmapUtils {
    /**
     * Softens the matte's edge: each alpha becomes the mean of its neighbourhood within [radius].
     * With [decontaminate], a partly transparent pixel has the [background] colour's share
     * removed from its colour, so no halo of the old background remains.
     */
    fun refineMatte(colors: IntArray, alpha: IntArray, width: Int, height: Int, background: Int, radius: Int, decontaminate: Boolean): RefinedMatte {
        val alphas = IntArray(alpha.size)
        for (y in 0 until height) {
            for (x in 0 until width) {
                var sum = 0
                var count = 0
                for (dy in -radius..radius) {
                    val yy = y + dy
                    if (yy < 0 || yy >= height) continue
                    for (dx in -radius..radius) {
                        val xx = x + dx
                        if (xx < 0 || xx >= width) continue
                        sum += alpha[yy * width + xx]
                        count++
                    }
                }
                alphas[y * width + x] = sum / count
            }
        }
        if (!decontaminate) return RefinedMatte(colors.copyOf(), alphas)
        val out = IntArray(colors.size)
        val bgRed = (background ushr 16) and 255
        val bgGreen = (background ushr 8) and 255
        val bgBlue = background and 255
        for (i in colors.indices) {
            val a = alphas[i]
            val c = colors[i]
            out[i] = if (a == 0 || a == 255) {
                c
            } else {
                // The observed colour is a * foreground + (1 - a) * background.
                val f = a / 255f
                fun channel(observed: Int, back: Int) = ((observed - (1 - f) * back) / f).toInt().coerceIn(0, 255)
                (channel((c ushr 16) and 255, bgRed) shl 16) or (channel((c ushr 8) and 255, bgGreen) shl 8) or channel(c and 255, bgBlue)
            }
        }
        return RefinedMatte(out, alphas)
    }
}
