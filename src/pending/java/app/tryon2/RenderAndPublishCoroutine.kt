package app.tryon2

import app.avatar.Avatar
import collect.AvatarItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun renderAndPublish(env: TryOnEnvironment, config: Avatar, layers: List<AvatarItem>) {
    // Rendering runs on the Default pool; the state write runs on the caller's dispatcher.
    val bitmap = withContext(Dispatchers.Default) { renderResult(env, config, layers) }
    env.uiState.value = env.uiState.value.copy(phase = TryOnPhase.READY, preview = bitmap)
}
