package app.avatar

import android.graphics.Bitmap

/** The texture maps GarmentTextures.buildMaps makes from one garment picture. */
data class GarmentMaps(val albedo: Bitmap, val normal: Bitmap, val occlusion: Bitmap, val curvature: Bitmap)
