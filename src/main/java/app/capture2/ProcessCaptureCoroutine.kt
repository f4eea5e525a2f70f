/*
 * Turns an image URI into a cached draft and publishes the outcome as new UI state. processCapture
 * runs buildDraft on the IO dispatcher and deletes the capture file if one was given. It then maps
 * success to the review phase and failure to capturing with a message. buildDraft loads a bitmap,
 * measures sharpness and brightness on its grayscale pixels, saves a JPEG and wraps it in a
 * CachedFile; any exception becomes a CaptureFailure.
 */
package app.capture2

import android.content.Context
import android.net.Uri
import android.util.Log
import telrevel.capture.CachedFile
import telrevel.capture.DraftSource
import telrevel.matting.BitmapLoader
import telrevel.matting.ImageStats
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun processCapture(
    capturedFile: File?,
    viewModel: PhotoViewModel,
    uri: Uri,
    source: DraftSource,
) {
    val result = withContext(Dispatchers.IO) { buildDraft(viewModel.context, uri, source) }
    if (capturedFile != null) {
        // Deletion runs whether or not the draft was built, and a failing delete is ignored.
        runCatching { capturedFile.delete() }
    }
    val newState = when (result) {
        is CaptureSuccess -> CaptureUiState(phase = CapturePhase.REVIEW, draft = result.draft)
        // An unreadable photo returns to capturing with an actionable message and no draft.
        is CaptureFailure -> CaptureUiState(
            phase = CapturePhase.CAPTURING,
            errorMessage = "Couldn't read that photo. Please try another."
        )
    }
    // The whole state is replaced, so any earlier draft or error message is dropped.
    viewModel.stateFlow.value = newState
}

internal fun buildDraft(context: Context, uri: Uri, source: DraftSource): DraftResult =
    runCatching {
        val bitmap = BitmapLoader.loadBitmap(context, uri, 1600)
            ?: return@runCatching CaptureFailure("decoder returned null")
        val pixels = BitmapLoader.toGrayscalePixels(bitmap)

        val lapVar = laplacianVariance(pixels.values, pixels.width, pixels.height)
        // An empty pixel array yields 0.0, which then marks the image as dark.
        val meanLuma = pixels.values.let { values ->
            if (values.isEmpty()) {
                0.0
            } else {
                var sum = 0.0
                for (value in values) {
                    sum += value.toDouble()
                }
                sum / values.size
            }
        }
        val stats = ImageStats(
            laplacianVariance = lapVar,
            meanBrightness = meanLuma,
            isBlurry = lapVar < 60.0,
            isDark = meanLuma < 55.0,
            isBright = meanLuma > 210.0,
        )

        val file = BitmapLoader.saveJpeg(context, bitmap, "garment")
        val draft = CachedFile(
            path = file.absolutePath,
            width = bitmap.width,
            height = bitmap.height,
            source = source,
            quality = stats,
        )
        // The bitmap is recycled only after its size has been copied into the draft and the JPEG
        // has been written.
        bitmap.recycle()
        CaptureSuccess(draft)
    }.getOrElse { error ->
        Log.e("TelreVelCapture", "buildDraft failed for $uri (source=$source)", error)
        // For example, an IOException whose message is null becomes "IOException: no message".
        CaptureFailure("${error.javaClass.simpleName}: ${error.message ?: "no message"}")
    }

// Variance of the 4-neighbour Laplacian over the interior pixels; low values mean a blurry image.
private fun laplacianVariance(values: IntArray, width: Int, height: Int): Double {
    // An image under 3 pixels in either dimension has no interior pixel, so sharpness is 0.0 and
    // the image counts as blurry.
    if (width < 3 || height < 3) {
        return 0.0
    }
    var count = 0
    var sum = 0.0
    var sumSquares = 0.0
    for (y in 1 until height - 1) {
        val row = y * width
        for (x in 1 until width - 1) {
            val index = row + x
            // Sum of the four neighbours minus four times the centre; a flat patch of value 50
            // gives 200 - 200 = 0.
            val laplacian = (values[index - width] + values[index + width] + values[index - 1] +
                values[index + 1] - values[index] * 4).toDouble()
            sum += laplacian
            sumSquares = laplacian * laplacian + sumSquares
            count++
        }
    }
    if (count == 0) {
        return 0.0
    }
    val mean = sum / count
    // Variance is the mean of squares minus the squared mean; for example, Laplacians 0 and 10
    // give 50 - 25 = 25, which is below 60, so the image is blurry.
    return sumSquares / count - mean * mean
}
