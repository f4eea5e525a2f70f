package app.history

import app.avatar.BodyRegion

/**
 * A saved look: its copy in the history folder ([imagePath]), the try-on result it came from
 * ([requestId]), that result's avatar ([claim]), the model's name and the garment's region.
 */
data class HistoryEntry(
    val id: String,
    val requestId: String,
    val imagePath: String,
    val claim: String,
    val modelName: String,
    val style: BodyRegion,
    val createdAtMillis: Long,
)
