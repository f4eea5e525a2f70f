/*
 * Binds a glTF FilamentInstance, its display settings and two callbacks so they can be supplied
 * later as a two-argument function. When invoked with an InitMaskCoroutine and an Integer, it
 * appends those two to the eighteen stored values. It then forwards the lot, in constructor order,
 * to SceneScope.y0 and returns that result. Nothing is computed here; the object only keeps the
 * values between construction and call.
 */
package io.github.sceneview;

import functions.TernaryFunction;

import com.google.android.filament.gltfio.FilamentInstance;

import dev.romainguy.kotlin.math.Float3;

import runtime.InitMaskCoroutine;

public final class FilamentInstanceLambda implements functions.BinaryFunction {
    public final SceneScope scope;
    public final FilamentInstance instance;
    public final boolean visible;
    public final String name;
    public final boolean flag;
    public final float scale;
    /**
     * Boxed Float, so unlike the primitive scale above it can hold null, and it is forwarded as
     * is.
     */
    public final Float intensity;
    public final Float3 position;
    public final Float3 rotation;
    public final Float3 direction;
    public final Float3 scaleVector;
    public final boolean flagA;
    public final boolean flagB;
    /**
     * Both callbacks are passed to SceneScope.y0 without being called here.
     */
    public final functions.SelectCallback callback;
    public final TernaryFunction callbackB;
    public final int indexA;
    public final int indexB;
    public final int indexC;

    public FilamentInstanceLambda(SceneScope scope, FilamentInstance instance, boolean visible, String name, boolean flag, float scale, Float intensity, Float3 position, Float3 rotation, Float3 direction, Float3 scaleVector, boolean flagA, boolean flagB, functions.SelectCallback callback, TernaryFunction callbackB, int indexA, int indexB, int indexC) {
        this.scope = scope;
        this.instance = instance;
        this.visible = visible;
        this.name = name;
        this.flag = flag;
        this.scale = scale;
        this.intensity = intensity;
        this.position = position;
        this.rotation = rotation;
        this.direction = direction;
        this.scaleVector = scaleVector;
        this.flagA = flagA;
        this.flagB = flagB;
        this.callback = callback;
        this.callbackB = callbackB;
        this.indexA = indexA;
        this.indexB = indexB;
        this.indexC = indexC;
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object first, Object second) {
        // The first argument must be an InitMaskCoroutine and the second a non-null Integer. A
        // null second argument throws NullPointerException when unboxed to int, and any other type
        // throws ClassCastException.
        InitMaskCoroutine initMaskCoroutine = (InitMaskCoroutine) first;
        int intValue = (Integer) second;
        int indexB = this.indexB;
        int indexC = this.indexC;
        return SceneScope.y0(this.scope, this.instance, this.visible, this.name, this.flag, this.scale, this.intensity, this.position, this.rotation, this.direction, this.scaleVector, this.flagA, this.flagB, this.callback, this.callbackB, this.indexA, indexB, indexC, initMaskCoroutine, intValue);
    }
}
