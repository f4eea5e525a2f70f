/*
 * Finishes a save for CutoutViewModel: off the main thread it feathers the mask's levels, joins
 * them as alpha with the stored colours, measures coverage and writes a PNG, then sets READY and
 * reports through onResult. save runs it inside viewModelScope and clears busy after it returns.
 */
package app.cutout

import android.graphics.Bitmap
import app.imaging.BitmapUtils
import telrevel.matting.BitmapLoader
import telrevel.matting.ColorMask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveAndReport(
    viewModel: CutoutViewModel,
    onResult: (String, Int, Int, Float) -> Unit,
    colorMask: ColorMask
) {
    val result = withContext(Dispatchers.IO) {
        val featherMask = BitmapUtils.featherMask(
            colorMask.width,
            colorMask.height,
            colorMask.toPixels()
        )
        val width = colorMask.width
        val height = colorMask.height
        // Feathered values are clamped to 0–255 to fit the alpha byte.
        val pixels = IntArray(featherMask.size) { index ->
            val alpha = featherMask[index].coerceIn(0, 255)
            (alpha shl 24) or (colorMask.colors[index] and 0x00FFFFFF)
        }
        // Share of pixels that are at least half opaque
        val coverage = pixels.count { (it ushr 24 and 0xFF) >= 128 }.let {
            // For example 250 of 1000 pixels at alpha 128 or more give 0.25; an empty mask gives 0
            // instead of dividing by zero.
            if (pixels.size == 0) 0f else it.toFloat() / pixels.size
        }
        val bitmap = Bitmap.createBitmap(
            pixels,
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
        val file = BitmapLoader.savePng(viewModel.context, bitmap, "cutout_edit")
        // Recycled once written, since only the path is passed on.
        bitmap.recycle()
        SaveResult(file.absolutePath, width, height, coverage)
    }
    viewModel.uiState.value = viewModel.uiState.value.copy(
        status = EditorStatus.READY
    )
    onResult(result.path, result.width, result.height, result.coverage)
}
