package app.model

import app.avatar.BodyRegion
import app.avatar.Fabric

/** A saved garment: its cutout image at [path], its kind and its fabric. */
data class Garment(val id: String, @JvmField val path: String, val region: BodyRegion, val fabric: Fabric = Fabric.STANDARD)
