/*
 * Defers one of two SceneScope calls that take the same fifteen stored values plus the two
 * call-time arguments. Kind 0 selects SceneScope.z, and any other kind selects SceneScope.p0. The
 * constructor takes kind last and stores every value unchanged. invoke() casts its first argument
 * to an InitMaskCoroutine and its second to an int, then passes the stored values in constructor
 * order. Because both branches pass identical arguments, the kind alone decides which function
 * runs.
 */
package io.github.sceneview;

import functions.TernaryFunction;

import com.google.android.filament.MaterialInstance;

import dev.romainguy.kotlin.math.Float3;

import runtime.InitMaskCoroutine;

public final class SceneScopeInvoker implements functions.BinaryFunction {
    // Selects which SceneScope call invoke() forwards to.
    public final int kind;
    public final SceneScope scope;
    public final float width;
    public final float height;
    public final Float3 center;
    /**
     * The ints index and count are forwarded fifth and sixth, between center and material.
     */
    public final int index;
    public final int count;
    public final MaterialInstance material;
    public final Float3 position;
    public final Float3 rotation;
    public final Float3 scale;
    public final functions.SelectCallback transform;
    public final TernaryFunction callback;
    public final int segments;
    public final int steps;
    public final int layers;

    public SceneScopeInvoker(SceneScope scope, float width, float height, Float3 center, int index, int count, MaterialInstance material, Float3 position, Float3 rotation, Float3 scale, functions.SelectCallback transform, TernaryFunction callback, int segments, int steps, int layers, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.width = width;
        this.height = height;
        this.center = center;
        this.index = index;
        this.count = count;
        this.material = material;
        this.position = position;
        this.rotation = rotation;
        this.scale = scale;
        this.transform = transform;
        this.callback = callback;
        this.segments = segments;
        this.steps = steps;
        this.layers = layers;
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        // This cast runs before the switch, so a wrong first argument fails for both kinds. The
        // second argument is unboxed inside each branch, where a null throws NullPointerException.
        InitMaskCoroutine initMaskCoroutine = (InitMaskCoroutine) first;
        switch (kind) {
            case 0: {
                int intValue = (Integer) second;
                float width = this.width;
                float height = this.height;
                Float3 center = this.center;
                MaterialInstance material = this.material;
                Float3 position = this.position;
                Float3 rotation = this.rotation;
                Float3 scale = this.scale;
                int steps = this.steps;
                int layers = this.layers;
                SceneScope scope = this.scope;
                return SceneScope.z(scope, width, height, center, this.index, this.count, material, position, rotation, scale, this.transform, this.callback, this.segments, steps, layers, initMaskCoroutine, intValue);
            }
            // Reached for kind 1 and for every other non-zero value.
            default: {
                int intValue = (Integer) second;
                float width = this.width;
                float height = this.height;
                Float3 center = this.center;
                MaterialInstance material = this.material;
                Float3 position = this.position;
                Float3 rotation = this.rotation;
                Float3 scale = this.scale;
                int steps = this.steps;
                int layers = this.layers;
                SceneScope scope = this.scope;
                return SceneScope.p0(scope, width, height, center, this.index, this.count, material, position, rotation, scale, this.transform, this.callback, this.segments, steps, layers, initMaskCoroutine, intValue);
            }
        }
    }
}
