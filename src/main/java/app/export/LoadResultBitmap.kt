package app.export

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.history.HistoryEntry
import app.model.TryOnResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID
import telrevel.matting.BitmapLoader

/**
 * Makes sure the request's image has a copy in the history directory, reusing
 * an existing entry for the same request while its file still exists, and
 * decodes that copy (or the original image when no copy could be made),
 * downsampled to at most 1600 px.
 *
 * Returns the decoded path together with the bitmap, which is null when the
 * file has no readable image bounds.
 */
suspend fun loadResultBitmap(
    viewModel: ExportViewModel,
    request: TryOnResult,
): Pair<String, Bitmap?> = withContext(Dispatchers.IO) {
    // Falls back to "Model" when no current model is available.
    val modelName = viewModel.currentModel()?.displayName ?: "Model"
    val store = viewModel.store
    var copyPath: String? = null

    // Holding the store's lock makes the lookup, copy and write one step, so concurrent loads of
    // one request under this lock do not add two entries.
    synchronized(store.lock) {
        val sourceFile = File(request.imagePath)
        // If the source is missing, copyPath stays null and decoding falls back to
        // request.imagePath.
        if (sourceFile.exists()) {
            val existing = store.entries().firstOrNull { it.requestId == request.id }
            // The entry's copy is its imagePath.
            if (existing != null && File(existing.imagePath).exists()) {
                copyPath = existing.imagePath
            } else {
                val entryId = UUID.randomUUID().toString()
                val dest = File(store.directory, "${entryId}.jpg")
                // A failed copy is swallowed; copyPath stays null and the original path is decoded
                // instead.
                runCatching { sourceFile.copyTo(dest, overwrite = false) }
                    .onSuccess {
                        copyPath = dest.absolutePath
                        // The whole list, with the new entry appended, is passed to writeEntries.
                        store.writeEntries(
                            store.entries() + HistoryEntry(
                                entryId,
                                request.id,
                                dest.absolutePath,
                                request.avatarId,
                                modelName,
                                request.region,
                                System.currentTimeMillis(),
                            )
                        )
                    }
            }
        }
    }

    val maxDim = 1600
    val path = copyPath ?: request.imagePath
    // Reads only the dimensions without allocating pixels; an unreadable file leaves them
    // non-positive.
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, bounds)
    val bitmap = if (bounds.outWidth > 0 && bounds.outHeight > 0) {
        val opts = BitmapFactory.Options().apply {
            inSampleSize = BitmapLoader.calculateSampleSize(bounds.outWidth, bounds.outHeight, maxDim)
        }
        BitmapFactory.decodeFile(path, opts)
    } else {
        null
    }

    return@withContext path to bitmap
}
