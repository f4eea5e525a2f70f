package app.state

import app.avatar.Avatar
import kotlinx.coroutines.flow.MutableStateFlow
import telrevel.capture.CachedFile

/** The in-memory session that the screens share. */
class AppState {
    /** The garment photo being worked on: the draft the user chose to use. */
    val current = MutableStateFlow<CachedFile?>(null)

    /** Starts a new session: nothing chosen yet. */
    fun reset() {
        current.value = null
        selectedAvatar.value = null
    }

    /** The model picked to try the garment on. */
    val selectedAvatar = MutableStateFlow<Avatar?>(null)
}
