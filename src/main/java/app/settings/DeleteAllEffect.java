/*
 * Suspend lambda that runs when the settings state may show a finished delete. If justDeleted is
 * set, it shows an "All data deleted" toast and clears that flag; otherwise it returns without
 * effect.
 */
package app.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

public final class DeleteAllEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State<SettingsUiState> uiState;
    public final SettingsViewModel viewModel;
    public final Context context;

    public DeleteAllEffect(Context context, SettingsViewModel viewModel, State<SettingsUiState> uiState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = viewModel;
        this.uiState = uiState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeleteAllEffect(this.context, this.viewModel, this.uiState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteAllEffect) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (uiState.getValue().justDeleted) {
            Toast.makeText(context, "All data deleted", Toast.LENGTH_SHORT).show();
            MutableStateFlow<SettingsUiState> mutableStateFlow = viewModel.mutableState;
            // The copy is based on the view model's own flow, not on uiState. Mask 3 keeps
            // savedCount and deleting from the current state, so the passed 0 and false are
            // ignored. justDeleted is left out of the mask, so it becomes false. For example, (4,
            // false, true) becomes (4, false, false).
            mutableStateFlow.setValue(SettingsUiState.copy(mutableStateFlow.getValue(), 0, false, 3));
        }
        return Unit.INSTANCE;
    }
}
