package app.tryon.home

import androidx.lifecycle.ViewModel
import app.data.AppStore
import app.state.AppState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Home: the recent saved looks (read by RecentsRefreshJob each time home shows), and the start of a new try-on. */
class HomeViewModel(@JvmField val store: AppStore, @JvmField val session: AppState) : ViewModel() {
  @JvmField
  val mutableUiState = MutableStateFlow(HomeUiState(emptyList<Any>(), true))
  val uiState: StateFlow<HomeUiState> = mutableUiState

  /** Starts a new try-on session, then hands on to [onStarted]. */
  fun startTryOn(onStarted: () -> Unit) {
    session.reset()
    onStarted()
  }
}
