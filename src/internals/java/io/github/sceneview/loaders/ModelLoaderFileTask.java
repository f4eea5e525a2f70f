/*
 * Pairs a File with a variant index so that invoke, given a String, returns one of three
 * ModelLoader path resolutions for that file.
 */
package io.github.sceneview.loaders;

import A3.c_2;

import java.io.File;

public final class ModelLoaderFileTask implements c_2 {
    /** Selects which function {@link #invoke} runs. */
    public final int kind;
    public final File file;

    public ModelLoaderFileTask(File file, int variant) {
        this.kind = variant;
        this.file = file;
    }

    @Override
    public final Object invoke(Object p0) {
        // Kinds 0 and 1 pick the first two resolvers, and any other value falls through to
        // resolveThirdFilePath. The argument must be a String or null, or the cast throws.
        switch (kind) {
            case 0:
                return ModelLoader.resolveFirstFilePath(file, (String) p0);
            case 1:
                return ModelLoader.resolveSecondFilePath(file, (String) p0);
            default:
                return ModelLoader.resolveThirdFilePath(file, (String) p0);
        }
    }
}
