package app.avatar

/** The body region, and so the kind, of a garment. */
enum class BodyRegion(val label: String) {
    UPPER_BODY("Top"),
    OUTERWEAR("Outerwear"),
    LOWER_BODY("Bottom"),
    DRESS("Dress"),
    SHOES("Shoes"),
    ACCESSORY("Accessory"),
    UNKNOWN("Other"),
}
