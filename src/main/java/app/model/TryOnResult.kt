package app.model

import app.avatar.BodyRegion

/** A finished try-on, handed from the try-on to the result screen: its JPEG at [imagePath]. */
data class TryOnResult(val id: String, val avatarId: String, val region: BodyRegion, val imagePath: String)
