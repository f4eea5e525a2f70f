package telrevel.matting

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

object BitmapLoader {

    /**
     * Smallest power-of-two sample size that brings the long side down to at most maxDimension * 2.
     */
    fun calculateSampleSize(srcW: Int, srcH: Int, maxDimension: Int): Int {
        val largest = if (srcW > srcH) srcW else srcH
        var sample = 1
        // Example: 3000 x 2000 with maxDimension 512 gives 4, since 3000/4 = 750 is the first
        // result at or below 1024.
        while (largest / sample > maxDimension * 2) {
            sample *= 2
        }
        return sample
    }

    /** Bitmap scaled to fit within maxDimension preserving aspect ratio; the source is recycled when replaced. */
    fun scaleBitmap(source: Bitmap, maxDimension: Int): Bitmap {
        val largest = if (source.width > source.height) source.width else source.height
        if (largest <= maxDimension) return source
        // Example: 2000 x 1500 with maxDimension 1000 gives factor 0.5 and 1000 x 750; the max(1)
        // keeps very thin images from reaching zero size.
        val factor = maxDimension.toFloat() / largest
        val targetWidth = Math.max(1, (source.width * factor).toInt())
        val targetHeight = Math.max(1, (source.height * factor).toInt())
        val scaled = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true)
        // Recycle only when a new bitmap came back, so the returned bitmap is never a recycled
        // one; callers must not reuse source afterwards.
        if (scaled !== source) source.recycle()
        return scaled
    }

    /** Loads a Bitmap from a Uri, downscaling so the long edge is at most maxDimension. */
    fun loadBitmap(context: Context, uri: Uri, maxDimension: Int): Bitmap? {
        // Read the whole source so both decoders can work from the same bytes.
        val bytes: ByteArray? = try {
            // The whole source is held in memory; any exception, including permission failures, is
            // logged and treated like a missing stream.
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Throwable) {
            Log.w("ClosetlyImaging", "openInputStream failed for " + uri, e)
            null
        }
        if (bytes == null) {
            Log.w("ClosetlyImaging", "openInputStream returned null for " + uri)
            return null
        }
        if (bytes.isEmpty()) {
            Log.w("ClosetlyImaging", "Source is empty (0 bytes) for " + uri)
            return null
        }

        // Prefer ImageDecoder on API 28+ and fall back to BitmapFactory if it fails.
        val modern: Bitmap? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    val src = ImageDecoder.createSource(ByteBuffer.wrap(bytes))
                    // The listener only picks a coarse power-of-two sample; scaleBitmap below
                    // brings the long side down to maxDimension exactly.
                    ImageDecoder.decodeBitmap(src, SampleSizeHeaderListener(maxDimension))
                } catch (e: Throwable) {
                    Log.w("ClosetlyImaging", "ImageDecoder failed, falling back to BitmapFactory", e)
                    null
                }
            } else {
                null
            }
        if (modern != null) {
            // This path returns before the EXIF step below, which runs only for BitmapFactory
            // decodes.
            return scaleBitmap(modern, maxDimension)
        }

        // Read the bounds first to pick a sample size.
        val bounds = BitmapFactory.Options()
        // A bounds-only decode allocates no pixels; unreadable data leaves outWidth or outHeight
        // non-positive, which is rejected next.
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            Log.w(
                "ClosetlyImaging",
                "BitmapFactory could not read bounds (mime=" +
                    bounds.outMimeType +
                    ", size=" +
                    bytes.size +
                    "B)"
            )
            return null
        }

        val decodeOptions = BitmapFactory.Options()
        // Example: 4000 x 3000 with maxDimension 1024 gives 2, decoding to 2000 x 1500 before the
        // final scale.
        decodeOptions.inSampleSize = calculateSampleSize(bounds.outWidth, bounds.outHeight, maxDimension)
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
        val decoded: Bitmap? =
            try {
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, decodeOptions)
            } catch (e: Throwable) {
                Log.w("ClosetlyImaging", "BitmapFactory.decodeByteArray threw (mime=" + bounds.outMimeType + ")", e)
                null
            }
        if (decoded == null) {
            Log.w("ClosetlyImaging", "BitmapFactory.decodeByteArray returned null (mime=" + bounds.outMimeType + ")")
            return null
        }

        // Apply the EXIF orientation; an unreadable tag counts as no rotation.
        val result = decoded.let {
            val degrees =
                runCatching {
                    bytes.inputStream().use { stream ->
                        val exif = ExifInterface(stream)
                        // Only EXIF orientations 3, 6 and 8 are applied; mirrored orientations and
                        // a missing tag fall through to no rotation.
                        when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                            ExifInterface.ORIENTATION_ROTATE_180 -> 180
                            ExifInterface.ORIENTATION_ROTATE_90 -> 90
                            ExifInterface.ORIENTATION_ROTATE_270 -> 270
                            else -> 0
                        }
                    }
                }.getOrDefault(0)
            if (degrees != 0) {
                val matrix = Matrix()
                matrix.postRotate(degrees.toFloat())
                // A 90 or 270 degree rotation swaps width and height; filtering smooths the
                // resampled pixels.
                val rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
                // Recycle only when a separate bitmap was produced, so the returned bitmap stays
                // usable.
                if (rotated !== decoded) decoded.recycle()
                rotated
            } else {
                decoded
            }
        }
        return scaleBitmap(result, maxDimension)
    }

    /** Writes a Bitmap as a JPEG file in the app's cache dir and returns the File. */
    fun saveJpeg(context: Context, bitmap: Bitmap, prefix: String): File {
        val dir = File(context.cacheDir, "garments")
        // The mkdirs result is ignored; if the directory cannot be created the stream constructor
        // below throws.
        dir.mkdirs()
        // Names use the current millisecond, so two saves with the same prefix in the same
        // millisecond overwrite each other.
        val target = File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(target).use { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 92, out) }
        return target
    }

    /** Writes a Bitmap as a PNG file in the app's cache dir and returns the File. */
    fun savePng(context: Context, bitmap: Bitmap, prefix: String): File {
        val dir = File(context.cacheDir, "garments")
        dir.mkdirs()
        val target = File(dir, prefix + "_" + System.currentTimeMillis() + ".png")
        // PNG is lossless, so the quality value has no effect here.
        FileOutputStream(target).use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        return target
    }

    /**
     * Downscales the bitmap so its long side is at most 256 px and returns the 8-bit luminance of each pixel.
     */
    fun toGrayscalePixels(bitmap: Bitmap): Pixels {
        val sourceLong = Math.max(bitmap.width, bitmap.height)
        // Example: a 1024 x 768 bitmap scales by 0.25 to 256 x 192; smaller bitmaps are read as
        // they are.
        val scale = if (sourceLong > 256) 256f / sourceLong else 1.0f
        val width = Math.max(1, (bitmap.width * scale).toInt())
        val height = Math.max(1, (bitmap.height * scale).toInt())
        val scaled = if (scale < 1.0f) {
            Bitmap.createScaledBitmap(bitmap, width, height, true)
        } else {
            bitmap
        }
        val count = width * height
        val pixels = IntArray(count)
        scaled.getPixels(pixels, 0, width, 0, 0, width, height)
        // Only the temporary scaled copy is recycled; the caller's bitmap is left intact.
        if (scaled !== bitmap) scaled.recycle()
        val result = IntArray(count)
        var i = 0
        while (i < count) {
            val color = pixels[i]
            // Alpha is ignored, so transparent pixels are weighted by their color channels alone.
            val blue = color and 255
            val green = color ushr 8 and 255
            val red = color ushr 16 and 255
            // Rec.601 luminance in integer arithmetic: Y = (299*R + 587*G + 114*B) / 1000
            val luminance = (red * 299 + green * 587 + blue * 114) / 1000
            result[i] = luminance
            i += 1
        }
        return Pixels(width, height, result)
    }
}
