package app.export

import android.graphics.Bitmap

/** State of the result screen. */
data class ResultUiState(
    @JvmField val phase: ResultLoadState = ResultLoadState.LOADING,
    @JvmField val image: Bitmap? = null,
    @JvmField val imagePath: String? = null,
    @JvmField val saveState: SaveState = SaveState.IDLE,
) {
    companion object {
        /** [state] with [saveState] in place of its own. */
        @JvmStatic fun copy(state: ResultUiState, saveState: SaveState) = state.copy(saveState = saveState)
    }
}

/** The result's loading: ERROR when there is no result or its file has no readable image. */
enum class ResultLoadState { LOADING, READY, ERROR }

/** A save to the gallery: the toast follows SAVED and ERROR. */
enum class SaveState { IDLE, SAVING, SAVED, ERROR }
