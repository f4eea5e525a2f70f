package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// • computes saved count on io thread
internal suspend fun CountLoadJob(viewModel: SettingsViewModel) {
    // The count is read off the main thread; the copy then changes only savedCount.
    val count = withContext(Dispatchers.IO,
        CountGarmentsEffect(viewModel, null) as suspend CoroutineScope.() -> Int
    )

    // • update settings ui state with count
    viewModel.mutableState.value =
        SettingsUiState.copy(viewModel.mutableState.value, count, false, 6)
}
