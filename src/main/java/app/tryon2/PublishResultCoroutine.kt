/*
 * Renders and saves the final image on the Default dispatcher. Then, back on the caller's context,
 * it stores the result in the repository, sets the phase to READY and calls onFinished last.
 */
package app.tryon2

import app.avatar.Avatar
import app.avatar.AvatarItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun publishResult(viewModel: TryOnViewModel, onFinished: () -> Unit, avatar: Avatar, layers: List<AvatarItem>) {
    val result = withContext(Dispatchers.Default) { saveResult(viewModel, avatar, layers) }
    viewModel.repository.currentResult.value = result
    viewModel.uiState.value = viewModel.uiState.value.copy(phase = TryOnStatus.READY)
    onFinished()
}
