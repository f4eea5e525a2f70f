package app.export

import android.graphics.Bitmap

/** State of the result screen. */
data class ResultUiState(
    val phase: ResultLoadState = ResultLoadState.LOADING,
    val image: Bitmap? = null,
    val imagePath: String? = null,
    val saveState: SaveState = SaveState.IDLE,
)
