package telrevel.capture

import telrevel.matting.ImageStats

/** A garment photo saved as a draft JPEG, with its size, source and quality. */
data class CachedFile(
    val path: String,
    val width: Int,
    val height: Int,
    val source: DraftSource,
    val quality: ImageStats,
)
