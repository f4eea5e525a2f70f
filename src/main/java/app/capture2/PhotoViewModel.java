/*
 * Holds the capture screen's state as a flow and starts photo processing. The view model begins in
 * CAPTURING with no draft or error; processPhoto moves the state to PROCESSING and launches a
 * ProcessPhotoJob in the view model's scope, handing it the file, this view model, the URI and the
 * source.
 */
package app.capture2;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import app.state.AppState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import telrevel.capture.DraftSource;

import java.io.File;

public final class PhotoViewModel extends ViewModel {
    public final Context context;
    public final AppState appState;
    public final MutableStateFlow<CaptureUiState> stateFlow;
    /**
     * Read-only view of stateFlow for observers; every write goes through stateFlow.
     */
    public final StateFlow<CaptureUiState> uiState;

    public PhotoViewModel(Context context, AppState appState) {
        this.context = context;
        this.appState = appState;
        // The initial state: capturing, with no draft and no error message.
        this.stateFlow = StateFlowKt.MutableStateFlow(new CaptureUiState(CapturePhase.CAPTURING, null, null));
        this.uiState = FlowKt.asStateFlow(this.stateFlow);
    }

    public final void processPhoto(Uri uri, DraftSource source, File file) {
        // Switch to the processing state, then run the work in the view model's scope
        CaptureUiState processingState = stateFlow.getValue().copy(CapturePhase.PROCESSING, stateFlow.getValue().getDraft(), stateFlow.getValue().getErrorMessage());
        stateFlow.setValue(processingState);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessPhotoJob(file, this, uri, source));
    }
}
