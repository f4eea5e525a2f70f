/*
 * Drives a cutout editor: loads an image file into a ColorMask on a background thread, applies
 * tap, brush, sensitivity, undo and reset edits to that mask, and rebuilds a preview bitmap after
 * edits. Edit methods change the shared mask field directly and then send on a conflated channel,
 * whose single collector rebuilds the preview off the main thread and publishes it through
 * uiState. Every editing method returns early until loading has set mask. Brush strokes expect
 * onStrokeStart, then onStroke calls, then onStrokeEnd, so that one undo frame covers the whole
 * stroke and canUndo is refreshed at the end.
 */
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
import java.util.Arrays
import kotlin.math.max
import kotlin.math.roundToInt

class CutoutViewModel(
    val context: Context,
    private val cutoutPath: String,
) : ViewModel() {
    /**
     * Updates replace the state through copy, so fields not named keep their values; sensitivity
     * starts at 0.5, the same middle value that reset restores.
     */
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
     * Conflated, so several sends before the collector wakes collapse into one pending signal and
     * a burst of stroke events yields one preview rebuild.
     */
    private val events = Channel<Unit>(Channel.CONFLATED)
    /**
     * Null until loading succeeds; every edit method returns early while it is null.
     */
    var mask: ColorMask? = null
    /**
     * Keeps saves from overlapping; set in save and cleared by finishSaving.
     */
    var busy = false

    init {
        viewModelScope.launch {
            // Rebuilds run one after another in this loop, so a later signal waits for the current
            // rebuild instead of racing it.
            for (event in events) {
                updatePreview()
            }
        }
        viewModelScope.launch {
            val loadedMask = withContext(Dispatchers.IO) {
                // A failed decode yields null, which the check below turns into the ERROR status.
                val sourceBitmap = BitmapFactory.decodeFile(cutoutPath) ?: return@withContext null
                // Downscale so the longer side is at most 1024 px
                val bounded = if (max(sourceBitmap.width, sourceBitmap.height) > 1024) {
                    // For example a 4000 x 3000 image gives ratio 0.256 and a 1024 x 768 result;
                    // max(1, …) keeps a very thin side from rounding to zero.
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
                // The source is recycled only when scaling made a new bitmap; otherwise bounded is
                // that same object and is still read below.
                if (bounded !== sourceBitmap) sourceBitmap.recycle()
                val pixels = IntArray(bounded.width * bounded.height)
                bounded.getPixels(pixels, 0, bounded.width, 0, 0, bounded.width, bounded.height)
                bounded.recycle()
                // Splits each ARGB pixel: the low 24 bits keep the RGB colour and the top byte
                // becomes the 0–255 level.
                ColorMask(
                    width = bounded.width,
                    height = bounded.height,
                    colors = IntArray(pixels.size) { pixels[it] and 0x00FFFFFF },
                    levels = IntArray(pixels.size) { pixels[it] ushr 24 and 0xFF },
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
            // Queues the first preview now that mask is set, since updatePreview returns at once
            // while mask is null.
            events.trySend(Unit)
        }
    }

    private suspend fun updatePreview() {
        val colorMask = mask ?: return
        val preview = withContext(Dispatchers.IO) { previewBitmap(colorMask) }
        uiState.value = uiState.value.copy(preview = preview)
    }

    private fun previewBitmap(colorMask: ColorMask): Bitmap {
        // The preview shows the edited mask: marks and sensitivity applied to the levels.
        val alphas = colorMask.toPixels()
        // Each value from toPixels becomes the alpha byte over the stored RGB colour.
        val pixels = IntArray(colorMask.width * colorMask.height) { index ->
            (alphas[index] shl 24) or (colorMask.colors[index] and 0x00FFFFFF)
        }
        return Bitmap.createBitmap(
            pixels,
            colorMask.width,
            colorMask.height,
            Bitmap.Config.ARGB_8888
        )
    }


    fun onMaskChanged(colorMask: ColorMask) {
        // canUndo follows whether any undo frame is left; the send queues a preview rebuild.
        uiState.value = uiState.value.copy(canUndo = colorMask.frames.isNotEmpty())
        events.trySend(Unit)
    }

    /**
     * Maps coordinates in 0..1 to a pixel, or null outside that range; on an 800-wide mask x = 0.5
     * gives column 400 and x = 1 gives 800, clamped to the last column 799.
     */
    fun toPixelPoint(colorMask: ColorMask, x: Float, y: Float): Pair<Int, Int>? {
        if (x < 0 || y < 0 || x > 1 || y > 1) return null
        return Pair(
            (x * colorMask.width).roundToInt().coerceIn(
                0,
                colorMask.width - 1
            ),
            (y * colorMask.height).roundToInt().coerceIn(
                0,
                colorMask.height - 1
            )
        )
    }

    /**
     * Radius is brushFraction of the shorter side, at least 2 px: a 1024 x 768 mask at 0.06 gives
     * round(46.08) = 46.
     */
    fun brushRadius(colorMask: ColorMask): Int =
        max(2, (minOf(colorMask.width, colorMask.height) * uiState.value.brushFraction).roundToInt())

    fun setTool(tool: EditTool) {
        uiState.value = uiState.value.copy(tool = tool)
    }

    fun setBrush(fraction: Float) {
        uiState.value = uiState.value.copy(brushFraction = fraction)
    }

    /** Moves the cut (the mask's offset) and the magic erase's colour tolerance. */
    fun setSensitivity(value: Float) {
        val colorMask = mask ?: return
        // The offset changes in place on the shared mask, and the state keeps the same value for
        // the slider and for magicErase's tolerance.
        colorMask.offset = value
        uiState.value = uiState.value.copy(sensitivity = value)
        onMaskChanged(colorMask)
    }

    /** A tap: magic erase removes the connected area of similar colour; the brushes mark one dot. */
    fun onTap(x: Float, y: Float) {
        val colorMask = mask ?: return
        val (px, py) = toPixelPoint(colorMask, x, y) ?: return
        // The frame is pushed before the edit, so undo returns to the marks as they were before
        // this tap, even when the tap changes nothing.
        colorMask.pushFrame()
        if (uiState.value.tool == EditTool.TAP_ERASE) {
            magicErase(colorMask, py * colorMask.width + px)
        } else {
            // Any brush tool other than RESTORE passes false.
            colorMask.markCircle(px, py, brushRadius(colorMask), uiState.value.tool == EditTool.RESTORE)
        }
        onMaskChanged(colorMask)
    }

    /** Erases the 4-connected area around [start] whose colour is near the tapped one. */
    private fun magicErase(colorMask: ColorMask, start: Int) {
        // Levels are read once before filling, so the colour test sees the mask as it was before
        // this erase.
        val pixels = colorMask.toPixels()
        val seed = colorMask.colors[start]
        val r = (seed ushr 16) and 255
        val g = (seed ushr 8) and 255
        val b = seed and 255
        // Sensitivity 0 takes only near-identical colours, 1 takes colours up to 96 apart per channel.
        val tolerance = 8 + (uiState.value.sensitivity * 88f).roundToInt()
        val w = colorMask.width
        val visited = BooleanArray(pixels.size)
        val stack = ArrayDeque<Int>()
        // If the tapped pixel itself fails the test, nothing is marked.
        if (!ColorMask.isNearColor(pixels, colorMask, r, g, b, tolerance, start)) return
        // Pixels are marked visited when first tested rather than when popped, so each is tested
        // and pushed at most once and the stack never outgrows the pixel count.
        visited[start] = true
        stack.addLast(start)
        while (stack.isNotEmpty()) {
            val i = stack.removeLast()
            // Each reached pixel gets mark 1.
            colorMask.mask[i] = 1
            val x = i % w
            // Left and right neighbours become -1 at row edges so the fill does not wrap onto the
            // adjacent row; up and down fall outside the array on the top and bottom rows and are
            // skipped below.
            for (n in intArrayOf(if (x > 0) i - 1 else -1, if (x < w - 1) i + 1 else -1, i - w, i + w)) {
                if (n < 0 || n >= pixels.size || visited[n]) continue
                visited[n] = true
                if (ColorMask.isNearColor(pixels, colorMask, r, g, b, tolerance, n)) stack.addLast(n)
            }
        }
    }

    /** A brush stroke starts: one undo step for the whole stroke. */
    fun onStrokeStart(x: Float, y: Float) {
        val colorMask = mask ?: return
        if (uiState.value.tool == EditTool.TAP_ERASE) return
        // One frame per stroke; later onStroke calls add marks without pushing frames.
        colorMask.pushFrame()
        onStroke(x, y)
    }

    fun onStroke(x: Float, y: Float) {
        val colorMask = mask ?: return
        if (uiState.value.tool == EditTool.TAP_ERASE) return
        val (px, py) = toPixelPoint(colorMask, x, y) ?: return
        colorMask.markCircle(px, py, brushRadius(colorMask), uiState.value.tool == EditTool.RESTORE)
        // Only a preview signal here; canUndo is refreshed by onStrokeEnd through onMaskChanged.
        events.trySend(Unit)
    }

    fun onStrokeEnd() {
        mask?.let { onMaskChanged(it) }
    }

    /** Save: feathers the edited mask, writes the cutout PNG and hands (path, width, height, coverage) to [onResult]. */
    fun save(onResult: (String, Int, Int, Float) -> Unit) {
        val colorMask = mask ?: return
        // A second save while one is running is ignored.
        if (busy) return
        busy = true
        uiState.value = uiState.value.copy(status = EditorStatus.SAVING)
        viewModelScope.launch {
            saveAndReport(this@CutoutViewModel, onResult, colorMask)
            // Runs after saveAndReport returns, which has already set READY and called onResult.
            finishSaving()
        }
    }

    /** Marks the editor idle: the save has finished. */
    private fun finishSaving() {
        busy = false
    }

    /** Undo: the marks go back to the last saved frame. */
    fun undo() {
        val colorMask = mask
        if (colorMask != null) {
            val frames = colorMask.frames
            // With no frames left, undo does nothing and the state is untouched.
            val popped = if (!frames.isEmpty()) frames.removeLast() else null
            if (popped != null) {
                // The popped frame overwrites the current marks in place.
                popped.copyInto(colorMask.mask)
                onMaskChanged(colorMask)
            }
        }
    }

    /** Reset: every mark cleared (undoably) and the sensitivity back to the middle. */
    fun reset() {
        val colorMask = mask
        if (colorMask != null) {
            // The current marks are saved before they are cleared, so undo can restore them.
            colorMask.pushFrame()
            val marks = colorMask.mask
            // All marks become 0, the value magicErase never writes.
            Arrays.fill(marks, 0, marks.size, 0.toByte())
            colorMask.offset = 0.5f
            // Sensitivity is read back from offset so the slider and the mask agree.
            uiState.value = uiState.value.copy(sensitivity = colorMask.offset)
            onMaskChanged(colorMask)
        }
    }
}
