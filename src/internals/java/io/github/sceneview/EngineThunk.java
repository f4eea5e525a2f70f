/*
 * Captures a Filament Engine and, when run with no arguments, hands it to one of four SceneKt
 * functions chosen by kind. Kinds 0 to 2 pick specific functions, and any other value falls
 * through to SceneKt.C.
 */
package io.github.sceneview;

import com.google.android.filament.Engine;

public final class EngineThunk implements functions.Action {
    public final int kind;
    public final Engine engine;

    public EngineThunk(Engine engine, int kind) {
        this.kind = kind;
        this.engine = engine;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SceneKt.m(this.engine);
            case 1:
                return SceneKt.G(this.engine);
            case 2:
                return SceneKt.T(this.engine);
            default:
                return SceneKt.C(this.engine);
        }
    }
}
