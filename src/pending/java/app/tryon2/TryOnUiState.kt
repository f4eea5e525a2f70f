package app.tryon2

import android.graphics.Bitmap
import avatar.GarmentInstance
import app.avatar.GarmentMaps
import avatar.RenderMode
import collect.AvatarItem

data class TryOnUiState(
    val phase: TryOnPhase = TryOnPhase.LOADING,
    val preview: Bitmap? = null,
    val layers: List<AvatarItem> = emptyList(),
    val selectedLayerId: String? = null,
    val renderMode: RenderMode = RenderMode.LEGACY_2D,
    val garmentBitmaps: List<Bitmap> = emptyList(),
    val garmentNormals: List<Bitmap> = emptyList(),
    val avatarBitmap: Bitmap? = null,
    val garmentTextures: GarmentMaps? = null,
    val avatarId: String? = null,
    val garmentInstances: List<GarmentInstance> = emptyList(),
) {
    /**
     * Null when no layer's garment id equals selectedLayerId; with duplicate ids, the first
     * matching layer wins.
     */
    val selectedLayer: AvatarItem?
        get() = layers.find { it.garment.id == selectedLayerId }
}
