package app.cutout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import telrevel.matting.ColorMask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.roundToInt

class CutoutViewModel(
    val context: Context,
    private val cutoutPath: String,
) : ViewModel() {
    val uiState = MutableStateFlow(
        CutoutEditorState(
            status = EditorStatus.LOADING,
            preview = null,
            width = 0,
            height = 0,
            tool = EditTool.TAP_ERASE,
            brushFraction = 0.06f,
            sensitivity = 0.5f,
            canUndo = false,
        ),
    )
    val state = uiState.asStateFlow()
    /**
     * With a conflated channel, several mask changes sent before a reload runs collapse into one
     * rebuild of the preview.
     */
    private val events = Channel<Unit>(Channel.CONFLATED)
    private var mask: ColorMask? = null
    var busy = false

    init {
        viewModelScope.launch {
            for (event in events) {
                loadBitmap()
            }
        }
        viewModelScope.launch {
            val loadedMask = withContext(Dispatchers.IO) {
                // An unreadable file gives a null mask, which sets status to ERROR.
                val sourceBitmap = BitmapFactory.decodeFile(cutoutPath) ?: return@withContext null
                // Downscale so the longer side is at most 1024 px
                val bounded = if (max(sourceBitmap.width, sourceBitmap.height) > 1024) {
                    // For example, 3000x2000 gives a ratio of 0.341 and a size of 1024x683. The
                    // max(1, ...) keeps very thin images at least one pixel wide.
                    val ratio = 1024f / max(sourceBitmap.width, sourceBitmap.height)
                    Bitmap.createScaledBitmap(
                        sourceBitmap,
                        max(1, (sourceBitmap.width * ratio).roundToInt()),
                        max(1, (sourceBitmap.height * ratio).roundToInt()),
                        true,
                    )
                } else {
                    sourceBitmap
                }
                // The source is recycled only when a separate scaled copy exists.
                if (bounded !== sourceBitmap) sourceBitmap.recycle()
                val pixels = IntArray(bounded.width * bounded.height)
                bounded.getPixels(pixels, 0, bounded.width, 0, 0, bounded.width, bounded.height)
                // The pixels are already copied, so the bitmap is no longer needed.
                bounded.recycle()
                // ARGB pixels are split into RGB colors and a separate 0..255 alpha per pixel.
                ColorMask(
                    width = bounded.width,
                    height = bounded.height,
                    colors = IntArray(pixels.size) { pixels[it] and 0x00FFFFFF },
                    alphas = IntArray(pixels.size) { pixels[it] ushr 24 and 0xFF },
                )
            }
            if (loadedMask == null) {
                uiState.value = uiState.value.copy(status = EditorStatus.ERROR)
                return@launch
            }
            mask = loadedMask
            uiState.value = uiState.value.copy(
                status = EditorStatus.READY,
                width = loadedMask.width,
                height = loadedMask.height,
                sensitivity = 0.5f,
                canUndo = false,
            )
            // Ask for the first preview now that the mask is set.
            events.trySend(Unit)
        }
    }

    private suspend fun loadBitmap() {
        // Does nothing until loading has produced a mask.
        val colorMask = mask ?: return
        val loaded = withContext(Dispatchers.IO) { loadMaskBitmap(colorMask) }
        uiState.value = uiState.value.copy(preview = loaded)
    }

    private fun loadMaskBitmap(colorMask: ColorMask): Bitmap {
        val array = IntArray(colorMask.width * colorMask.height) { index ->
            (colorMask.alphas[index] shl 24) or (colorMask.colors[index] and 0x00FFFFFF)
        }
        return Bitmap.createBitmap(
            array,
            colorMask.width,
            colorMask.height,
            Bitmap.Config.ARGB_8888
        )
    }


    fun onMaskChanged(colorMask: ColorMask) {
        uiState.value = uiState.value.copy(canUndo = colorMask.frames.isNotEmpty())
        events.trySend(Unit)
    }

    fun toPixelPoint(colorMask: ColorMask, x: Float, y: Float): Pair<Int, Int>? {
        // Takes coordinates normalized to 0..1 and returns null outside that range. x = 1 rounds
        // to width, so the result is clamped to the last column.
        if (x < 0 || y < 0 || x > 1 || y > 1) return null
        val pair = Pair(
            x.times(colorMask.width).roundToInt().coerceIn(
                0,
                colorMask.width - 1
            ),
            y.times(colorMask.height).roundToInt().coerceIn(
                0,
                colorMask.height - 1
            )
        )
        return pair
    }

    /**
     * The radius is a fraction of the shorter side, never below 2. For example, 1024x683 at 0.06
     * gives 41.
     */
    fun brushRadius(colorMask: ColorMask): Int =
        max(2, (minOf(colorMask.width, colorMask.height) * uiState.value.brushFraction).roundToInt())
}
