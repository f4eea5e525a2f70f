package app.tryon

import androidx.lifecycle.viewModelScope
import app.storeview.StoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Runs the entry work on the IO dispatcher, then reloads the history list.
class LoadHistoryJob(val viewModel: StoreViewModel, val id: String) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Suspends until the entry work finishes, so the reload below always sees its result.
		withContext(Dispatchers.IO, HistoryEntryIoJob(viewModel, id))
		// Launched in viewModelScope rather than the given scope, so the reload runs in its own
		// job.
		viewModel.viewModelScope.launch(block = PublishHistoryJob(viewModel))
	}
}
