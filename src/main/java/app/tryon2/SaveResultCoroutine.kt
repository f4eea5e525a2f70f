package app.tryon2

import app.avatar.Avatar
import app.avatar.AvatarItem
import app.model.TryOnResult
import telrevel.matting.BitmapLoader
import java.util.UUID

internal suspend fun saveResult(env: TryOnViewModel, config: Avatar, layers: List<AvatarItem>): TryOnResult {
    val bitmap = renderTryOn(env.context, config, layers, 1600)
    val image = BitmapLoader.saveJpeg(env.context, bitmap, "result")
    bitmap.recycle()
    // Needs at least one layer: first() throws on an empty list after the JPEG is already written.
    val primary = layers.first()
    return TryOnResult(id = UUID.randomUUID().toString(), avatarId = config.id, region = primary.garment.region, imagePath = image.absolutePath)
}
