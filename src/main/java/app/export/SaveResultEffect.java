package app.export;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

/**
 * Shows a toast when a save finishes. The field named bitmap holds the UI state and imagePath
 * holds the view model.
 */
public final class SaveResultEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State bitmap;
    public final ExportViewModel imagePath;
    public final Context context;

    public SaveResultEffect(Context context, ExportViewModel exportViewModel, State uiState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.imagePath = exportViewModel;
        this.bitmap = uiState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Context context = this.context;
        ExportViewModel exportViewModel = this.imagePath;
        State uiState = this.bitmap;
        return new SaveResultEffect(context, exportViewModel, uiState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveResultEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ExportViewModel exportViewModel = this.imagePath;
        State uiState = this.bitmap;
        Context context = this.context;
        // Only ordinals 2 and 3 toast, with the success and failure text; any other save state
        // does nothing. Toast duration 0 is Toast.LENGTH_SHORT.
        int ordinalEnumVal = ((ResultUiState) uiState.getValue()).saveState.ordinal();
        if (ordinalEnumVal == 2) {
            Toast.makeText(context, "Saved to your gallery", 0).show();
            // Moving saveState back to IDLE keeps the same outcome from being toasted again when
            // this effect reruns.
            exportViewModel.resetState();
        } else if (ordinalEnumVal == 3) {
            Toast.makeText(context, "Couldn't save the image", 0).show();
            exportViewModel.resetState();
        }
        return Unit.INSTANCE;
    }
}
