package app.export;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.Context;
import app.avatar.Avatar;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import app.data.AppStore;
import app.model.TryOnResult;
import app.state.AppState;

public final class ExportViewModel extends ViewModel {
    public final Context context;
    public final AppStore store;
    public final AppState repository;
    public final MutableStateFlow<ResultUiState> mutableState;
    public final StateFlow<ResultUiState> uiState;

    public ExportViewModel(Context context, AppState repository, AppStore store) {
        this.context = context;
        this.repository = repository;
        this.store = store;
        MutableStateFlow<ResultUiState> stateFlow = StateFlowKt.MutableStateFlow(new ResultUiState());
        this.mutableState = stateFlow;
        this.uiState = FlowKt.asStateFlow(stateFlow);
        TryOnResult result = repository.currentResult.getValue();
        // With no current result there is nothing to load, so the state goes straight to ERROR and
        // BitmapLoadJob is never started.
        if (result == null) {
            stateFlow.setValue(new ResultUiState(ResultLoadState.ERROR, null, null, SaveState.IDLE));
        } else {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BitmapLoadJobKt.BitmapLoadJob(this, result, continuation));
        }
    }

    /** The session's model, named in the history entry: the picked avatar's name, or null when none was chosen. */
    public final SessionModel currentModel() {
        Avatar avatar = repository.getSelectedAvatar().getValue();
        String name = avatar == null ? null : avatar.getName();
        return name == null ? null : new SessionModel(name);
    }

    /** A model as the history entry names it. */
    public static final class SessionModel {
        public final String displayName;

        public SessionModel(String displayName) {
            this.displayName = displayName;
        }
    }

    /** The screen's activity launcher reports here; nothing on this screen is launched for a result. */
    public final void onLauncherResult(Context context, ActivityResult result) {
    }

    /**
     * Puts saveState back to IDLE and keeps every other field.
     */
    public final void resetState() {
        ResultUiState copy = ResultUiState.copy(mutableState.getValue(), SaveState.IDLE);
        mutableState.setValue(copy);
    }

    public final void save() {
        String imagePath = mutableState.getValue().imagePath;
        // There is nothing to save without a path. While a save is SAVING, further calls return
        // here, so repeated taps never start parallel save jobs.
        if (imagePath == null || mutableState.getValue().saveState == SaveState.SAVING) {
            return;
        }
        // SAVING is published before the job is launched, so any call made before the job ends
        // hits the guard above.
        ResultUiState copy = ResultUiState.copy(mutableState.getValue(), SaveState.SAVING);
        mutableState.setValue(copy);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveImageJobKt.SaveImageJob(this, imagePath, continuation));
    }
}
