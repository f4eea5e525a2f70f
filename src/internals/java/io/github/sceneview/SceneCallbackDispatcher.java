/*
 * Binds one target object, whose type depends on kind, and forwards it with the single call
 * argument to a SceneKt function. Kinds 0 to 3, and every kind other than 0 to 4, cast the
 * argument to a ContinuationArg. Kind 4 instead treats both the target and the argument as
 * Strings.
 */
package io.github.sceneview;

import android.media.MediaPlayer;

import io.github.sceneview.collision.CollisionSystem;
import io.github.sceneview.loaders.EnvironmentLoader;
import io.github.sceneview.node.ViewNode;

import runtime.ContinuationArg;

public final class SceneCallbackDispatcher implements functions.SelectCallback {
    // Selects the SceneKt call and how target is cast.
    public final int kind;
    /**
     * Typed as Object so one class covers every kind. A target of the wrong type for its kind
     * fails with ClassCastException only when invoke() runs.
     */
    public final Object target;

    public SceneCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.SelectCallback
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return SceneKt.V((MediaPlayer) this.target, (ContinuationArg) argument);
            case 1:
                return SceneKt.D((CollisionSystem) this.target, (ContinuationArg) argument);
            case 2:
                return SceneKt.S((SceneRenderer) this.target, (ContinuationArg) argument);
            case 3:
                return SceneKt.a0((EnvironmentLoader) this.target, (ContinuationArg) argument);
            case 4:
                return SceneKt.d0((String) this.target, (String) argument);
            default:
                return SceneKt.I((ViewNode.WindowManager) this.target, (ContinuationArg) argument);
        }
    }
}
