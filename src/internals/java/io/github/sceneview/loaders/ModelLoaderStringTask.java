/*
 * Holds a ModelLoader and a base path so that invoke, given a String path, returns one of three
 * ModelLoader resolutions combining the loader, the base path and that path.
 */
package io.github.sceneview.loaders;

import A3.c_2;

public final class ModelLoaderStringTask implements c_2 {
    /** Selects which function {@link #invoke} runs. */
    public final int kind;
    public final ModelLoader loader;
    public final String basePath;

    public ModelLoaderStringTask(ModelLoader loader, String basePath, int variant) {
        this.kind = variant;
        this.loader = loader;
        this.basePath = basePath;
    }

    @Override
    public final Object invoke(Object p0) {
        // This local copy shadows the field, and the switch reads the copy.
        int kind = this.kind;
        String path = (String) p0;
        switch (kind) {
            case 0:
                return ModelLoader.resolveFirstPath(loader, basePath, path);
            case 1:
                return ModelLoader.resolveSecondPath(loader, basePath, path);
            // Every kind other than 0 and 1 resolves through resolveThirdPath.
            default:
                return ModelLoader.resolveThirdPath(loader, basePath, path);
        }
    }
}
