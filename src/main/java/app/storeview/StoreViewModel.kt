package app.storeview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AppStore
import app.tryon.HistoryUiState
import app.tryon.LoadHistoryJob
import app.tryon.PublishHistoryJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** History: the saved looks, loaded when the screen opens, and the deleting of one. */
class StoreViewModel(val store: AppStore) : ViewModel() {
    /** Loading until the first read of the saved looks is published. */
    val uiState = MutableStateFlow(HistoryUiState(emptyList(), true))

    init {
        viewModelScope.launch(block = PublishHistoryJob(this))
    }

    /** Deletes the look [id] (its entry and its file), then reloads the list. */
    fun delete(id: String) {
        viewModelScope.launch(block = LoadHistoryJob(this, id))
    }
}
