/*
 * Pairs a LightNode with a SceneNodeManager. Given a ContinuationArg at call time, it forwards all
 * three to SceneKt.k for kind 0 or to SceneKt.o for any other kind, and returns that call's
 * result.
 */
package io.github.sceneview;

import io.github.sceneview.node.LightNode;

import runtime.ContinuationArg;

public final class LightNodeSceneCallback implements functions.SelectCallback {
    public final int kind;
    public final LightNode light;
    public final SceneNodeManager manager;

    public LightNodeSceneCallback(LightNode light, SceneNodeManager manager, int kind) {
        this.kind = kind;
        this.light = light;
        this.manager = manager;
    }

    @Override // functions.SelectCallback
    public final Object invoke(Object argument) {
        int kind = this.kind;
        // The argument is cast before the switch, so a value that is not a ContinuationArg fails
        // for every kind.
        ContinuationArg continuationArg = (ContinuationArg) argument;
        switch (kind) {
            case 0:
                return SceneKt.k(this.light, this.manager, continuationArg);
            default:
                return SceneKt.o(this.light, this.manager, continuationArg);
        }
    }
}
