package app.tryon.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the recents on the IO dispatcher and publishes them as a non-loading [HomeUiState]. */
class RecentsRefreshJob(@JvmField val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val recents = withContext(Dispatchers.IO, RecentsLoader(viewModel))
    // Every completed refresh publishes loading=false. If the loader throws, nothing is published.
    viewModel.mutableUiState.value = HomeUiState(recents, false)
  }
}

/** The saved looks, newest first. */
class RecentsLoader(@JvmField val viewModel: HomeViewModel) : suspend (CoroutineScope) -> List<*> {
  override suspend fun invoke(scope: CoroutineScope): List<*> = viewModel.store.entries().sortedByDescending { it.createdAtMillis }
}
