package app.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

public final class DeleteAllEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State<SettingsUiState> bitmap;
    public final SettingsViewModel imagePath;
    public final Context context;

    public DeleteAllEffect(Context context, SettingsViewModel settingsViewModel, State<SettingsUiState> uiState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.imagePath = settingsViewModel;
        this.bitmap = uiState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Context context = this.context;
        SettingsViewModel viewModel = this.imagePath;
        State<SettingsUiState> uiState = this.bitmap;
        return new DeleteAllEffect(context, viewModel, uiState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteAllEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SettingsViewModel viewModel = this.imagePath;
        State<SettingsUiState> uiState = this.bitmap;
        Context context = this.context;
        // The toast is shown only while justDeleted is set.
        if (((SettingsUiState) uiState.getValue()).justDeleted) {
            Toast.makeText(context, "All data deleted", 0).show();
            MutableStateFlow<SettingsUiState> mutableStateFlow = viewModel.mutableState;
            // Mask 3 keeps savedCount and deleting from the current state, so the 0 and false
            // arguments are ignored. justDeleted drops to false, so a rerun of this effect won't
            // toast again.
            mutableStateFlow.setValue(SettingsUiState.copy((SettingsUiState) mutableStateFlow.getValue(), 0, false, 3));
        }
        return Unit.INSTANCE;
    }
}
