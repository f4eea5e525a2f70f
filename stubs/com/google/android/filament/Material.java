package com.google.android.filament;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * STAND-IN for Filament's Material: only what the app calls. It knows the names of its
 * parameters (given by the stand-in model loader), nothing else.
 */
public class Material {
    private final Set<String> parameters;

    public Material(String... parameterNames) {
        this.parameters = new HashSet<>(Arrays.asList(parameterNames));
    }

    public boolean hasParameter(String name) {
        return parameters.contains(name);
    }
}
