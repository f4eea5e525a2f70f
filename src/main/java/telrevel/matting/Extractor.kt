package telrevel.matting

import android.graphics.Bitmap

/** Separates a garment from its background. */
interface Extractor {
    /** The matte of [source]: with [removeBackground] false, the whole frame unmatted. */
    fun extract(source: Bitmap, removeBackground: Boolean): MatteResult
}

/** A rectangle of pixels; right and bottom are exclusive. */
data class IntRect(val left: Int, val top: Int, val right: Int, val bottom: Int)

/**
 * A matte: [alpha] holds per-pixel alphas while matting, or the cutout's ARGB pixels once
 * rendered; [coverage] is the subject's share of the frame; [bounds] the subject's box, or the
 * cutout's size once cropped.
 */
class MatteResult(val alpha: IntArray, val coverage: Float, val bounds: IntRect)
