package app.avatar

/**
 * A model the garment is tried on: its picture in the assets ([imageAssetName]), its pose and
 * where each garment region sits on it ([regionBounds], fractions of the picture).
 */
class Avatar(
    val id: String,
    val name: String,
    val poseAssetName: String,
    val skinTone: SkinTone,
    val bodyType: BodyType,
    val pose: PoseFacing,
    bounds: Map<BodyRegion, RelativeBounds>,
    val imageAssetName: String,
) {
    val regionBounds: Map<BodyRegion, RelativeBounds> = bounds
}
