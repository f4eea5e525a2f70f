package app.tryon2

import app.avatar.Avatar
import collect.AvatarItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun publishResult(env: TryOnEnvironment, onFinished: () -> Unit, config: Avatar, layers: List<AvatarItem>) {
    val result = withContext(Dispatchers.Default) { saveResult(env, config, layers) }
    // The result is published before the phase becomes READY, and onFinished runs last.
    env.repository.results.value = result
    env.uiState.value = env.uiState.value.copy(phase = TryOnPhase.READY)
    onFinished()
}
