/*
 * Holds a LightNode and a callback and, when run with no arguments, gives both to SceneKt.b0 if
 * kind is 0 or to SceneKt.E otherwise. The callback object is passed along unchanged and is not
 * invoked here.
 */
package io.github.sceneview;

import io.github.sceneview.node.LightNode;

public final class LightNodeThunk implements functions.Action {
    public final int kind;
    public final LightNode light;
    public final functions.SelectCallback callback;

    public LightNodeThunk(LightNode light, functions.SelectCallback callback, int kind) {
        this.kind = kind;
        this.light = light;
        this.callback = callback;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SceneKt.b0(this.light, this.callback);
            default:
                return SceneKt.E(this.light, this.callback);
        }
    }
}
