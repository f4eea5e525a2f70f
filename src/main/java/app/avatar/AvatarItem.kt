package app.avatar

import app.model.Garment

/** A garment worn in the try-on, with the user's fit adjustment. */
data class AvatarItem(val garment: Garment, val adjustment: Adjustment = Adjustment())

/** The fit of a layer: size, tilt in degrees, and offsets as fractions of the picture. */
data class Adjustment(val scale: Float = 1f, val rotation: Float = 0f, val offsetX: Float = 0f, val offsetY: Float = 0f)
