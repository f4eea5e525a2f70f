package app.capture2

import android.util.Log
import java.io.File

/** Retake: drops the draft and goes back to capturing. */
fun PhotoViewModel.retake() {
    val viewModel = this
    val stateFlow = viewModel.stateFlow
    // The draft file is deleted before the state is reset. A failed delete is only
    // logged, and the reset to CAPTURING still happens.
    val path = (stateFlow.value as CaptureUiState).draft
    if (path != null) {
        try {
            File(path.path).delete()
        } catch (e: Throwable) {
            Log.e("TelreVelCapture", "Couldn't delete the draft", e)
        }
    }
    stateFlow.value = CaptureUiState(CapturePhase.CAPTURING, null, null)
}

/** Clears the error message, keeping the rest of the state. */
fun PhotoViewModel.clearError() {
    val viewModel = this
    val stateFlow = viewModel.stateFlow
    // Replaces the state with a copy of the current one, so fields that are not
    // overridden carry over.
    stateFlow.value = (stateFlow.value as CaptureUiState).copy(errorMessage = null)
}

/** Use this photo: the draft becomes the session's current garment photo. */
fun PhotoViewModel.useDraft() {
    processor.current.value = stateFlow.value.draft
}
