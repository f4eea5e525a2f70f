/*
 * Provides one listener class that accepts the Android GestureDetector callbacks plus those of the
 * move, rotate and scale detectors, so a subclass overrides only the gestures it handles. Each of
 * the nine move, rotate and scale overrides calls the default method of the named listener
 * interface through Interface.super, so its result is exactly that default. The GestureDetector
 * callbacks come unchanged from SimpleOnGestureListener.
 */
package io.github.sceneview.node;

import android.view.GestureDetector;
import android.view.MotionEvent;

import io.github.sceneview.gesture.MoveGestureDetector;
import io.github.sceneview.gesture.RotateGestureDetector;
import io.github.sceneview.gesture.ScaleGestureDetector;

public class SimpleOnNodeGestureListener
        extends GestureDetector.SimpleOnGestureListener
        implements MoveGestureDetector.SimpleOnMoveListener,
        RotateGestureDetector.SimpleOnRotateListener,
        ScaleGestureDetector.SimpleOnScaleListener,
        OnNodeGestureListener {

    @Override
    public boolean onMove(MoveGestureDetector detector, MotionEvent e) {
        // A subclass that overrides this replaces the delegation. Calling super.onMove from there
        // still reaches the move listener's default.
        return MoveGestureDetector.SimpleOnMoveListener.super.onMove(detector, e);
    }

    @Override
    public boolean onMoveBegin(MoveGestureDetector detector, MotionEvent e) {
        return MoveGestureDetector.SimpleOnMoveListener.super.onMoveBegin(detector, e);
    }

    @Override
    public void onMoveEnd(MoveGestureDetector detector, MotionEvent e) {
        MoveGestureDetector.SimpleOnMoveListener.super.onMoveEnd(detector, e);
    }

    @Override
    public boolean onRotate(RotateGestureDetector detector, MotionEvent e) {
        // Rotate callbacks follow the same begin, update and end pattern as move. Their boolean
        // results are whatever the rotate listener defaults return.
        return RotateGestureDetector.SimpleOnRotateListener.super.onRotate(detector, e);
    }

    @Override
    public boolean onRotateBegin(RotateGestureDetector detector, MotionEvent e) {
        return RotateGestureDetector.SimpleOnRotateListener.super.onRotateBegin(detector, e);
    }

    @Override
    public void onRotateEnd(RotateGestureDetector detector, MotionEvent e) {
        RotateGestureDetector.SimpleOnRotateListener.super.onRotateEnd(detector, e);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector, MotionEvent e) {
        // Scale callbacks likewise forward to the scale listener defaults, and onScaleEnd returns
        // nothing, matching the void end methods of the other two gestures.
        return ScaleGestureDetector.SimpleOnScaleListener.super.onScale(detector, e);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector, MotionEvent e) {
        return ScaleGestureDetector.SimpleOnScaleListener.super.onScaleBegin(detector, e);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector, MotionEvent e) {
        ScaleGestureDetector.SimpleOnScaleListener.super.onScaleEnd(detector, e);
    }
}
