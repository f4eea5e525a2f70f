package app.tryon2

import app.avatar.Avatar
import app.avatar.AvatarItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun publishResult(env: TryOnViewModel, onFinished: () -> Unit, config: Avatar, layers: List<AvatarItem>) {
    val result = withContext(Dispatchers.Default) { saveResult(env, config, layers) }
    // The result is published before the phase becomes READY, and onFinished runs last.
    env.repository.currentResult.value = result
    env.uiState.value = env.uiState.value.copy(phase = TryOnStatus.READY)
    onFinished()
}
