package app.state

import app.avatar.AvatarItem
import app.avatar.Avatar
import app.model.TryOnResult
import kotlinx.coroutines.flow.MutableStateFlow
import telrevel.capture.CachedFile

/** The in-memory session that the screens share. */
class AppState {
    /** The garment photo being worked on: the draft the user chose to use. */
    val current = MutableStateFlow<CachedFile?>(null)

    /** The garments chosen for the try-on, in the order they were added. */
    val layers = MutableStateFlow<List<AvatarItem>>(emptyList())

    /** The try-on's finished look, for the result screen. */
    @JvmField val currentResult = MutableStateFlow<TryOnResult?>(null)

    /** Starts a new session: nothing chosen yet. */
    fun reset() {
        current.value = null
        layers.value = emptyList()
        selectedAvatar.value = null
        currentResult.value = null
    }

    /** The model picked to try the garment on. */
    val selectedAvatar = MutableStateFlow<Avatar?>(null)
}
