/*
 * Runs one deferred no-argument call on a single stored target, with kind choosing both the call
 * and the type the target is cast to. The types are a ViewHolder, a Filament View, an
 * AtomicReference, a Context and a SurfaceView for kinds 0 to 4, and a TextureView for any other
 * kind.
 */
package io.github.sceneview;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.filament.View;

import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceViewThunk implements functions.Action {
    // Selects the call and how target is cast.
    public final int kind;
    /**
     * A target that does not match its kind's type fails with ClassCastException only when
     * invoke() runs, not at construction.
     */
    public final Object target;

    public SurfaceViewThunk(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SceneKt$SceneView$8$1.d((holder.ViewHolder) this.target);
            case 1:
                return SceneKt.R((View) this.target);
            case 2:
                return SceneKt.g0((AtomicReference) this.target);
            case 3:
                return SceneKt.l((Context) this.target);
            case 4:
                return SceneRenderer.b((SurfaceView) this.target);
            default:
                return SceneRenderer.a((TextureView) this.target);
        }
    }
}
