package app.export;

import K3.z_2;

import N3.E_2;
import N3.J_2;
import N3.V_2;

import android.content.Context;

import androidx.lifecycle.W;
import androidx.lifecycle.b0_2;

import app.data.GarmentStore;
import app.model.TryOnResult;
import app.repository.TryOnRepository;

public final class ExportViewModel extends b0_2 {
    public final Context context;
    public final GarmentStore garmentCache;
    public final TryOnRepository repository;
    public final V_2 mutableState;
    public final E_2 uiState;

    public ExportViewModel(Context context, TryOnRepository tryOnRepository, GarmentStore garmentStore) {
        this.context = context;
        this.repository = tryOnRepository;
        this.garmentCache = garmentStore;
        V_2 stateFlow = J_2.b(new ResultUiState(null, null, null, 15));
        this.mutableState = stateFlow;
        this.uiState = new E_2(stateFlow);
        TryOnResult result = (TryOnResult) tryOnRepository.currentResult.getValue();
        // With no current result there is nothing to load, so the state goes straight to EMPTY and
        // BitmapLoadJob is never started.
        if (result == null) {
            stateFlow.l(null, new ResultUiState(LoadState.EMPTY, null, null, 14));
        } else {
            z_2.q(W.h(this), null, null, new BitmapLoadJob(this, result, null), 3);
        }
    }

    /**
     * Puts saveState back to IDLE and keeps every other field.
     */
    public final void resetState() {
        V_2 mutableStateFlow = this.mutableState;
        ResultUiState copy = ResultUiState.copy((ResultUiState) mutableStateFlow.getValue(), SaveResult.IDLE);
        mutableStateFlow.getClass();
        mutableStateFlow.l(null, copy);
    }

    public final void save() {
        V_2 mutableStateFlow = this.mutableState;
        String str = ((ResultUiState) mutableStateFlow.getValue()).imagePath;
        // There is nothing to save without a path. While a save is SAVING, further calls return
        // here, so repeated taps never start parallel save jobs.
        if (str == null || ((ResultUiState) mutableStateFlow.getValue()).saveState == SaveResult.SAVING) {
            return;
        }
        // SAVING is published before the job is launched, so any call made before the job ends
        // hits the guard above.
        ResultUiState copy = ResultUiState.copy((ResultUiState) mutableStateFlow.getValue(), SaveResult.SAVING);
        mutableStateFlow.getClass();
        mutableStateFlow.l(null, copy);
        z_2.q(W.h(this), null, null, new SaveImageJob(this, str, null), 3);
    }
}
