package app.history

import app.avatar.BodyRegion

/**
 * A saved look: its copy in the history folder ([imagePath]), the try-on result it came from
 * ([requestId]), that result's avatar ([avatarId]), the model's name and the garment's region.
 */
data class HistoryEntry(
    val id: String,
    val requestId: String,
    val imagePath: String,
    val avatarId: String,
    val modelName: String,
    val region: BodyRegion,
    val createdAtMillis: Long,
)
