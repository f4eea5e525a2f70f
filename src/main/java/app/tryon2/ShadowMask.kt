package app.tryon2

/** The shadow the model casts on a garment: a 24 by 48 grid of multipliers (1 leaves it as it is). */
class ShadowMask {
    var multipliers: FloatArray = FloatArray(24 * 48) { 1f }
}
