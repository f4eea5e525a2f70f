package app.capture2;

import K3.z_2;

import N3.E_2;
import N3.J_2;
import N3.V_2;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.W;
import androidx.lifecycle.ViewModel;

import imaging.ImageOptions;
import imaging.ImageProcessor;

import java.io.File;

public final class PhotoViewModel extends ViewModel {
    public final Context context;
    public final ImageProcessor processor;
    public final V_2 stateFlow;
    public final E_2 uiState;

    public PhotoViewModel(Context context, ImageProcessor processor) {
        this.context = context;
        this.processor = processor;
        // The initial state passes null for all three values.
        this.stateFlow = J_2.b(new CaptureUiState(null, null, null, 7));
        this.uiState = new E_2(this.stateFlow);
    }

    public final void processPhoto(Uri uri, ImageOptions options, File file) {
        V_2 stateFlow = this.stateFlow;
        // Switch to the processing state, then run the work in the view model's scope
        CaptureUiState processingState = CaptureUiState.copyWithStatus((CaptureUiState) stateFlow.getValue(), CaptureStatus.PROCESSING, 2);
        stateFlow.l(null, processingState);
        // Each call launches a new ProcessPhotoJob. Nothing here cancels or waits for an earlier
        // one.
        z_2.q(W.h(this), null, null, new ProcessPhotoJob(file, this, uri, options, null), 3);
    }
}
