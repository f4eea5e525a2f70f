/*
 * Reacts to the export screen's save state each time it is launched. For a finished save it shows
 * a short toast and then returns the view model to idle. As a suspend lambda, invoke builds a
 * fresh copy through create and runs invokeSuspend, which reads uiState a single time and never
 * suspends.
 */
package app.export;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

/**
 * Shows a toast when a save finishes.
 */
public final class SaveResultEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State<ResultUiState> uiState;
    public final ExportViewModel viewModel;
    public final Context context;

    public SaveResultEffect(Context context, ExportViewModel viewModel, State<ResultUiState> uiState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = viewModel;
        this.uiState = uiState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored. Only the captured context, view model and state carry
        // over to the new instance.
        return new SaveResultEffect(this.context, this.viewModel, this.uiState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveResultEffect) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Only SAVED and ERROR toast, with the success and failure text; any other save state
        // does nothing.
        SaveState saveState = uiState.getValue().saveState;
        if (saveState == SaveState.SAVED) {
            Toast.makeText(context, "Saved to your gallery", Toast.LENGTH_SHORT).show();
            // resetState copies the state with saveState set to IDLE. Once uiState reflects that,
            // a later run shows no second toast.
            viewModel.resetState();
        } else if (saveState == SaveState.ERROR) {
            Toast.makeText(context, "Couldn't save the image", Toast.LENGTH_SHORT).show();
            viewModel.resetState();
        }
        return Unit.INSTANCE;
    }
}
