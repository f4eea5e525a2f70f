/*
 * Decodes a downscaled bitmap from a file path on the IO dispatcher, then writes it into the
 * Compose state, where null means it could not be decoded.
 */
package app.tryon2

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun previewLoad(
    receiver: MutableState<Bitmap?>,
    path: String,
) {
    val decoded = withContext(Dispatchers.IO) {
        ScaledBitmapLoader(path).load()
    }
    receiver.value = decoded
}
