/*
 * Symmetric 5x5 kernel whose weights sum to zero: the centre 16 offsets sixteen units of negative
 * weight, so a uniform patch of value v gives 16v − 16v = 0.
 */
package app.avatar;

public abstract class ConvolutionKernel {
    public static final float[][] kernel = new float[][]{
        new float[]{0.0f,  0.0f, -1.0f,  0.0f, 0.0f},
        new float[]{0.0f, -1.0f, -2.0f, -1.0f, 0.0f},
        new float[]{-1.0f,-2.0f, 16.0f, -2.0f,-1.0f},
        new float[]{0.0f, -1.0f, -2.0f, -1.0f, 0.0f},
        new float[]{0.0f,  0.0f, -1.0f,  0.0f, 0.0f}
    };
}
