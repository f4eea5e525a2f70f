package app.cutout

import android.graphics.Bitmap

/**
 * Immutable snapshot rendered by the editor; preview shows only with positive width and height.
 */
data class CutoutEditorState(
    val status: EditorStatus,
    val preview: Bitmap?,
    val width: Int,
    val height: Int,
    val tool: EditTool,
    val brushFraction: Float,
    val sensitivity: Float,
    val canUndo: Boolean
)

enum class EditorStatus { LOADING, READY, SAVING, ERROR }

/** Magic erase (a tap), the eraser and the restore brush. */
enum class EditTool { TAP_ERASE, ERASE, RESTORE }
