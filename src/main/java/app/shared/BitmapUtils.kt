package app.shared

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.avatar.Avatar
import kotlin.math.max
import kotlin.math.roundToInt

/** The models' pictures for the try-on. */
object BitmapUtils {
    /** The model's picture from the assets, [size] px tall, as a mutable bitmap the renderer may recycle. */
    fun loadAvatarBitmap(context: Context, avatar: Avatar, size: Int): Bitmap {
        val source = context.assets.open(avatar.imageAssetName).use { BitmapFactory.decodeStream(it) }
            ?: error("unreadable model picture ${avatar.imageAssetName}")
        val width = max(1, (source.width * size.toFloat() / source.height).roundToInt())
        val scaled = Bitmap.createScaledBitmap(source, width, size, true)
        if (scaled !== source) source.recycle()
        return if (scaled.isMutable && scaled.config == Bitmap.Config.ARGB_8888) scaled else scaled.copy(Bitmap.Config.ARGB_8888, true)
    }
}
