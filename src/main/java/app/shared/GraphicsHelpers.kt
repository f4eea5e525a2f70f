/*
 * Measures the outline of the opaque subject in a bitmap and turns it into a BodyProfile: the
 * subject's vertical extent plus a centre and half-width for each band. The bitmap is first scaled
 * to at most 192 pixels wide, and each row is scanned for pixels above an alpha threshold; rows
 * with too few such pixels count as empty. Valid rows are sampled into evenly spaced bands, and
 * gaps are filled from nearby rows. Both series are then normalised to the scaled width and
 * smoothed with smoothValues.
 */
package app.shared

import android.graphics.Bitmap
import app.tryon2.BodyProfile
import kotlin.math.roundToInt

/** The body measurement of the try-on: the silhouette of the model's picture. */
object GraphicsHelpers {
    /**
     * Wider bitmaps are scaled to this width before analysis; narrower ones are read at their own
     * size.
     */
    private const val BODY_PROFILE_ANALYSIS_MAX_DIMENSION: Int = 192
    /**
     * Minimum alpha, on the 0 to 255 scale, for a pixel to count as subject.
     */
    private const val BODY_PROFILE_ANALYSIS_ALPHA_THRESHOLD: Int = 24
    /**
     * A row needs at least this share of its width opaque, and never fewer than one pixel: at 192
     * wide that is round(3.84) = 4 pixels.
     */
    private const val BODY_PROFILE_ANALYSIS_MIN_ROW_FRACTION: Float = 0.02f
    /**
     * Number of evenly spaced rows sampled between the first and last valid row.
     */
    private const val BODY_PROFILE_ANALYSIS_BANDS: Int = 24
    /**
     * Neighbours averaged on each side by smoothValues, so each band blends with one band above
     * and one below.
     */
    private const val BODY_PROFILE_ANALYSIS_SMOOTH_WINDOW: Int = 1

    /**
     * Smooths [values] in place, replacing each value by the average of itself and its
     * neighbours within [window] positions.
     *
     * When [skipEmptyBins] is true, zero entries are left as they are and are not counted.
     */
    public fun smoothValues(
        values: FloatArray,
        window: Int,
        skipEmptyBins: Boolean,
    ) {
        if (window <= 0) return
        // Reads come from an unmodified copy, so each result uses original neighbours rather than
        // ones already smoothed in this pass.
        val original = values.copyOf()
        val size = values.size
        for (index in 0 until size) {
            var sum = 0.0f
            // With skipping on, zero entries stay zero and are not counted: with window 1, [0, 2,
            // 4] becomes [0, 3, 3], while without skipping it becomes [1, 2, 3].
            if (!skipEmptyBins || original[index] != 0.0f) {
                var count = 0
                for (offset in -window..window) {
                    val neighbor = index + offset
                    // Edge entries average over fewer neighbours rather than padding.
                    if (neighbor >= 0 && neighbor < original.size) {
                        val value = original[neighbor]
                        if (!skipEmptyBins || value != 0.0f) {
                            sum += value
                            count++
                        }
                    }
                }
                if (count > 0) values[index] = sum / count
            }
        }
    }

    /**
     * Builds a scan-line shape summary from a bitmap by measuring subject width distribution.
     * Falls back to null when the input is unsuitable for reliable analysis.
     */
    public fun analyzeBitmapShape(bitmap: Bitmap): BodyProfile? {
        var scaled = bitmap
        // A bitmap with a zero dimension falls through to the null at the end.
        if (bitmap.width > 0 && bitmap.height > 0) {
            if (bitmap.width > BODY_PROFILE_ANALYSIS_MAX_DIMENSION) {
                // The height keeps the aspect ratio and never drops below 1: 1080 by 1920 becomes
                // 192 by 341.
                val scaledHeight =
                    (bitmap.height.toLong() * BODY_PROFILE_ANALYSIS_MAX_DIMENSION / bitmap.width).toInt()
                scaled = Bitmap.createScaledBitmap(
                    bitmap,
                    BODY_PROFILE_ANALYSIS_MAX_DIMENSION,
                    if (scaledHeight < 1) 1 else scaledHeight,
                    true,
                )
            }
            val width = scaled.width
            val height = scaled.height
            val pixels = IntArray(width * height)
            scaled.getPixels(pixels, 0, width, 0, 0, width, height)

            // Only the temporary scaled copy is recycled, after its pixels have been copied out;
            // the caller's bitmap is left alone.
            if (scaled !== bitmap) {
                scaled.recycle()
            }

            require(width > 0 && height > 0)
            val widthF = width.toFloat()
            var minOpaqueCount = (BODY_PROFILE_ANALYSIS_MIN_ROW_FRACTION * widthF).roundToInt()
            if (minOpaqueCount < 1) {
                minOpaqueCount = 1
            }

            val centers = FloatArray(height)
            val halfWidths = FloatArray(height)
            // -1 marks a row with no measurement; valid rows always get a half-width of 0 or more.
            for (y in 0 until height) {
                halfWidths[y] = -1f
            }
            var firstValidIndex = -1
            var lastValidIndex = -1

            for (y in 0 until height) {
                val rowBase = y * width
                var count = 0
                var startX = -1
                var endX = -1

                for (x in 0 until width) {
                    // Alpha is the top byte of each ARGB pixel.
                    if ((pixels[rowBase + x] ushr 24 and 0xFF) >= BODY_PROFILE_ANALYSIS_ALPHA_THRESHOLD) {
                        if (startX < 0) startX = x
                        count++
                        endX = x
                    }
                }

                // Centre and half-width come from the outermost qualifying pixels, so gaps inside
                // a row do not narrow it.
                if (startX >= 0 && count >= minOpaqueCount) {
                    centers[y] = (startX + endX) / 2f
                    halfWidths[y] = (endX - startX) / 2f
                    if (firstValidIndex < 0) firstValidIndex = y
                    lastValidIndex = y
                }
            }

            val profile: BodyProfile?
            if (firstValidIndex >= 0 && lastValidIndex > firstValidIndex) {
                val n = BODY_PROFILE_ANALYSIS_BANDS
                val centerValues = FloatArray(n)
                val widthValues = FloatArray(n)
                val span = lastValidIndex - firstValidIndex
                val denom = span.toFloat()

                for (idx in 0 until n) {
                    // Bands spread evenly from the first to the last valid row: for rows 10 to
                    // 240, the first band reads row 10, the second row 20 and the last row 240.
                    var resolved = (idx.toFloat() / (n - 1) * denom + firstValidIndex).roundToInt()
                        .coerceIn(firstValidIndex, lastValidIndex)

                    // Empty row: take the nearest valid row within a limited radius.
                    if (!(halfWidths[resolved] >= 0f)) {
                        // The search radius is one eighth of the span and at least 2, and each
                        // distance checks above before below. With a span of 230 the search
                        // reaches 28 rows.
                        var maxRadius = span / 8
                        if (maxRadius < 2) maxRadius = 2
                        var neighbor = -1
                        for (radius in 1..maxRadius) {
                            val above = resolved - radius
                            if (above in firstValidIndex..lastValidIndex && halfWidths[above] >= 0f) {
                                neighbor = above
                                break
                            }
                            val below = resolved + radius
                            if (below in firstValidIndex..lastValidIndex && halfWidths[below] >= 0f) {
                                neighbor = below
                                break
                            }
                        }
                        // Stays -1 when no valid row lies within reach.
                        resolved = neighbor
                    }

                    if (resolved >= 0) {
                        // Both values are divided by the scaled width, so they are fractions of
                        // the image width.
                        centerValues[idx] = centers[resolved] / widthF
                        widthValues[idx] = halfWidths[resolved] / widthF
                    } else {
                        // A band with no nearby row falls back to the image centre with zero
                        // width, and the width smoothing below skips that zero.
                        centerValues[idx] = 0.5f
                        widthValues[idx] = 0f
                    }
                }

                smoothValues(centerValues, BODY_PROFILE_ANALYSIS_SMOOTH_WINDOW, false)
                smoothValues(widthValues, BODY_PROFILE_ANALYSIS_SMOOTH_WINDOW, true)
                val heightF = height.toFloat()
                // The top is the first valid row as a fraction of the height, and the bottom is
                // exclusive: rows 10 to 330 of 341 give about 0.029 and 0.971.
                profile = BodyProfile(
                    firstValidIndex / heightF,
                    (lastValidIndex + 1) / heightF,
                    centerValues,
                    widthValues,
                )
            } else {
                profile = null
            }
            return profile
        }
        return null
    }
}
