/*
 * Maps one argument to a result by forwarding it to a static function picked by the kind fixed at
 * construction. Kinds 0 to 4 cast the argument to a particular scene node type and call into
 * SceneScope. Kinds 5 to 28 cast it to a Float and call into Easing. Every other kind, negative
 * ones included, casts it to a Float3 and calls VectorConverters. The instance keeps no state
 * beyond kind, so one object can serve any number of calls.
 */
package io.github.sceneview;

import dev.romainguy.kotlin.math.Float3;

import io.github.sceneview.animation.Easing;
import io.github.sceneview.animation.VectorConverters;
import io.github.sceneview.node.CapsuleNode;
import io.github.sceneview.node.CylinderNode;
import io.github.sceneview.node.LightNode;
import io.github.sceneview.node.LineNode;
import io.github.sceneview.node.ModelNode;

/**
 * Implements the single-argument callback interface, so a kind number can stand in for one
 * specific function reference.
 */
public final class EasingDispatcher implements functions.SelectCallback {
    // Selects which scene or easing function invoke() forwards to.
    public final int kind;

    public EasingDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // functions.SelectCallback
    public final Object invoke(Object argument) {
        // The cast in each branch must match the kind: an instance built with kind 3 that is
        // handed a ModelNode fails with ClassCastException before any LineNode call is made.
        switch (this.kind) {
            case 0:
                return SceneScope.H((LightNode) argument);
            case 1:
                return SceneScope.f((CapsuleNode) argument);
            case 2:
                return SceneScope.a0((ModelNode) argument);
            case 3:
                return SceneScope.a((LineNode) argument);
            case 4:
                return SceneScope.A((CylinderNode) argument);
            // Kinds 5 through 28 all take a Float, so the same boxed value can be passed to any of
            // them, and the kind alone decides which Easing function receives it.
            case 5:
                return Easing.o((Float) argument);
            case 6:
                return Easing.x((Float) argument);
            case 7:
                return Easing.l((Float) argument);
            case 8:
                return Easing.w((Float) argument);
            case 9:
                return Easing.s((Float) argument);
            case 10:
                return Easing.p((Float) argument);
            case 11:
                return Easing.r((Float) argument);
            case 12:
                return Easing.i((Float) argument);
            case 13:
                return Easing.j((Float) argument);
            case 14:
                return Easing.e((Float) argument);
            case 15:
                return Easing.g((Float) argument);
            case 16:
                return Easing.a((Float) argument);
            case 17:
                return Easing.k((Float) argument);
            case 18:
                return Easing.v((Float) argument);
            case 19:
                return Easing.m((Float) argument);
            case 20:
                return Easing.u((Float) argument);
            case 21:
                return Easing.q((Float) argument);
            case 22:
                return Easing.z((Float) argument);
            case 23:
                return Easing.n((Float) argument);
            case 24:
                return Easing.h((Float) argument);
            case 25:
                return Easing.b((Float) argument);
            case 26:
                return Easing.c((Float) argument);
            case 27:
                return Easing.y((Float) argument);
            case 28:
                return Easing.f((Float) argument);
            // Reached for kind 29 and for any value outside 0 to 28, so a mistyped kind lands here
            // and fails on the Float3 cast rather than being rejected.
            default:
                return VectorConverters.b((Float3) argument);
        }
    }
}
