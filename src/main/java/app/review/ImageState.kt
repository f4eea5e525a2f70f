package app.review

import app.avatar.BodyRegion

/** Where the background removal is. */
enum class LoadState { EMPTY, READY, PROCESSING }

/**
 * The garment review: the cutout PNG at [path] with its size and [coverage] (the share of
 * the frame the garment covers), the "Remove background" switch, the garment's kind, and whether
 * the cutout editor is open.
 */
data class ImageState @JvmOverloads constructor(
    val status: LoadState = LoadState.EMPTY,
    val path: String? = null,
    val cutoutWidth: Int = 0,
    val cutoutHeight: Int = 0,
    val coverage: Float = 0f,
    val removeBackground: Boolean = true,
    val category: BodyRegion = BodyRegion.UPPER_BODY,
    val editing: Boolean = false,
)
