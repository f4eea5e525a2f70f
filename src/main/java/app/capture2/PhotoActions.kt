package app.capture2

import android.util.Log
import java.io.File

/** Retake: drops the draft and goes back to capturing. */
fun PhotoViewModel.retake() {
    // The draft file is deleted before the state is reset. A failed delete is only
    // logged, and the reset to CAPTURING still happens.
    val draft = stateFlow.value.draft
    if (draft != null) {
        try {
            File(draft.path).delete()
        } catch (e: Throwable) {
            Log.e("TelreVelCapture", "Couldn't delete the draft", e)
        }
    }
    stateFlow.value = CaptureUiState(CapturePhase.CAPTURING, null, null)
}

/** Clears the error message, keeping the rest of the state. */
fun PhotoViewModel.clearError() {
    // Replaces the state with a copy of the current one, so fields that are not
    // overridden carry over.
    stateFlow.value = stateFlow.value.copy(errorMessage = null)
}

/** Use this photo: the draft becomes the session's current garment photo. */
fun PhotoViewModel.useDraft() {
    appState.current.value = stateFlow.value.draft
}
