/*
 * Builds the cutout editing screen: a checkerboard canvas showing the preview bitmap, tool chips,
 * sliders and undo/reset buttons, all wrapped in a step scaffold whose Save action calls the view
 * model. State flows one way from the view model's state flow into every composable. Taps and
 * drags are turned by touchPointFor into normalized 0..1 image coordinates before they reach the
 * view model's tap and stroke handlers. A drag reports a start, a series of moves, then an end.
 * Editing controls respond in READY and SAVING, while Save is offered only in READY.
 */
@file:JvmName("CutoutEditorScreen")

package app.cutout

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui2.ComposeButtons
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import kotlin.math.ceil
import kotlin.math.min

@Composable
fun CutoutEditorScreen(
    onSaved: (String, Int, Int, Float) -> Unit,
    onCancel: () -> Unit,
    viewModel: CutoutViewModel
) {
    // Recomposes whenever the view model publishes a new CutoutEditorState, and every control
    // below reads from this one snapshot.
    val state by viewModel.state.collectAsState()
    // The scaffold supplies the modifier; the column pads it and stacks the canvas above the tool
    // panel with 12 dp gaps.
    val body: @Composable (Modifier) -> Unit = { modifier -> Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Weight 1f gives the canvas all the height the tool panel leaves, so the panel keeps its
        // natural size.
        editorContent(
            state = state,
            onTap = viewModel::onTap,
            onDragStart = viewModel::onStrokeStart,
            onDrag = viewModel::onStroke,
            onDragEnd = viewModel::onStrokeEnd,
            modifier = Modifier.fillMaxWidth().weight(1f)
        )
        toolPanel(state, viewModel)
    } }
    // Save calls viewModel.save with onSaved and is enabled only while status is READY, so it is
    // off during LOADING, SAVING and ERROR.
    ComposeButtons.showStepScaffold(
        "Edit cutout",
        "Save",
        { viewModel.save(onSaved) },
        onCancel,
        state.status == EditorStatus.READY,
        body as ComposableLambda,
        currentComposer,
        0,
    )
}

@Composable
private fun editorContent(
    state: CutoutEditorState,
    onTap: (Float, Float) -> Unit,
    onDragStart: (Float, Float) -> Unit,
    onDrag: (Float, Float) -> Unit,
    onDragEnd: () -> Unit,
    modifier: Modifier
) {
    // The colours are read here during composition because the drawBehind lambda is not composable
    // and cannot read the theme.
    val evenColor = MaterialTheme.colorScheme.surfaceVariant
    val oddColor = MaterialTheme.colorScheme.surface
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16))
            .drawBehind {
                // Checkerboard behind the cutout so transparent areas stay visible
                val cell = 24f
                // Rounding up covers partial edge cells: a 100 px wide canvas gives ceil(100 / 24)
                // = 5 columns, and the last one is cut off at the clipped edge.
                val columns = ceil(size.width / cell).toInt()
                val rows = ceil(size.height / cell).toInt()
                // Alternating on the parity of row + column gives the checker pattern, with the
                // top-left cell in evenColor.
                for (row in 0 until rows) {
                    for (column in 0 until columns) {
                        drawRect(
                            color = if ((row + column) % 2 == 0) evenColor else oddColor,
                            topLeft = Offset(column * cell, row * cell),
                            size = Size(cell, cell)
                        )
                    }
                }
            }
    ) {
        val preview = state.preview
        val width = state.width
        val height = state.height
        // With no bitmap or a zero dimension, only the checkerboard (and possibly the spinner)
        // shows, and no gestures are attached.
        if (preview != null && width > 0 && height > 0) {
            // The bitmap conversion runs again only when a different preview instance arrives.
            val image = remember(preview) { preview.asImageBitmap() }
            Image(
                bitmap = image,
                contentDescription = "Editable garment cutout",
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(width, height) {
                        // Keying pointerInput on width and height restarts the detectors when the
                        // image dimensions change, so the captured values stay current. Size here
                        // is the Image's laid-out size, and taps outside the fitted image are
                        // dropped.
                        detectTapGestures { offset ->
                            touchPointFor(offset, width, height, size)?.let { onTap(it.x, it.y) }
                        }
                    }
                    .pointerInput(width, height) {
                        // Start and move positions outside the image are dropped, but onDragEnd is
                        // forwarded even when every position fell outside.
                        detectDragGestures(
                            onDragStart = { offset ->
                                touchPointFor(offset, width, height, size)?.let { onDragStart(it.x, it.y) }
                            },
                            onDragEnd = { onDragEnd() },
                            onDrag = { change, _ ->
                                touchPointFor(change.position, width, height, size)?.let { onDrag(it.x, it.y) }
                            }
                        )
                    },
                contentScale = ContentScale.Fit
            )
        }
        // The spinner is laid over the canvas, on top of the image if one is already shown.
        if (state.status == EditorStatus.LOADING) CircularProgressIndicator()
    }
}

@Composable
private fun toolPanel(
    state: CutoutEditorState,
    viewModel: CutoutViewModel
) {
    // LOADING and ERROR disable every tool control, while SAVING keeps them enabled.
    val enabled = state.status == EditorStatus.READY || state.status == EditorStatus.SAVING
    eraseTools(
        selected = state.tool,
        onSelect = viewModel::setTool,
        enabled = enabled
    )
    // Magic erase acts on a single tap, so the brush size slider is shown only for the Erase and
    // Restore brushes.
    if (state.tool != EditTool.TAP_ERASE) {
        sliderRow(
            label = "Brush size",
            value = state.brushFraction,
            range = 0.02f..0.25f,
            enabled = enabled,
            onValueChange = viewModel::setBrush
        )
    }
    // Sensitivity is always shown and spans 0 to 1.
    sliderRow(
        label = "Sensitivity",
        value = state.sensitivity,
        range = 0f..1f,
        enabled = enabled,
        onValueChange = viewModel::setSensitivity
    )
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Undo also needs canUndo from the state.
        OutlinedButton(
            onClick = viewModel::undo,
            modifier = Modifier.weight(1f),
            enabled = enabled && state.canUndo
        ) { Text("Undo") }
        OutlinedButton(
            onClick = viewModel::reset,
            modifier = Modifier.weight(1f),
            enabled = enabled
        ) { Text("Reset") }
    }
}

@Composable
private fun sliderRow(
    label: String,
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    enabled: Boolean,
    onValueChange: (Float) -> Unit
) {
    Column {
        Text(text = label, style = MaterialTheme.typography.labelLarge)
        // No local state is kept: the thumb moves only after the caller's state feeds the new
        // value back in.
        Slider(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            valueRange = range
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun toolChip(
    label: String,
    tool: EditTool,
    selected: EditTool,
    onSelect: (EditTool) -> Unit,
    enabled: Boolean
) {
    // A chip shows as selected when its tool equals the current one, and clicking it reports its
    // tool even if it is already selected.
    FilterChip(
        selected = tool == selected,
        onClick = { onSelect(tool) },
        label = { Text(label) },
        enabled = enabled
    )
}

@Composable
private fun eraseTools(
    selected: EditTool,
    onSelect: (EditTool) -> Unit,
    enabled: Boolean
) {
    // There is one chip for each of the three EditTool values, so exactly one chip is selected at
    // a time.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        toolChip(
            label = "Magic erase",
            tool = EditTool.TAP_ERASE,
            selected = selected,
            onSelect = onSelect,
            enabled = enabled
        )
        toolChip(
            label = "Erase",
            tool = EditTool.ERASE,
            selected = selected,
            onSelect = onSelect,
            enabled = enabled
        )
        toolChip(
            label = "Restore",
            tool = EditTool.RESTORE,
            selected = selected,
            onSelect = onSelect,
            enabled = enabled
        )
    }
}

// Maps a pointer position to normalized (0..1) image coordinates of the fitted image,
// or null when the position lies outside it.
private fun touchPointFor(
    position: Offset,
    imageWidth: Int,
    imageHeight: Int,
    size: IntSize
): Offset? {
    // A zero-sized image or layout would divide by zero below, so both cases return null.
    if (imageWidth <= 0 || imageHeight <= 0) return null
    if (size.width <= 0 || size.height <= 0) return null
    val viewWidth = size.width.toFloat()
    val viewHeight = size.height.toFloat()
    val sourceWidth = imageWidth.toFloat()
    val sourceHeight = imageHeight.toFloat()
    // This mirrors ContentScale.Fit, which scales by the smaller ratio and centres the image: a
    // 200x100 image in a 400x300 view gets scale min(2, 3) = 2 and is drawn at 400x200, with 50 px
    // bands above and below.
    val scale = min(viewWidth / sourceWidth, viewHeight / sourceHeight)
    val drawnWidth = sourceWidth * scale
    val drawnHeight = sourceHeight * scale
    // Subtracting half the unused space removes the centring offset; in that example, a touch at
    // (200, 150) maps to x = 200 / 400 = 0.5 and y = (150 - 50) / 200 = 0.5.
    val x = (position.x - (viewWidth - drawnWidth) / 2f) / drawnWidth
    val y = (position.y - (viewHeight - drawnHeight) / 2f) / drawnHeight
    // A touch in a band, such as y = 20, gives (20 - 50) / 200 = -0.15 and is rejected, while
    // edges at exactly 0 and 1 are kept.
    if (x < 0f || y < 0f || x > 1f || y > 1f) return null
    return Offset(x, y)
}
