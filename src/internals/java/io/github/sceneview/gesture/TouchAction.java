/*
 * Four touch phases; getEntries returns a value built once from values() when the class
 * initializes.
 */
package io.github.sceneview.gesture;

import m0.a_2;

public enum TouchAction {
    DOWN,
    MOVE,
    UP,
    CANCEL;

    private static final t3.a_2 entries = a_2.h(values());

    public static t3.a_2 getEntries() {
        return entries;
    }
}
