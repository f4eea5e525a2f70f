package com.google.android.filament;

/**
 * STAND-IN for Filament's Engine (com.google.android.filament:filament-android), which this build
 * cannot fetch: only what the app calls. It owns no GPU context; it only stands for one.
 */
public class Engine {
    private Engine() {
    }

    public static Engine create() {
        return new Engine();
    }
}
