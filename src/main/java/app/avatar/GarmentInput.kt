package app.avatar

import android.graphics.Bitmap

/**
 * One garment layer as the 3D scene shows it: its shell model, the textures made from the
 * garment's pixels (colour and normal map; null leaves the shell's own), the fabric's PBR
 * parameters and where the shell sits.
 */
data class GarmentInput(
    val garment: GarmentConfig,
    val colorMap: Bitmap?,
    val normalMap: Bitmap?,
    val material: MaterialParams,
    val transform: ShellTransform,
)
