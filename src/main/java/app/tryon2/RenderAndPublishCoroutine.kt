/*
 * Runs ContentLoadCoroutine as the withContext block on the Default dispatcher to produce a
 * preview bitmap, then publishes it with phase READY in a single state copy.
 */
package app.tryon2

import app.avatar.Avatar
import app.avatar.AvatarItem
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun renderAndPublish(viewModel: TryOnViewModel, avatar: Avatar, layers: List<AvatarItem>) {
    val bitmap = withContext(Dispatchers.Default, ContentLoadCoroutine(viewModel, avatar, layers) as suspend CoroutineScope.() -> Bitmap)
    viewModel.uiState.value = viewModel.uiState.value.copy(phase = TryOnStatus.READY, preview = bitmap)
}
