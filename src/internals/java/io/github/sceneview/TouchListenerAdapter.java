/*
 * Lets a stored callback receive Android touch events by implementing View.OnTouchListener. It
 * hands the callback, view and event to SceneRenderer.c for kind 0 or to SceneRenderer.d
 * otherwise.
 */
package io.github.sceneview;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListenerAdapter implements View.OnTouchListener {
    public final int kind;
    public final functions.SelectCallback callback;

    public TouchListenerAdapter(int kind, functions.SelectCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned boolean goes straight back to Android, where true marks the touch event as
        // consumed by this listener.
        switch (this.kind) {
            case 0:
                return SceneRenderer.c(this.callback, view, motionEvent);
            default:
                return SceneRenderer.d(this.callback, view, motionEvent);
        }
    }
}
