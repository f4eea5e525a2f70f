/*
 * Bundles a SceneRenderer, a Display, a callback, a window manager and two shared atomic holders
 * for later use. When a Context arrives, SceneKt.e (kind 0) or SceneKt.A (any other kind) receives
 * all of them plus that Context. The stored callback is forwarded without being called here.
 */
package io.github.sceneview;

import android.content.Context;
import android.view.Display;

import io.github.sceneview.node.ViewNode;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class WindowDisplayCallback implements functions.SelectCallback {
    public final int kind;
    public final SceneRenderer renderer;
    public final boolean flag;
    public final Display display;
    public final functions.SelectCallback callback;
    /**
     * The reference and initialized fields are shared holders, so any update the target function
     * makes through them is visible to every other holder of the same objects.
     */
    public final AtomicReference reference;
    public final AtomicBoolean initialized;
    public final ViewNode.WindowManager windowManager;

    public WindowDisplayCallback(SceneRenderer renderer, boolean flag, Display display, functions.SelectCallback callback, AtomicReference reference, AtomicBoolean initialized, ViewNode.WindowManager windowManager, int kind) {
        this.kind = kind;
        this.renderer = renderer;
        this.flag = flag;
        this.display = display;
        this.callback = callback;
        this.reference = reference;
        this.initialized = initialized;
        this.windowManager = windowManager;
    }

    @Override // functions.SelectCallback
    public final Object invoke(Object argument) {
        int kind = this.kind;
        // The Context is cast before the switch, so any other argument type fails with
        // ClassCastException whichever kind is set.
        Context context = (Context) argument;
        switch (kind) {
            case 0:
                return SceneKt.e(this.renderer, this.flag, this.display, this.callback, this.reference, this.initialized, this.windowManager, context);
            default:
                return SceneKt.A(this.renderer, this.flag, this.display, this.callback, this.reference, this.initialized, this.windowManager, context);
        }
    }
}
