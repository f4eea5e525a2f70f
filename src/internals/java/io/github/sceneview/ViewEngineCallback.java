/*
 * Pairs a Filament Engine with a View. Given a ContinuationArg at call time, it forwards all three
 * to SceneKt.w for kind 0 or to SceneKt.w0 for any other kind, and returns that call's result.
 */
package io.github.sceneview;

import com.google.android.filament.Engine;
import com.google.android.filament.View;

import runtime.ContinuationArg;

public final class ViewEngineCallback implements functions.SelectCallback {
    public final int kind;
    public final Engine engine;
    public final View view;

    public ViewEngineCallback(Engine engine, View view, int kind) {
        this.kind = kind;
        this.engine = engine;
        this.view = view;
    }

    @Override // functions.SelectCallback
    public final Object invoke(Object argument) {
        int kind = this.kind;
        // Cast before the switch, so a wrong argument type fails for both kinds.
        ContinuationArg continuationArg = (ContinuationArg) argument;
        switch (kind) {
            case 0:
                return SceneKt.w(this.engine, this.view, continuationArg);
            default:
                return SceneKt.w0(this.engine, this.view, continuationArg);
        }
    }
}
