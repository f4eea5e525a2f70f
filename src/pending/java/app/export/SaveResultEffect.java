package app.export;

import K3.w_2;

import android.content.Context;
import android.widget.Toast;

import m3.o_2;

import s0.c0_2;

/**
 * Shows a toast when a save finishes. The field named bitmap holds the UI state and imagePath
 * holds the view model.
 */
public final class SaveResultEffect extends s3.i implements A3.e_2 {
    public final c0_2 bitmap;
    public final ExportViewModel imagePath;
    public final Context context;

    public SaveResultEffect(Context context, ExportViewModel exportViewModel, c0_2 uiState, q3.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.imagePath = exportViewModel;
        this.bitmap = uiState;
    }

    @Override
    public final q3.c_2 create(Object obj, q3.c_2 continuation) {
        Context context = this.context;
        ExportViewModel exportViewModel = this.imagePath;
        c0_2 uiState = this.bitmap;
        return new SaveResultEffect(context, exportViewModel, uiState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveResultEffect) create((w_2) obj, (q3.c_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r3.a_2 coroutineSingletons = r3.a_2.COROUTINE_SUSPENDED;
        m0.c_2.y(obj);
        ExportViewModel exportViewModel = this.imagePath;
        c0_2 uiState = this.bitmap;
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
        return o_2.a;
    }
}
