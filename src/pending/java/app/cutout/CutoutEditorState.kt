package app.cutout

import android.graphics.Bitmap

/**
 * Immutable snapshot rendered by the editor; preview shows only with positive width and height.
 */
internal data class CutoutEditorState(
    val status: EditorStatus,
    val preview: Bitmap?,
    val width: Int,
    val height: Int,
    val tool: EditTool,
    val brushFraction: Float,
    val sensitivity: Float,
    val canUndo: Boolean
)
