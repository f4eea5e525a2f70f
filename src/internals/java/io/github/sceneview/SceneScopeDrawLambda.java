/*
 * Holds the vectors, size and material for one SceneScope drawing call, so they can be supplied
 * later as a two-argument function. invoke() reads the stored fields into locals and forwards them
 * to SceneScope.D, followed by the InitMaskCoroutine and int it receives, and returns that result.
 * The local copies do not change what is passed, since every field is final.
 */
package io.github.sceneview;

import functions.TernaryFunction;

import com.google.android.filament.MaterialInstance;

import dev.romainguy.kotlin.math.Float2;
import dev.romainguy.kotlin.math.Float3;

import runtime.InitMaskCoroutine;

public final class SceneScopeDrawLambda implements functions.BinaryFunction {
    public final SceneScope scope;
    public final Float3 position;
    public final Float3 rotation;
    public final Float3 scale;
    public final Float2 size;
    public final MaterialInstance material;
    public final Float3 tint;
    public final Float3 offset;
    public final Float3 normal;
    /**
     * Both transform and callback are handed to SceneScope.D without being called by this class.
     */
    public final functions.SelectCallback transform;
    public final TernaryFunction callback;
    public final int segments;
    public final int steps;
    public final int layers;

    public SceneScopeDrawLambda(SceneScope scope, Float3 position, Float3 rotation, Float3 scale, Float2 size, MaterialInstance material, Float3 tint, Float3 offset, Float3 normal, functions.SelectCallback transform, TernaryFunction callback, int segments, int steps, int layers) {
        this.scope = scope;
        this.position = position;
        this.rotation = rotation;
        this.scale = scale;
        this.size = size;
        this.material = material;
        this.tint = tint;
        this.offset = offset;
        this.normal = normal;
        this.transform = transform;
        this.callback = callback;
        this.segments = segments;
        this.steps = steps;
        this.layers = layers;
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object first, Object second) {
        InitMaskCoroutine initMaskCoroutine = (InitMaskCoroutine) first;
        // A null or non-Integer second argument fails here, before SceneScope.D is reached.
        int intValue = (Integer) second;
        Float3 position = this.position;
        Float3 rotation = this.rotation;
        Float3 scale = this.scale;
        Float2 size = this.size;
        MaterialInstance material = this.material;
        Float3 tint = this.tint;
        Float3 offset = this.offset;
        Float3 normal = this.normal;
        int steps = this.steps;
        int layers = this.layers;
        SceneScope scope = this.scope;
        return SceneScope.D(scope, position, rotation, scale, size, material, tint, offset, normal, this.transform, this.callback, this.segments, steps, layers, initMaskCoroutine, intValue);
    }
}
