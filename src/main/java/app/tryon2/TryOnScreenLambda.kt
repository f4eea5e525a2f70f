/*
 * Lays out the try-on screen as a column. At the top is a weighted preview area whose content
 * depends on uiState's phase. Outside the LOADING and EMPTY phases it is followed by an engine
 * toggle chip, the garment layer row and the fit controls. An on-device note sits at the bottom.
 * Every value is read through uiState.value, so the screen recomposes when that State changes.
 * User actions go to viewModel as method references or small lambdas, and the screen keeps no
 * state of its own.
 */
package app.tryon2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.Adjustment
import app.avatar.Fabric
import app.avatar.GarmentModelView
import app.avatar.RenderEngine
import app.review.SectionContentLambda
import app.ui2.ComposeButtons
import com.telrevel.app.R

/**
 * The try-on screen's content: the preview, the engine chip, the layers, the fit controls and
 * the hint.
 */
@Composable
fun TryOnContent(modifier: Modifier, viewModel: TryOnViewModel, onAddGarment: () -> Unit, uiState: State<TryOnUiState>) {
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // weight(1f) gives this box all the height left after the other column children have been
        // measured. clip rounds whichever preview is shown to 16 dp corners.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f).clip(RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // LOADING shows a spinner and EMPTY a fixed message. Every other phase shows a preview
            // chosen by renderMode: ENGINE_3D gets the scene view and any other mode gets the 2D
            // TryOnPreview.
            when (uiState.value.phase) {
                TryOnStatus.LOADING -> CircularProgressIndicator()
                // The EMPTY message is a literal string, while the note at the bottom comes from a
                // string resource.
                TryOnStatus.EMPTY -> Text(
                    "Nothing to try on yet. Go back and pick a garment and a model.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                else -> if (uiState.value.renderMode == RenderEngine.ENGINE_3D) {
                    // A null avatar id falls back to "ava".
                    GarmentModelView(
                        Modifier.fillMaxSize(),
                        uiState.value.avatarId ?: "ava",
                        uiState.value.garmentInstances,
                    )
                } else {
                    TryOnPreview(uiState.value.preview)
                }
            }
        }
        // This checks the same two phases as the preview box, so the controls appear only when the
        // box above shows a preview.
        if (uiState.value.phase != TryOnStatus.EMPTY && uiState.value.phase != TryOnStatus.LOADING) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // Both the label and the selected state come from renderMode: in ENGINE_3D the
                // chip reads 3D and is selected, otherwise it reads 2D and is unselected.
                val engineLabel = if (uiState.value.renderMode == RenderEngine.ENGINE_3D) "3D" else "2D"
                FilterChip(
                    selected = uiState.value.renderMode == RenderEngine.ENGINE_3D,
                    onClick = { viewModel.toggleEngine() },
                    label = { Text(engineLabel) },
                    leadingIcon = { SectionContentLambda(uiState, 3).invoke(currentComposer, 0) },
                )
            }
            // The selected id and selectLayer let the row mark and change the selection. The
            // fourth FitControls argument below is layers.size > 1, which is false for a single
            // layer and true from two layers on.
            GarmentRow(
                uiState.value.layers,
                uiState.value.selectedLayerId,
                viewModel::selectLayer,
                onAddGarment,
            )
            // Without a selected layer the panel shows a default adjustment and the standard fabric.
            // The remove action reads uiState.value when clicked, so it acts on the state current
            // at that moment rather than at composition.
            FitControls(
                (uiState.value.selectedLayer?.adjustment ?: Adjustment()).scale,
                (uiState.value.selectedLayer?.adjustment ?: Adjustment()).rotation,
                uiState.value.selectedLayer?.garment?.fabric ?: Fabric.STANDARD,
                uiState.value.layers.size > 1,
                viewModel::setScale,
                viewModel::setRotation,
                viewModel::setFabric,
                viewModel::nudge,
                viewModel::resetAdjustment,
                { viewModel.removeSelected(uiState.value) },
            )
        }
        // The note sits outside the phase checks, so it shows in every phase, including LOADING
        // and EMPTY.
        ComposeButtons.showText(stringResource(R.string.on_device_note), null, currentComposer, 0)
    }
}
