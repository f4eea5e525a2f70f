package app.tryon

import app.history.HistoryEntry
import app.storeview.StoreViewModel
import kotlinx.coroutines.CoroutineScope

/** The saved looks, newest first, as home's recents list them. */
class LoadEntriesJob(val viewModel: StoreViewModel) : suspend (CoroutineScope) -> List<HistoryEntry> {
    override suspend fun invoke(scope: CoroutineScope): List<HistoryEntry> =
        viewModel.store.entries().sortedByDescending { it.createdAtMillis }
}
