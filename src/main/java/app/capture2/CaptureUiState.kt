/*
 * Capture screen state; defaults to capturing with no draft and no error.
 */
package app.capture2

import telrevel.capture.CachedFile

data class CaptureUiState(
    val phase: CapturePhase = CapturePhase.CAPTURING,
    val draft: CachedFile? = null,
    val errorMessage: String? = null
)
