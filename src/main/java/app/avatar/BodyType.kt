package app.avatar

/**
 * Declared in order of size: the avatar scale reads the ordinal (0.92, 1.0, 1.12, 1.22), so the
 * average body keeps scale 1.0.
 */
enum class BodyType { SLIM, AVERAGE, CURVY, PLUS }
