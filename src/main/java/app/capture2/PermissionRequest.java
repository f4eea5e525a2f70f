/*
 * Wraps a result launcher. When invoked, it launches it with the input that kind selects and
 * returns Unit.INSTANCE either way.
 */
package app.capture2;

import android.Manifest;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 launches the photo picker for images only; any other kind asks for the camera
 * permission.
 */
public final class PermissionRequest implements Function0<Unit> {
    public final int kind;
    /**
     * The launcher is held as a raw type, so the compiler checks no input type. It must be
     * registered for a contract that takes a PickVisualMediaRequest when kind is 0, and a
     * permission string for any other kind.
     */
    public final ManagedActivityResultLauncher launcher;

    public PermissionRequest(ManagedActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Unit invoke() {
        switch(kind){
            case 0:
                {
                    ActivityResultContracts.PickVisualMedia.ImageOnly mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
                    PickVisualMediaRequest.Builder request = new PickVisualMediaRequest.Builder();
                    // Only the media type is set before build(); the builder's other settings keep
                    // their defaults.
                    request.setMediaType(mediaType);

                    launcher.launch(request.build());
                    return Unit.INSTANCE;
                }

            default:
                launcher.launch(Manifest.permission.CAMERA);

                return Unit.INSTANCE;
        }
    }
}
