package app.state

import app.model.TryOnResult
import kotlinx.coroutines.flow.MutableStateFlow
import telrevel.capture.CachedFile

/** The in-memory session that the screens share. */
class AppState {
    /** The garment photo being worked on: the draft the user chose to use. */
    val current = MutableStateFlow<CachedFile?>(null)

    /** The try-on's finished look, for the result screen (the try-on's `results`). */
    @JvmField val currentResult = MutableStateFlow<TryOnResult?>(null)

    /** The chosen model's name, as the saved look's history entry names it (null: none chosen). */
    val modelName = MutableStateFlow<String?>(null)

    /** Starts a new session: nothing chosen yet. */
    fun reset() {
        current.value = null
        currentResult.value = null
        modelName.value = null
    }
}
