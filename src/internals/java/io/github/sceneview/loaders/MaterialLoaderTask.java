/*
 * Defers one of thirteen MaterialLoader computations on a stored loader until invoke. invoke takes
 * no arguments and returns the chosen method's result. The kind index comes from the constructor's
 * variant argument and stays fixed for the instance's life.
 */
package io.github.sceneview.loaders;

import A3.a_2;

public final class MaterialLoaderTask implements a_2 {
    /** Selects which function {@link #invoke} runs. */
    public final int kind;
    public final MaterialLoader loader;

    /**
     * The variant argument becomes kind. The loader is kept for every later call, and nothing is
     * computed here.
     */
    public MaterialLoaderTask(MaterialLoader loader, int variant) {
        this.kind = variant;
        this.loader = loader;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MaterialLoader.computeFirstValue(loader);
            case 1:
                return MaterialLoader.computeSecondValue(loader);
            case 2:
                return MaterialLoader.computeThirdValue(loader);
            case 3:
                return MaterialLoader.computeFourthValue(loader);
            case 4:
                return MaterialLoader.computeFifthValue(loader);
            case 5:
                return MaterialLoader.computeSixthValue(loader);
            case 6:
                return MaterialLoader.computeSeventhValue(loader);
            case 7:
                return MaterialLoader.computeEighthValue(loader);
            case 8:
                return MaterialLoader.computeNinthValue(loader);
            case 9:
                return MaterialLoader.computeTenthValue(loader);
            case 10:
                return MaterialLoader.computeEleventhValue(loader);
            case 11:
                return MaterialLoader.computeTwelfthValue(loader);
            // Kind 12, and every value outside 0 to 11 including negatives, reaches
            // computeThirteenthValue. An out-of-range index therefore never throws; it silently
            // picks this method.
            default:
                return MaterialLoader.computeThirteenthValue(loader);
        }
    }
}
