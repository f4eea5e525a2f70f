package app.tryon2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.avatar.Adjustment
import app.avatar.AvatarItem
import app.avatar.Fabric
import app.avatar.RenderEngine
import app.state.AppState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Where the try-on is. */
enum class TryOnStatus { LOADING, EMPTY, READY, SAVING }

/**
 * The try-on: the session's model and garments, drawn again after every change of fit, fabric
 * or layer; "Use this look" saves the result.
 */
class TryOnViewModel(val context: Context, val repository: AppState) : ViewModel() {
    val uiState = MutableStateFlow(TryOnUiState())
    val state: StateFlow<TryOnUiState> = uiState
    private var rendering: Job? = null

    init {
        val layers = repository.layers.value
        uiState.value = TryOnUiState(
            phase = if (repository.selectedAvatar.value == null || layers.isEmpty()) TryOnStatus.EMPTY else TryOnStatus.LOADING,
            layers = layers,
            selectedLayerId = layers.lastOrNull()?.garment?.id,
            avatarId = repository.selectedAvatar.value?.id,
        )
        render()
    }

    /** Draws the preview again for the current model and layers. */
    private fun render() {
        val avatar = repository.selectedAvatar.value ?: return
        val layers = uiState.value.layers
        if (layers.isEmpty()) return
        rendering?.cancel()
        rendering = viewModelScope.launch {
            renderAndPublish(this@TryOnViewModel, avatar, layers)
            withContext(Dispatchers.Default) { renderPreview(this@TryOnViewModel, avatar, layers) }
        }
    }

    /** Replaces the selected layer with [change] applied to it, in the session too. */
    private fun updateSelected(change: (AvatarItem) -> AvatarItem) {
        val selected = uiState.value.selectedLayer ?: return
        val layers = uiState.value.layers.map { if (it === selected) change(it) else it }
        repository.layers.value = layers
        uiState.value = uiState.value.copy(layers = layers)
        render()
    }

    fun selectLayer(item: AvatarItem) {
        uiState.value = uiState.value.copy(selectedLayerId = item.garment.id)
    }

    fun setScale(scale: Float) = updateSelected { it.copy(adjustment = LayerAdjustFunction(scale, 1)(it.adjustment)) }

    fun setRotation(rotation: Float) = updateSelected { it.copy(adjustment = LayerAdjustFunction(rotation, 0)(it.adjustment)) }

    fun nudge(dx: Float, dy: Float) = updateSelected { it.copy(adjustment = LayerTransformFunction(0, dx, dy)(it.adjustment) as Adjustment) }

    fun resetAdjustment() = updateSelected { it.copy(adjustment = Adjustment()) }

    fun setFabric(fabric: Fabric) = updateSelected { it.copy(garment = it.garment.copy(fabric = fabric)) }

    /** "Remove this garment": the selected layer leaves the look (one layer always stays). */
    fun removeSelected(state: TryOnUiState) {
        val selected = state.selectedLayer ?: return
        if (state.layers.size <= 1) return
        val layers = state.layers - selected
        repository.layers.value = layers
        uiState.value = uiState.value.copy(layers = layers, selectedLayerId = layers.last().garment.id)
        render()
    }

    fun toggleEngine() {
        val engine = if (uiState.value.renderMode == RenderEngine.ENGINE_3D) RenderEngine.LEGACY_2D else RenderEngine.ENGINE_3D
        uiState.value = uiState.value.copy(renderMode = engine)
    }

    /** "Use this look": renders at full size, saves the JPEG, publishes the result, then [onResultReady]. */
    fun saveLook(onResultReady: () -> Unit) {
        val avatar = repository.selectedAvatar.value ?: return
        val layers = uiState.value.layers
        if (uiState.value.phase != TryOnStatus.READY || layers.isEmpty()) return
        rendering?.cancel()
        uiState.value = uiState.value.copy(phase = TryOnStatus.SAVING)
        viewModelScope.launch { publishResult(this@TryOnViewModel, onResultReady, avatar, layers) }
    }
}
