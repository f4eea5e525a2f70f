package app.model

/** A saved garment: its image file at [filePath]. */
data class Garment(@JvmField val filePath: String)
