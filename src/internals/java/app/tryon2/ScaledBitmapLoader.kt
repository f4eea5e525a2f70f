/*
 * Decodes an image file in two passes. The first reads only its dimensions. The second decodes the
 * pixels, subsampled by a factor that BitmapLoader.calculateSampleSize derives from those
 * dimensions and 160.
 */
package app.tryon2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import telrevel.matting.BitmapLoader

internal class ScaledBitmapLoader(private val path: String) {

    fun load(): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        // Non-positive dimensions mean the file is missing or not a decodable image, so the full
        // decode is skipped.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

        val options = BitmapFactory.Options().apply {
            inSampleSize = BitmapLoader.calculateSampleSize(bounds.outWidth, bounds.outHeight, 160)
        }
        return BitmapFactory.decodeFile(path, options)
    }
}
