package app.tryon

import app.storeview.StoreViewModel
import kotlinx.coroutines.CoroutineScope

/** Deletes the look [id]: its copy in the history folder and its entry in the index. */
class HistoryEntryIoJob(val viewModel: StoreViewModel, val id: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.store.remove(id)
    }
}
