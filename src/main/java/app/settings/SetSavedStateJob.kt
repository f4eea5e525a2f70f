package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// • runs the cleanup on io dispatcher
internal suspend fun SetSavedStateJob(viewModel: SettingsViewModel) {
    // State is set only after cleanup returns; if it throws, the state stays unchanged.
    withContext(Dispatchers.IO,
        DeleteCacheFilesEffect(viewModel, null) as suspend CoroutineScope.() -> Any?
    )

    // • update state to indicate deletion completed
    viewModel.mutableState.value = SettingsUiState(0, false, true)
}
