package app.tryon

import app.storeview.StoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the entries on the IO dispatcher and publishes them as a non-loading state.
class PublishHistoryJob(val viewModel: StoreViewModel) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val list = withContext(Dispatchers.IO, LoadEntriesJob(viewModel))
		// Set only after the load returns, and always clears the loading flag.
		viewModel.uiState.value = HistoryUiState(list, false)
	}
}
