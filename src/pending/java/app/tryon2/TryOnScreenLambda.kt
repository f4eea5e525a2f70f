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
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.GarmentModelView
import app.avatar.GarmentScene
import app.avatar.RenderEngine
import app.avatar.SceneGarment
import app.domain.model.Adjustment
import app.domain.model.FabricType
import app.ui.components.HintText
import com.google.android.filament.Engine
import dev.romainguy.kotlin.math.Float3
import io.github.sceneview.SceneScope

/**
 * Composable bodies of the try-on screen. Kind 0 is the screen content; any other kind
 * fills a SceneView with the model loaded from [arg] and one node per garment in [data].
 */
class TryOnScreenLambda(
    val arg: Any?,
    val data: Any?,
    val callback: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    /**
     * The casts are unchecked: for kind 0, p1 must be a Modifier, and otherwise a SceneScope, or a
     * ClassCastException is thrown.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val modifier = p1 as Modifier
                val viewModel = arg as TryOnViewModel
                val onBack = data as () -> Unit
                val uiState = callback as State<TryOnUiState>
                Column(
                    modifier = modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth().weight(1f).clip(RoundedCornerShape(16.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Any status other than LOADING and EMPTY draws the preview with the
                        // current engine.
                        when (uiState.value.status) {
                            TryOnStatus.LOADING -> CircularProgressIndicator()
                            TryOnStatus.EMPTY -> Text(
                                "Nothing to try on yet. Go back and pick a garment and a model.",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            else -> if (uiState.value.engine == RenderEngine.ENGINE_3D) {
                                // A null avatar name falls back to "ava".
                                GarmentScene(
                                    Modifier.fillMaxSize(),
                                    uiState.value.avatarName ?: "ava",
                                    uiState.value.sceneGarments,
                                )
                            } else {
                                FlatPreview(uiState.value.preview)
                            }
                        }
                    }
                    // Engine and adjustment controls are hidden while loading or empty, but the
                    // hint below is always shown.
                    if (uiState.value.status != TryOnStatus.EMPTY && uiState.value.status != TryOnStatus.LOADING) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                        ) {
                            // Any engine other than ENGINE_3D is labelled and treated as 2D, so
                            // the chip's label and selection always agree.
                            val engineLabel = if (uiState.value.engine == RenderEngine.ENGINE_3D) "3D" else "2D"
                            FilterChip(
                                selected = uiState.value.engine == RenderEngine.ENGINE_3D,
                                onClick = { viewModel.toggleEngine() },
                                label = { Text(engineLabel) },
                                leadingIcon = { EngineIcon(uiState.value.engine) },
                            )
                        }
                        // The save action reads uiState.value when clicked, so it saves the state
                        // current at that moment rather than at composition.
                        LayerSelector(
                            uiState.value.layers,
                            uiState.value.selectedLayerId,
                            viewModel::selectLayer,
                            onBack,
                        )
                        // Without a selected layer the panel shows a default adjustment and the standard fabric.
                        AdjustmentPanel(
                            (uiState.value.selectedLayer()?.adjustment ?: Adjustment()).scale,
                            (uiState.value.selectedLayer()?.adjustment ?: Adjustment()).rotation,
                            uiState.value.selectedLayer()?.garment?.fabric ?: FabricType.STANDARD,
                            uiState.value.layers.size > 1,
                            viewModel::setScale,
                            viewModel::setRotation,
                            viewModel::setFabric,
                            viewModel::nudge,
                            viewModel::resetAdjustment,
                            { viewModel.saveAdjustment(uiState.value) },
                        )
                    }
                    HintText(stringResource(2131558443))
                }
            }
            else -> {
                val scope = p1 as SceneScope
                val modelPath = arg as String
                // A model that fails to load is left out of the scene.
                val model = remember(modelPath) {
                    // Any Throwable, Errors included, yields null. Because the result is
                    // remembered per path, a failed load is not retried until modelPath changes.
                    try {
                        scope.modelLoader.createModelInstance(modelPath)
                    } catch (e: Throwable) {
                        null
                    }
                }
                if (model != null) {
                    // The model sits at the origin with no rotation and unit scale.
                    scope.ModelNode(
                        modelInstance = model,
                        false,
                        null,
                        false,
                        0.0f,
                        1.0f,
                        null,
                        Float3(0.0f, 0.0f, 0.0f),
                        Float3(0.0f, 0.0f, 0.0f),
                        Float3(1.0f, 1.0f, 1.0f),
                        true,
                        true,
                    )
                }
                // Each garment gets its own node, and an empty list adds none; callback must hold
                // the Filament Engine.
                for (garment in data as List<SceneGarment>) {
                    GarmentModelView(scope, callback as Engine, garment)
                }
            }
        }
    }
}
