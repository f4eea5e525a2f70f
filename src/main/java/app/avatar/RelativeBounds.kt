package app.avatar

/** A rectangle in fractions (0..1) of a picture's width and height. */
data class RelativeBounds(val left: Float, val top: Float, val right: Float, val bottom: Float)
