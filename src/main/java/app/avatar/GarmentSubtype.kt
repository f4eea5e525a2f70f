package app.avatar

/** The garment shell models there are (GarmentPresets). */
enum class GarmentSubtype { T_SHIRT, HOODIE, PANTS, DRESS }
