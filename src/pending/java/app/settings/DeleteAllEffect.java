package app.settings;

import K3.w_2;

import N3.V_2;

import android.content.Context;
import android.widget.Toast;

import m3.o_2;

import s0.c0_2;

public final class DeleteAllEffect extends s3.i implements A3.e_2 {
    public final c0_2 bitmap;
    public final SettingsViewModel imagePath;
    public final Context context;

    public DeleteAllEffect(Context context, SettingsViewModel settingsViewModel, c0_2 uiState, q3.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.imagePath = settingsViewModel;
        this.bitmap = uiState;
    }

    @Override
    public final q3.c_2 create(Object obj, q3.c_2 continuation) {
        Context context = this.context;
        SettingsViewModel viewModel = this.imagePath;
        c0_2 uiState = this.bitmap;
        return new DeleteAllEffect(context, viewModel, uiState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteAllEffect) create((w_2) obj, (q3.c_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r3.a_2 coroutineSingletons = r3.a_2.COROUTINE_SUSPENDED;
        m0.c_2.y(obj);
        SettingsViewModel viewModel = this.imagePath;
        c0_2 uiState = this.bitmap;
        Context context = this.context;
        // The toast is shown only while justDeleted is set.
        if (((SettingsUiState) uiState.getValue()).justDeleted) {
            Toast.makeText(context, "All data deleted", 0).show();
            V_2 mutableStateFlow = viewModel.mutableState;
            // Mask 3 keeps savedCount and deleting from the current state, so the 0 and false
            // arguments are ignored. justDeleted drops to false, so a rerun of this effect won't
            // toast again.
            mutableStateFlow.l(null, SettingsUiState.copy((SettingsUiState) mutableStateFlow.getValue(), 0, false, 3));
        }
        return o_2.a;
    }
}
