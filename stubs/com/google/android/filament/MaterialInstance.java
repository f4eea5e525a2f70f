package com.google.android.filament;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN for Filament's MaterialInstance: only the setters the app (and the SceneView
 * stand-in's material helpers) call. It keeps each parameter's last value so a test can read what
 * the scene would draw with.
 */
public class MaterialInstance {
    private final Material material;
    private final Map<String, Object> parameters = new LinkedHashMap<>();

    public MaterialInstance(Material material) {
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }

    public void setParameter(String name, float x) {
        parameters.put(name, x);
    }

    public void setParameter(String name, Texture texture, TextureSampler sampler) {
        parameters.put(name, texture);
    }

    /** Stand-in only: the value last set for [name] (a Float or a Texture), or null. */
    public Object getParameter(String name) {
        return parameters.get(name);
    }
}
