package com.google.android.filament;

/** STAND-IN for Filament's TextureSampler: the default sampler, nothing to set. */
public class TextureSampler {
    public TextureSampler() {
    }
}
