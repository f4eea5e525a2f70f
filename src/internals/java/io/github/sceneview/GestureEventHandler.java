/*
 * Adapts a four-argument callback to gesture handling. It casts its arguments to two MotionEvents,
 * a Node and a Float2 point, then passes them to SceneKt.r when kind is 0 and to SceneKt.L for any
 * other kind.
 */
package io.github.sceneview;

import android.view.MotionEvent;

import dev.romainguy.kotlin.math.Float2;

import io.github.sceneview.node.Node;

public final class GestureEventHandler implements functions.ComposableLambda {
    public final int kind;

    public GestureEventHandler(int kind) {
        this.kind = kind;
    }

    @Override // functions.ComposableLambda
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        int kind = this.kind;
        // All four casts run before the switch, so a wrong argument type fails with
        // ClassCastException whichever kind is set.
        MotionEvent firstEvent = (MotionEvent) first;
        MotionEvent secondEvent = (MotionEvent) second;
        Node node = (Node) third;
        Float2 point = (Float2) fourth;
        switch (kind) {
            case 0:
                return SceneKt.r(firstEvent, secondEvent, node, point);
            default:
                return SceneKt.L(firstEvent, secondEvent, node, point);
        }
    }
}
