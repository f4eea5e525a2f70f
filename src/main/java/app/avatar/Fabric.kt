package app.avatar

/** How a garment drapes and takes light; the renderer's shading rows follow this order. */
enum class Fabric(val label: String) {
    STANDARD("Standard"),
    STRETCH("Stretch"),
    STRUCTURED("Structured"),
    GLOSSY("Glossy"),
    SHEER("Sheer"),
}
