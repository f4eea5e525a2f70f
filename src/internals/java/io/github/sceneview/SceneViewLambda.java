/*
 * Captures the whole configuration of a scene view so it can be supplied later as a two-argument
 * function. This covers the Filament engine, renderer, scene and view, the loaders, lights,
 * camera, collision system, gesture handling, observer and callbacks. invoke() picks SceneKt.c0
 * for kind 0, SceneKt.O for kind 1 and SceneKt.n0 for any other kind. Each target receives the
 * same thirty stored values in constructor order, followed by the InitMaskCoroutine and int
 * received at call time. The object computes nothing itself; it only keeps the values between
 * construction and call.
 */
package io.github.sceneview;

import functions.TernaryFunction;

import layout.LayoutModifier;

import com.google.android.filament.Engine;
import com.google.android.filament.Renderer;
import com.google.android.filament.Scene;
import com.google.android.filament.View;

import io.github.sceneview.collision.CollisionSystem;
import io.github.sceneview.environment.Environment;
import io.github.sceneview.gesture.CameraGestureDetector;
import io.github.sceneview.gesture.GestureDetector;
import io.github.sceneview.loaders.EnvironmentLoader;
import io.github.sceneview.loaders.MaterialLoader;
import io.github.sceneview.loaders.ModelLoader;
import io.github.sceneview.node.CameraNode;
import io.github.sceneview.node.LightNode;
import io.github.sceneview.node.ViewNode;

import observer.SceneObserver;

import runtime.InitMaskCoroutine;

/**
 * Implements the two-argument function interface, so the bundled configuration can be handed over
 * as a single object.
 */
public final class SceneViewLambda implements functions.BinaryFunction {
    // Selects which SceneKt call invoke() forwards to.
    public final int kind;
    /**
     * Forwarded as the first argument of each target call.
     */
    public final LayoutModifier lambdaContext;
    public final SurfaceType surfaceType;
    public final Engine engine;
    public final ModelLoader modelLoader;
    public final MaterialLoader materialLoader;
    public final EnvironmentLoader environmentLoader;
    public final View view;
    public final boolean clearEnabled;
    public final RenderQuality quality;
    public final boolean flagA;
    public final boolean flagB;
    public final Renderer renderer;
    public final Scene scene;
    public final Environment environment;
    /**
     * The mainLight and fillLight fields are two separate LightNode references passed in that
     * order, so swapping them at construction swaps their positions in the target call.
     */
    public final LightNode mainLight;
    public final LightNode fillLight;
    public final CameraNode cameraNode;
    public final CollisionSystem collisionSystem;
    public final CameraGestureDetector.CameraManipulator cameraManipulator;
    public final ViewNode.WindowManager windowManager;
    public final GestureDetector.OnGestureListener gestureListener;
    /**
     * The callback, callbackB and frameCallback fields are function objects that invoke() forwards
     * without calling; any of them runs only if the target function calls it.
     */
    public final functions.BinaryFunction callback;
    public final SceneObserver observer;
    /**
     * Typed with the lifecycle library's own type and forwarded unchanged.
     */
    public final androidx.lifecycle.q_2 lifecycleOwner;
    public final functions.SelectCallback callbackB;
    public final TernaryFunction frameCallback;
    /**
     * The width, height, x and y fields are the last four stored values and are forwarded just
     * before the two call-time arguments.
     */
    public final int width;
    public final int height;
    public final int x;
    public final int y;

    /**
     * Kind is the last constructor parameter, right after the four ints, so a call site that swaps
     * kind with y still compiles but selects a different target function.
     */
    public SceneViewLambda(LayoutModifier lambdaContext, SurfaceType surfaceType, Engine engine, ModelLoader modelLoader, MaterialLoader materialLoader, EnvironmentLoader environmentLoader, View view, boolean clearEnabled, RenderQuality quality, boolean flagA, boolean flagB, Renderer renderer, Scene scene, Environment environment, LightNode mainLight, LightNode fillLight, CameraNode cameraNode, CollisionSystem collisionSystem, CameraGestureDetector.CameraManipulator cameraManipulator, ViewNode.WindowManager windowManager, GestureDetector.OnGestureListener gestureListener, functions.BinaryFunction callback, SceneObserver observer, androidx.lifecycle.q_2 lifecycleOwner, functions.SelectCallback callbackB, TernaryFunction frameCallback, int width, int height, int x, int y, int kind) {
        this.kind = kind;
        this.lambdaContext = lambdaContext;
        this.surfaceType = surfaceType;
        this.engine = engine;
        this.modelLoader = modelLoader;
        this.materialLoader = materialLoader;
        this.environmentLoader = environmentLoader;
        this.view = view;
        this.clearEnabled = clearEnabled;
        this.quality = quality;
        this.flagA = flagA;
        this.flagB = flagB;
        this.renderer = renderer;
        this.scene = scene;
        this.environment = environment;
        this.mainLight = mainLight;
        this.fillLight = fillLight;
        this.cameraNode = cameraNode;
        this.collisionSystem = collisionSystem;
        this.cameraManipulator = cameraManipulator;
        this.windowManager = windowManager;
        this.gestureListener = gestureListener;
        this.callback = callback;
        this.observer = observer;
        this.lifecycleOwner = lifecycleOwner;
        this.callbackB = callbackB;
        this.frameCallback = frameCallback;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        // The first argument is cast before the switch, so a value that is not an
        // InitMaskCoroutine fails with ClassCastException for every kind. The second is unboxed
        // inside each branch, where a null throws NullPointerException.
        InitMaskCoroutine initMaskCoroutine = (InitMaskCoroutine) first;
        switch (kind) {
            case 0: {
                int intValue = (Integer) second;
                int x = this.x;
                int y = this.y;
                return SceneKt.c0(this.lambdaContext, this.surfaceType, this.engine, this.modelLoader, this.materialLoader, this.environmentLoader, this.view, this.clearEnabled, this.quality, this.flagA, this.flagB, this.renderer, this.scene, this.environment, this.mainLight, this.fillLight, this.cameraNode, this.collisionSystem, this.cameraManipulator, this.windowManager, this.gestureListener, this.callback, this.observer, this.lifecycleOwner, this.callbackB, this.frameCallback, this.width, this.height, x, y, initMaskCoroutine, intValue);
            }
            case 1: {
                int intValue = (Integer) second;
                int x = this.x;
                int y = this.y;
                return SceneKt.O(this.lambdaContext, this.surfaceType, this.engine, this.modelLoader, this.materialLoader, this.environmentLoader, this.view, this.clearEnabled, this.quality, this.flagA, this.flagB, this.renderer, this.scene, this.environment, this.mainLight, this.fillLight, this.cameraNode, this.collisionSystem, this.cameraManipulator, this.windowManager, this.gestureListener, this.callback, this.observer, this.lifecycleOwner, this.callbackB, this.frameCallback, this.width, this.height, x, y, initMaskCoroutine, intValue);
            }
            // Reached for kind 2 and for any value other than 0 or 1, negative ones included.
            default: {
                int intValue = (Integer) second;
                int x = this.x;
                int y = this.y;
                return SceneKt.n0(this.lambdaContext, this.surfaceType, this.engine, this.modelLoader, this.materialLoader, this.environmentLoader, this.view, this.clearEnabled, this.quality, this.flagA, this.flagB, this.renderer, this.scene, this.environment, this.mainLight, this.fillLight, this.cameraNode, this.collisionSystem, this.cameraManipulator, this.windowManager, this.gestureListener, this.callback, this.observer, this.lifecycleOwner, this.callbackB, this.frameCallback, this.width, this.height, x, y, initMaskCoroutine, intValue);
            }
        }
    }
}
