package telrevel.capture

/** Where a garment photo came from. */
enum class DraftSource { CAMERA, GALLERY }
