/*
 * An immutable snapshot of the try-on screen. It holds the phase, the preview, the edited layers
 * and the selection, plus the bitmaps and garment inputs that renderPreview fills in.
 */
package app.tryon2

import android.graphics.Bitmap
import app.avatar.AvatarItem
import app.avatar.GarmentInput
import app.avatar.GarmentMaps
import app.avatar.RenderEngine

data class TryOnUiState(
    val phase: TryOnStatus = TryOnStatus.LOADING,
    val preview: Bitmap? = null,
    val layers: List<AvatarItem> = emptyList(),
    val selectedLayerId: String? = null,
    val renderMode: RenderEngine = RenderEngine.LEGACY_2D,
    val garmentBitmaps: List<Bitmap> = emptyList(),
    val garmentNormals: List<Bitmap> = emptyList(),
    val avatarBitmap: Bitmap? = null,
    val garmentTextures: GarmentMaps? = null,
    val avatarId: String? = null,
    val garmentInstances: List<GarmentInput> = emptyList(),
) {
    /**
     * The layer whose garment id equals selectedLayerId, or null when no layer matches.
     */
    val selectedLayer: AvatarItem?
        get() = layers.find { it.garment.id == selectedLayerId }
}
