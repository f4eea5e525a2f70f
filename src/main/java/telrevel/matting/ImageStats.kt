package telrevel.matting

/** A photo's sharpness (variance of its Laplacian) and mean brightness, and the flags read from them. */
data class ImageStats(
    val laplacianVariance: Double,
    val meanBrightness: Double,
    val isBlurry: Boolean,
    val isDark: Boolean,
    val isBright: Boolean,
)
