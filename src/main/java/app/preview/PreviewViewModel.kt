/*
 * Decides the first screen from a stored onboarding flag. The state starts as PreviewLoading; the
 * init coroutine reads the flag on the IO dispatcher and then publishes PreviewReady with home or
 * onboarding.
 */
package app.preview

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Reads whether onboarding was completed and picks the start destination from it. */
class PreviewViewModel(context: Context) : ViewModel() {
    val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val mutableUiState = MutableStateFlow<PreviewUiState>(PreviewLoading)
    val uiState: StateFlow<PreviewUiState> = mutableUiState

    init {
        viewModelScope.launch {
            val complete = withContext(Dispatchers.IO) { preferences.getBoolean(ONBOARDING_COMPLETE, false) }
            mutableUiState.value = PreviewReady(if (complete) "home" else "onboarding")
        }
    }

    /**
     * Only writes the flag; uiState keeps its current value, so the new start destination applies
     * when the view model is next created.
     */
    fun markOnboardingComplete() {
        viewModelScope.launch { persistOnboardingComplete(this@PreviewViewModel) }
    }

    companion object {
        const val PREFERENCES = "telrevel"
        const val ONBOARDING_COMPLETE = "onboarding_complete"
    }
}

/** Persists the onboarding flag off the main thread. */
suspend fun persistOnboardingComplete(viewModel: PreviewViewModel) = withContext(Dispatchers.IO) {
    // commit writes synchronously, which is why this runs on the IO dispatcher.
    viewModel.preferences.edit().putBoolean(PreviewViewModel.ONBOARDING_COMPLETE, true).commit()
}
