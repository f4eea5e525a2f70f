/*
 * Defers a call that needs both a Filament Engine and an Android Context. The pair is captured at
 * construction, and invoke() passes it to one of three SceneKt functions picked by kind. Any kind
 * other than 0 or 1 takes SceneKt.H.
 */
package io.github.sceneview;

import android.content.Context;

import com.google.android.filament.Engine;

public final class EngineContextThunk implements functions.Action {
    public final int kind;
    public final Engine engine;
    public final Context context;

    public EngineContextThunk(Engine engine, Context context, int kind) {
        this.kind = kind;
        this.engine = engine;
        this.context = context;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SceneKt.g(this.engine, this.context);
            case 1:
                return SceneKt.F(this.engine, this.context);
            default:
                return SceneKt.H(this.engine, this.context);
        }
    }
}
