/*
 * Seven haptic presets; getEntries returns the same value, built once from values() when the enum
 * class initializes.
 */
package io.github.sceneview.haptic;

import m0.a_2;

public enum HapticPreset {
    Light,
    Medium,
    Heavy,
    Success,
    Warning,
    Error,
    Selection;

    private static final t3.a_2 entries = a_2.h(values());

    public static t3.a_2 getEntries() {
        return entries;
    }
}
