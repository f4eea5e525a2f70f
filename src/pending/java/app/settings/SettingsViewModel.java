package app.settings;

import K3.z_2;

import N3.E_2;
import N3.J_2;
import N3.V_2;

import android.content.Context;

import androidx.lifecycle.W;
import androidx.lifecycle.b0_2;

import app.data.GarmentStore;

public final class SettingsViewModel extends b0_2 {
    public final Context context;
    public final GarmentStore garmentCache;
    public final V_2 mutableState;
    public final E_2 uiState;

    public SettingsViewModel(Context context, GarmentStore garmentStore) {
        this.context = context;
        this.garmentCache = garmentStore;
        // The state starts with savedCount 0 and both flags false. CountLoadJob is launched right
        // away, so the count starts loading when the view model is created.
        V_2 stateFlow = J_2.b(new SettingsUiState(0, false, false));
        this.mutableState = stateFlow;
        this.uiState = new E_2(stateFlow);
        z_2.q(W.h(this), null, null, new CountLoadJob(this, null), 3);
    }
}
