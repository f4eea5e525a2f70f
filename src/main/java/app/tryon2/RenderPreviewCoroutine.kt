/*
 * Prepares the renderer's inputs. It loads the avatar bitmap at 1280 and each layer's garment
 * bitmap, derives normal maps and one texture set, and builds a positioned GarmentInput for each
 * layer that has a preset shell. Everything is written to uiState in one update.
 */
package app.tryon2

import android.graphics.BitmapFactory
import app.avatar.GarmentInput
import app.avatar.GarmentPresets
import app.avatar.GarmentTextures
import app.avatar.MaterialParams
import app.avatar.ShellTransform
import app.avatar.Avatar
import app.avatar.AvatarItem
import app.avatar.RelativeBounds
import kotlinx.coroutines.flow.update
import app.shared.BitmapUtils
import kotlin.math.PI

internal suspend fun renderPreview(viewModel: TryOnViewModel, avatar: Avatar, layers: List<AvatarItem>) {
    // Any failure is swallowed and leaves the state unchanged.
    runCatching {
        val avatarBitmap = BitmapUtils.loadAvatarBitmap(viewModel.context, avatar, 1280)
        val garments = layers.map { layer ->
            BitmapFactory.decodeFile(layer.garment.path)
        }
        // One entry a layer, null where its file is missing or undecodable, so index i stays layer i.
        val normals = garments.map { bmp -> bmp?.let { GarmentTextures.normalMap(it) } }
        // The texture maps come from the first garment that decoded; they are null if none did.
        val maps = garments.firstNotNullOfOrNull { it }?.let { GarmentTextures.buildMaps(it) }
        val instances = layers.mapIndexedNotNull { i, layer ->
            val shell = GarmentPresets.garments[layer.garment.region] ?: return@mapIndexedNotNull null
            val albedo = garments.getOrNull(i)
            val normal = normals.getOrNull(i)
            val bounds = avatar.regionBounds[layer.garment.region] ?: RelativeBounds(0f, 0f, 1f, 1f)
            val shading = layer.garment.fabric.shadingParams()
            val material = MaterialParams(shading.pbrRoughness, shading.pbrReflectance, shading.pbrClearcoat)
            val cx = (bounds.left + bounds.right) / 2f
            val cy = (bounds.top + bounds.bottom) / 2f
            val scale = layer.adjustment.scale
            // The region centre is mapped from 0..1 to -1..1 (a centre of 0.75 gives 0.5) before
            // the layer offset is added. Rotation is converted from degrees to radians.
            GarmentInput(shell, albedo, normal, material, ShellTransform((cx - .5f) * 2f + layer.adjustment.offsetX, (cy - .5f) * 2f + layer.adjustment.offsetY, layer.adjustment.rotation * (PI.toFloat() / 180f), scale, scale, scale))
        }
        // filterNotNull drops missing bitmaps, so these lists need not line up index-for-index
        // with layers or instances.
        viewModel.uiState.update {
            it.copy(
                garmentBitmaps = garments.filterNotNull(),
                garmentNormals = normals.filterNotNull(),
                avatarBitmap = avatarBitmap,
                garmentTextures = maps,
                avatarId = avatar.id,
                garmentInstances = instances,
            )
        }
    }
}
