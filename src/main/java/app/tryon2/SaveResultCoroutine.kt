/*
 * Renders the try-on at 1600 and writes it as a JPEG, recycling the bitmap afterwards. It returns
 * a result with a random id, tagged with the first layer's region.
 */
package app.tryon2

import app.avatar.Avatar
import app.avatar.AvatarItem
import app.model.TryOnResult
import telrevel.matting.BitmapLoader
import java.util.UUID

internal suspend fun saveResult(viewModel: TryOnViewModel, avatar: Avatar, layers: List<AvatarItem>): TryOnResult {
    val bitmap = renderTryOn(viewModel.context, avatar, layers, 1600)
    val image = BitmapLoader.saveJpeg(viewModel.context, bitmap, "result")
    bitmap.recycle()
    // first() throws on an empty layer list.
    val primary = layers.first()
    return TryOnResult(id = UUID.randomUUID().toString(), avatarId = avatar.id, region = primary.garment.region, imagePath = image.absolutePath)
}
