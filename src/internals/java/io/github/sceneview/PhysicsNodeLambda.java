/*
 * Stores the geometry of a physics-related node call so it can run later as a two-argument
 * function, with kind choosing which of two functions receives it. Each constructor fills the same
 * fields, fixes kind, and puts either a SceneScope or a FloorProvider into holder. invoke() casts
 * its arguments to an InitMaskCoroutine and an int and forwards everything to SceneScope.I or
 * PhysicsNodeKt.a.
 */
package io.github.sceneview;

import dev.romainguy.kotlin.math.Float3;

import io.github.sceneview.node.FloorProvider;
import io.github.sceneview.node.Node;
import io.github.sceneview.node.PhysicsNodeKt;

import runtime.InitMaskCoroutine;

public final class PhysicsNodeLambda implements functions.BinaryFunction {
    // 0 holds a SceneScope, 1 holds a FloorProvider; set by the constructor used.
    public final int kind;
    /**
     * Typed as Object so one field can serve both constructors; invoke() casts it back according
     * to kind.
     */
    public final Object holder;
    public final Node node;
    public final float width;
    public final float height;
    public final Float3 offset;
    public final float radius;
    public final float depth;
    public final int segments;
    public final int rings;

    public PhysicsNodeLambda(SceneScope scope, Node node, float width, float height, Float3 offset, float radius, float depth, int segments, int rings) {
        this.kind = 0;
        this.holder = scope;
        this.node = node;
        this.width = width;
        this.height = height;
        this.offset = offset;
        this.radius = radius;
        this.depth = depth;
        this.segments = segments;
        this.rings = rings;
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                InitMaskCoroutine initMaskCoroutine = (InitMaskCoroutine) first;
                // Unboxing a null second argument throws NullPointerException, and a value that is
                // not an Integer throws ClassCastException.
                int intValue = (Integer) second;
                int segments = this.segments;
                int rings = this.rings;
                return SceneScope.I((SceneScope) this.holder, this.node, this.width, this.height, this.offset, this.radius, this.depth, segments, rings, initMaskCoroutine, intValue);
            }
            default: {
                InitMaskCoroutine initMaskCoroutine = (InitMaskCoroutine) first;
                int intValue = (Integer) second;
                int segments = this.segments;
                int rings = this.rings;
                // Here holder is passed seventh, after depth, whereas the SceneScope call above
                // takes it first.
                return PhysicsNodeKt.a(this.node, this.width, this.height, this.offset, this.radius, this.depth, (FloorProvider) this.holder, segments, rings, initMaskCoroutine, intValue);
            }
        }
    }

    public PhysicsNodeLambda(Node node, float width, float height, Float3 offset, float radius, float depth, FloorProvider floorProvider, int segments, int rings) {
        this.kind = 1;
        this.node = node;
        this.width = width;
        this.height = height;
        this.offset = offset;
        this.radius = radius;
        this.depth = depth;
        this.holder = floorProvider;
        this.segments = segments;
        this.rings = rings;
    }
}
