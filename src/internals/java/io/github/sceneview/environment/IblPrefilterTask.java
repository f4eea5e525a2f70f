/*
 * Defers one of two IBLPrefilter computations on a stored prefilter. The no-argument invoke
 * returns computeFirstValue when mode is 0, and computeSecondValue otherwise.
 */
package io.github.sceneview.environment;

import A3.a_2;

public final class IblPrefilterTask implements a_2 {
    /** Selects which function {@link #invoke} runs. */
    public final int mode;
    public final IBLPrefilter prefilter;

    public IblPrefilterTask(IBLPrefilter prefilter, int mode) {
        this.mode = mode;
        this.prefilter = prefilter;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return IBLPrefilter.computeFirstValue(prefilter);
            // Any mode other than 0, including negative values, lands here.
            default:
                return IBLPrefilter.computeSecondValue(prefilter);
        }
    }
}
