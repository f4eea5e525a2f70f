/*
 * Holds the settings screen state in a flow that starts at (0, false, false) and exposes it
 * read-only. Creating the view model launches CountLoadJob. deleteAll marks the state as deleting
 * before it launches SetSavedStateJob. Both jobs run in viewModelScope, so they are cancelled when
 * the view model is cleared.
 */
package app.settings;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.AppStore;

public final class SettingsViewModel extends ViewModel {
    public final Context context;
    public final AppStore garmentCache;
    public final MutableStateFlow<SettingsUiState> mutableState;
    public final StateFlow<SettingsUiState> uiState;

    public SettingsViewModel(Context context, AppStore garmentStore) {
        this.context = context;
        this.garmentCache = garmentStore;
        MutableStateFlow<SettingsUiState> stateFlow = StateFlowKt.MutableStateFlow(new SettingsUiState(0, false, false));
        this.mutableState = stateFlow;
        this.uiState = FlowKt.asStateFlow(stateFlow);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CountLoadJobKt.CountLoadJob(this, continuation));
    }

    /** Clears all saved items: marks the state as deleting, then runs SetSavedStateJob. */
    public final void deleteAll() {
        // Mask 5 keeps savedCount and justDeleted and sets deleting to true, so (4, false, false)
        // becomes (4, true, false). Because this is set before the launch, the state already shows
        // deleting when the call returns.
        mutableState.setValue(SettingsUiState.copy(mutableState.getValue(), 0, true, 5));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetSavedStateJobKt.SetSavedStateJob(this, continuation));
    }
}
