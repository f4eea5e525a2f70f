package app.tryon

import android.graphics.BitmapFactory
import telrevel.matting.BitmapLoader
import kotlinx.coroutines.CoroutineScope

/** Decodes the image at [path] with its longer edge at most about [maxEdge] px; null when it can't be read. */
class LoadImageJob(val path: String?, val maxEdge: Int) : suspend (CoroutineScope) -> Any? {
	override suspend fun invoke(scope: CoroutineScope): Any? {
		if (path == null) return null
		val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
		BitmapFactory.decodeFile(path, bounds)
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
		val options = BitmapFactory.Options().apply { inSampleSize = BitmapLoader.calculateSampleSize(bounds.outWidth, bounds.outHeight, maxEdge) }
		return BitmapFactory.decodeFile(path, options)
	}
}
