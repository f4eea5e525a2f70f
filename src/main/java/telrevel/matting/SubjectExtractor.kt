/*
 * Builds a matte for a bitmap. The image is first downscaled and its ARGB pixels copied into an
 * array. A border flood fill sets matching background pixels to alpha 0, and then a component pass
 * clears every foreground island except the largest. The surviving pixels give a coverage fraction
 * and a bounding box. When coverage is plausible, the matte is refined and rendered cropped around
 * the subject; otherwise the whole frame is rendered unmatted with confidence 1. The colors, alpha
 * and stack arrays are shared across these phases.
 */
package telrevel.matting

import android.graphics.Bitmap
import cutout.CutoutRenderer
import imaging.BitmapUtils
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import util.ClampUtil

/**
 * Separates a subject from a plain background by flood-filling background-colored pixels from the image
 * border, keeping the largest remaining component and cropping around it with a small margin.
 */
class SubjectExtractor : Extractor {
    /**
     * Cap on the long side before pixel work; for example, 4000x3000 scales by 0.256 to 1024x768.
     */
    val THUMB_SIZE = 1024
    /**
     * Fraction of each dimension added on every side of the crop; a 1000 px wide image gets 40 px
     * left and right.
     */
    val SUBJECT_MARGIN = 0.04f

    override fun extract(source: Bitmap, removeBackground: Boolean): MatteResult {
        // Downscale very large images to bound the pixel work.
        val longSide = Math.max(source.width, source.height)
        val sized =
            if (longSide > THUMB_SIZE) {
                val scale = THUMB_SIZE.toFloat() / longSide
                // The max(1, ...) keeps extreme aspect ratios from rounding a side down to zero
                // pixels.
                val nw = Math.max(1, (source.width * scale).roundToInt())
                val nh = Math.max(1, (source.height * scale).roundToInt())
                Bitmap.createScaledBitmap(source, nw, nh, true)
            } else {
                source
            }
        val w = sized.width
        val h = sized.height
        val n = w * h
        val colors = IntArray(n)
        sized.getPixels(colors, 0, w, 0, 0, w, h)
        // Only the temporary scaled copy is recycled, after its pixels are copied; the caller's
        // bitmap is left alone.
        if (sized !== source) sized.recycle()

        // With "Remove background" off no matting runs: the whole frame is rendered with confidence 1.
        if (!removeBackground) {
            val rect = IntRect(0, 0, w, h)
            val rgba = CutoutRenderer.renderCutout(colors, null, w, rect)
            return MatteResult(rgba, 1.0f, CutoutRenderer.fullRect(w, h))
        }

        // Flood-fill from the image border removes the background; everything else stays opaque.
        val alpha = IntArray(n) { 255 }

        // The coverage in this result decides later whether cropping happens.
        val maskResult: MatteResult =
            if (n == 0) {
                // An empty image gets coverage 0, which is below 0.02, so it ends in the
                // full-frame fallback.
                MatteResult(alpha, 0.0f, IntRect(0, 0, 0, 0))
            } else if (w < 3 || h < 3) {
                // Images under 3 px on a side skip the flood; their coverage of 1.0 is above 0.97,
                // so they also fall back.
                MatteResult(alpha, 1.0f, IntRect(0, 0, w, h))
            } else {
                // The background reference is ClampUtil.dominantColor over all pixels, split into
                // 8-bit channels for the tolerance checks.
                val bg = ClampUtil.dominantColor(w, h, colors)
                val bgRed = (bg ushr 16) and 255
                val bgGreen = (bg ushr 8) and 255
                val bgBlue = bg and 255
                // Sized n because the loop below marks a pixel visited before pushing it, so no
                // pixel is pushed twice from there.
                val stack = IntArray(n)
                val stackTop = Ref.IntRef()
                val visited = BooleanArray(n)
                // Seeds the top and bottom rows with a per-channel tolerance of 44.
                for (x in 0 until w) {
                    ClampUtil.seedIfBackground(visited, colors, alpha, stack, stackTop, bgRed, bgGreen, bgBlue, 44, x)
                    ClampUtil.seedIfBackground(visited, colors, alpha, stack, stackTop, bgRed, bgGreen, bgBlue, 44, (h - 1) * w + x)
                }
                // Seeds the first and last pixel of every row, which covers the left and right
                // columns.
                for (y in 0 until h) {
                    val row = y * w
                    ClampUtil.seedIfBackground(visited, colors, alpha, stack, stackTop, bgRed, bgGreen, bgBlue, 44, row)
                    ClampUtil.seedIfBackground(visited, colors, alpha, stack, stackTop, bgRed, bgGreen, bgBlue, 44, row + w - 1)
                }
                // Depth-first flood using an explicit stack, which avoids recursion
                // depth limits on large regions.
                while (stackTop.element > 0) {
                    stackTop.element--
                    val idx = stack[stackTop.element]
                    // Index to coordinates; with w = 100, index 250 is x 50, y 2.
                    val cx = idx % w
                    val cy = idx / w
                    // The cx > 0 guard stops idx - 1 from wrapping to the last pixel of the
                    // previous row; the other three checks guard their edges the same way.
                    if (cx > 0 && !visited[idx - 1] && ClampUtil.matchesColor(bgRed, bgGreen, bgBlue, 44, colors[idx - 1])) {
                        visited[idx - 1] = true; alpha[idx - 1] = 0; stack[stackTop.element++] = idx - 1
                    }
                    if (cx < w - 1 && !visited[idx + 1] && ClampUtil.matchesColor(bgRed, bgGreen, bgBlue, 44, colors[idx + 1])) {
                        visited[idx + 1] = true; alpha[idx + 1] = 0; stack[stackTop.element++] = idx + 1
                    }
                    if (cy > 0 && !visited[idx - w] && ClampUtil.matchesColor(bgRed, bgGreen, bgBlue, 44, colors[idx - w])) {
                        visited[idx - w] = true; alpha[idx - w] = 0; stack[stackTop.element++] = idx - w
                    }
                    if (cy < h - 1 && !visited[idx + w] && ClampUtil.matchesColor(bgRed, bgGreen, bgBlue, 44, colors[idx + w])) {
                        visited[idx + w] = true; alpha[idx + w] = 0; stack[stackTop.element++] = idx + w
                    }
                }
                // Keep only the largest 4-connected foreground component; the flood stack is reused as the work list.
                run {
                    // Label 0 means unlabeled; components are numbered from 1.
                    val comp = IntArray(n)
                    var ncomp = 0
                    var bestComp = 0
                    var bestSize = 0
                    for (ci in 0 until n) {
                        // Background (alpha below 128) and pixels already labeled never start a
                        // new component.
                        if (alpha[ci] < 128 || comp[ci] != 0) continue
                        ncomp++
                        stack[0] = ci
                        comp[ci] = ncomp
                        var pending = 1
                        var size = 0
                        while (pending > 0) {
                            pending--
                            val cur = stack[pending]
                            size++
                            val cx = cur % w
                            val cy = cur / w
                            if (cx > 0) {
                                val nb = cur - 1
                                // Pixels are labeled when pushed, not when popped, so each one is
                                // counted exactly once in size.
                                if (alpha[nb] >= 128 && comp[nb] == 0) { comp[nb] = ncomp; stack[pending++] = nb }
                            }
                            if (cx < w - 1) {
                                val nb = cur + 1
                                if (alpha[nb] >= 128 && comp[nb] == 0) { comp[nb] = ncomp; stack[pending++] = nb }
                            }
                            if (cy > 0) {
                                val nb = cur - w
                                if (alpha[nb] >= 128 && comp[nb] == 0) { comp[nb] = ncomp; stack[pending++] = nb }
                            }
                            if (cy < h - 1) {
                                val nb = cur + w
                                if (alpha[nb] >= 128 && comp[nb] == 0) { comp[nb] = ncomp; stack[pending++] = nb }
                            }
                        }
                        // The strict comparison keeps the earlier component when two are the same
                        // size.
                        if (size > bestSize) { bestComp = ncomp; bestSize = size }
                    }
                    // bestComp stays 0 only when there was no foreground, and then nothing is
                    // cleared.
                    if (bestComp != 0) {
                        var ri = 0
                        while (ri < n) { if (alpha[ri] >= 128 && comp[ri] != bestComp) alpha[ri] = 0; ri++ }
                    }
                }
                // Foreground comprises the pixels the flood did not remove (alpha >= 128).
                var minX = w; var minY = h; var maxX = 0; var maxY = 0; var fgCount = 0
                for (fi in 0 until n) {
                    if (alpha[fi] >= 128) {
                        fgCount++
                        val fx = fi % w
                        val fy = fi / w
                        if (fx < minX) minX = fx
                        if (fy < minY) minY = fy
                        if (fx > maxX) maxX = fx
                        if (fy > maxY) maxY = fy
                    }
                }
                // The flood can remove every pixel, for example in a uniform image, which gives
                // coverage 0 and the fallback.
                if (fgCount == 0) {
                    MatteResult(alpha, 0.0f, IntRect(0, 0, 0, 0))
                } else {
                    // Right and bottom are exclusive; foreground at x 10 to 19 gives left 10 and
                    // right 20.
                    MatteResult(alpha, fgCount.toFloat() / n, IntRect(minX, minY, maxX + 1, maxY + 1))
                }
            }
        // Only a plausible coverage with a non-empty subject box is refined and cropped.
        val confidence = maskResult.coverage
        // For example, a subject covering half the frame passes, while 99% coverage (almost
        // nothing removed) does not.
        if (0.02f <= confidence && confidence <= 0.97f) {
            val bounds = maskResult.bounds
            // Negative spans are treated as zero, so a degenerate box skips cropping.
            val boxWidth = if (bounds.right - bounds.left < 0) 0 else bounds.right - bounds.left
            val boxHeight = if (bounds.bottom - bounds.top < 0) 0 else bounds.bottom - bounds.top
            if (boxWidth != 0 && boxHeight != 0) {
                val seedColor = ClampUtil.dominantColor(w, h, colors)
                // The refined colors and alphas, not the raw flood alpha, feed the cropped render.
                val refined = BitmapUtils.refineMatte(colors, maskResult.alpha, w, h, seedColor, 1, true)
                // With w = 1024 the margin is 41 px per side.
                val marginX = (w * SUBJECT_MARGIN).roundToInt()
                val marginY = (h * SUBJECT_MARGIN).roundToInt()
                // Each crop edge is clamped to the image.
                val cropLeft = if (bounds.left - marginX < 0) 0 else bounds.left - marginX
                val cropTop = if (bounds.top - marginY < 0) 0 else bounds.top - marginY
                val cropRight = if (bounds.right + marginX > w) w else bounds.right + marginX
                val cropBottom = if (bounds.bottom + marginY > h) h else bounds.bottom + marginY
                val outBounds = IntRect(cropLeft, cropTop, cropRight, cropBottom)
                // The stride is the full width w, so the crop rectangle indexes into the uncropped
                // arrays.
                val preview = CutoutRenderer.renderCutout(refined.colors, refined.alphas, w, outBounds)
                val cropW = if (cropRight - cropLeft < 0) 0 else cropRight - cropLeft
                val cropH = if (cropBottom - cropTop < 0) 0 else cropBottom - cropTop
                // The bounds are built from the crop size alone, so they do not carry the crop's
                // offset within the frame.
                return MatteResult(preview, confidence, CutoutRenderer.fullRect(cropW, cropH))
            }
        }

        // No usable subject was found: return the whole frame unmatted.
        val full = CutoutRenderer.renderCutout(colors, null, w, IntRect(0, 0, w, h))
        // The fallback reports confidence 1.0 whatever coverage was measured.
        return MatteResult(full, 1.0f, CutoutRenderer.fullRect(w, h))
    }
}
