package com.google.android.filament.gltfio;

import com.google.android.filament.MaterialInstance;

/**
 * STAND-IN for Filament's glTF instance (filament gltfio; SceneView calls it ModelInstance): only
 * what the app calls, plus the asset it was loaded from, for a test to read.
 */
public class FilamentInstance {
    private final String assetPath;
    private final MaterialInstance[] materialInstances;

    public FilamentInstance(String assetPath, MaterialInstance[] materialInstances) {
        this.assetPath = assetPath;
        this.materialInstances = materialInstances;
    }

    public MaterialInstance[] getMaterialInstances() {
        return materialInstances;
    }

    /** Stand-in only: the asset path the model was loaded from. */
    public String getAssetPath() {
        return assetPath;
    }
}
