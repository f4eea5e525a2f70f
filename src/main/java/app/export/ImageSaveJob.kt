/*
 * Copies an existing image file into the device's shared images collection through the
 * ContentResolver and returns whether it worked. It checks the file exists, builds MediaStore
 * metadata (a name from the current time in milliseconds and a JPEG MIME type, plus a Pictures
 * subfolder and a pending flag on Android Q and later), inserts a row, then streams the file's
 * bytes into it. On Q and later the pending flag is cleared after the copy, and if any step of the
 * copy fails the inserted row is deleted. The work is blocking I/O, and SaveImageJob runs it on
 * the IO dispatcher.
 */
package app.export

import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream

// • saves image to public gallery
internal fun ImageSaveJob(
    viewModel: ExportViewModel,
    imagePath: String,
): Boolean {

    val context = viewModel.context

    // • ensure file exists
    val file = File(
        imagePath
    )

    // A missing source file returns false before any MediaStore row exists, so there is nothing to
    // clean up.
    if (
        !file.exists()
    ) {
        return false
    }

    val resolver =
        context.contentResolver

    // • prepare media store metadata
    val contentValues =
        android.content.ContentValues().apply {

            put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                "TelreVel_${System.currentTimeMillis()}.jpg"
            )

            put(
                MediaStore.MediaColumns.MIME_TYPE,
                "image/jpeg"
            )

            // Both columns are written only on API 29 (Q) and above, matching the same version
            // check used to pick the collection and to clear the pending flag later.
            if (
                android.os.Build.VERSION.SDK_INT >=
                android.os.Build.VERSION_CODES.Q
            ) {

                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    "${android.os.Environment.DIRECTORY_PICTURES}/TelreVel"
                )

                // A pending value of 1 keeps the new item hidden from other apps until it is set
                // back to 0 after the bytes are written.
                put(
                    MediaStore.MediaColumns.IS_PENDING,
                    1
                )
            }
        }

    // • choose appropriate media store collection
    val collection =
        when {

            android.os.Build.VERSION.SDK_INT >=
                    android.os.Build.VERSION_CODES.Q -> {

                MediaStore.Images.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL_PRIMARY
                )
            }

            else -> {

                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
        }

    // • insert new media item
    val uri =
        resolver.insert(
            collection,
            contentValues
        )
            ?: return false

    // Failures from opening the stream, copying or updating are caught here. The insert above is
    // outside this block, so a null insert returns false with no cleanup.
    val result = runCatching {

        // • open output stream
        (resolver.openOutputStream(
            uri
        ) ?: throw IllegalStateException("Could not open output stream")).use { out ->

            // • copy image bytes
            FileInputStream(
                file
            ).use { input ->

                input.copyTo(
                    out
                )
            }
        }

        if (
            android.os.Build.VERSION.SDK_INT >=
            android.os.Build.VERSION_CODES.Q
        ) {

            val updateValues =
                android.content.ContentValues().apply {

                    put(
                        MediaStore.MediaColumns.IS_PENDING,
                        0
                    )
                }

            // This runs only after both streams have been closed by use, so the item becomes
            // visible only once its bytes are complete.
            resolver.update(
                uri,
                updateValues,
                null,
                null
            )
        }
    }

    if (
        result.isFailure
    ) {

        // • remove the half-written entry, ignoring failures
        runCatching {

            // Errors from this delete are swallowed, so the function still returns false rather
            // than throwing.
            resolver.delete(
                uri,
                null,
                null
            )
        }
    }

    return result.isSuccess
}
