package app.avatar

/** The body region, and so the kind, of a garment; [warpable] ones follow the body's outline. */
enum class BodyRegion(val label: String, val warpable: Boolean) {
    UPPER_BODY("Top", true),
    OUTERWEAR("Outerwear", true),
    LOWER_BODY("Bottom", true),
    DRESS("Dress", true),
    SHOES("Shoes", false),
    ACCESSORY("Accessory", false),
    UNKNOWN("Other", false),
}
