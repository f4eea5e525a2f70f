/*
 * Captures the state needed for one model-loading step of the scene view, so it can run later as a
 * no-argument action. invoke() passes every captured value, in constructor order, to
 * SceneKt$SceneView$13$1.e and returns its result. The AtomicReference, the AtomicLong and the
 * StateHolder fields are held by reference. Any change the callee makes through them is therefore
 * seen by every other holder of the same objects, and changes made elsewhere before the call are
 * seen by the callee.
 */
package io.github.sceneview;

import io.github.sceneview.loaders.ModelLoader;
import io.github.sceneview.node.CameraNode;
import io.github.sceneview.node.Node;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import runtime.StateHolder;

public final class ModelLoadThunk implements functions.Action {
    public final ModelLoader modelLoader;
    public final AtomicReference reference;
    public final StateHolder callbackA;
    public final SceneAutoCenterState centerState;
    public final Node node;
    public final StateHolder callbackB;
    public final StateHolder callbackC;
    public final SceneAutoFitState fitState;
    public final CameraNode cameraNode;
    public final StateHolder callbackD;
    /**
     * A primitive stored once at construction, so it keeps that moment's value however much time
     * passes before invoke() runs.
     */
    public final long timestamp;
    /**
     * Unlike timestamp, this is a shared mutable counter, so its value at call time can differ
     * from its value at construction.
     */
    public final AtomicLong counter;

    public ModelLoadThunk(ModelLoader modelLoader, AtomicReference reference, StateHolder callbackA, SceneAutoCenterState centerState, Node node, StateHolder callbackB, StateHolder callbackC, SceneAutoFitState fitState, CameraNode cameraNode, StateHolder callbackD, long timestamp, AtomicLong counter) {
        this.modelLoader = modelLoader;
        this.reference = reference;
        this.callbackA = callbackA;
        this.centerState = centerState;
        this.node = node;
        this.callbackB = callbackB;
        this.callbackC = callbackC;
        this.fitState = fitState;
        this.cameraNode = cameraNode;
        this.callbackD = callbackD;
        this.timestamp = timestamp;
        this.counter = counter;
    }

    @Override // functions.Action
    public final Object invoke() {
        CameraNode cameraNode = this.cameraNode;
        StateHolder callbackD = this.callbackD;
        return SceneKt$SceneView$13$1.e(this.modelLoader, this.reference, this.callbackA, this.centerState, this.node, this.callbackB, this.callbackC, this.fitState, cameraNode, callbackD, this.timestamp, this.counter);
    }
}
