package com.google.android.filament;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for Filament's Engine (com.google.android.filament:filament-android), which this build
 * cannot fetch: only what the app calls. It owns no GPU context; it only stands for one.
 */
public class Engine {
    /** Stand-in only: the textures built on this engine and not yet destroyed. */
    public final List<Texture> textures = new ArrayList<>();

    private Engine() {
    }

    public static Engine create() {
        return new Engine();
    }

    public void destroyTexture(Texture texture) {
        textures.remove(texture);
    }
}
