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
    val fin = withContext(Dispatchers.IO) {
        val featherMask = BitmapUtils.featherMask(
            colorMask.width,
            colorMask.height,
            colorMask.toPixels()
        )
        val realWidth = colorMask.width
        val realHeight = colorMask.height
        // Clamp the feathered alpha to 0..255 before shifting it into the top byte, and keep only
        // the RGB bits of the color.
        val array = IntArray(featherMask.size) { index ->
            val alpha = featherMask[index].coerceIn(0, 255)
            (alpha shl 24) or (colorMask.colors[index] and 0x00FFFFFF)
        }
        // Share of pixels that are at least half opaque
        val coverage = array.count { (it ushr 24 and 0xFF) >= 128 }.let {
           // An empty mask reports 0 instead of dividing by zero.
           if (array.size == 0) 0f else it.toFloat() / array.size
        }
        val bitmap = Bitmap.createBitmap(
            array,
            realWidth,
            realHeight,
            Bitmap.Config.ARGB_8888
        )
        val file = BitmapLoader.savePng(viewModel.context, bitmap, "cutout_edit")
        // The bitmap is only needed to write the PNG, so it is freed right after saving.
        bitmap.recycle()
        val path = file.absolutePath
        SaveResult(path, realWidth, realHeight, coverage)
    }
    // Status goes back to READY only after the file is written, and the callback runs after that
    // update.
    val newState = viewModel.uiState.value.copy(
        status = EditorStatus.READY
    )
    viewModel.uiState.value = newState
    onResult.invoke(fin.path, fin.width, fin.height, fin.coverage)
}
