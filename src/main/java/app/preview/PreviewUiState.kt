package app.preview

/** What the root shows: a spinner until the start destination is known. */
sealed interface PreviewUiState

data object PreviewLoading : PreviewUiState

data class PreviewReady(val startDestination: String) : PreviewUiState
