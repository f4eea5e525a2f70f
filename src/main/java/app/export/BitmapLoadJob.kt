package app.export

import app.model.TryOnResult
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// • reads result bitmap on IO dispatcher
internal suspend fun BitmapLoadJob(
    viewModel: ExportViewModel,
    source: TryOnResult,
) {
    // • load path and bitmap on IO thread
    val (path, bitmap) = withContext(Dispatchers.IO) {
        // The pair is built off the main thread; the state write below runs after withContext
        // returns, back on the caller's dispatcher.
        loadResultBitmap(viewModel, source)
    }

    // • update ui state based on result
    viewModel.mutableState.value = when {

        // • bitmap not found
        bitmap == null -> {
            // A fresh state carrying only phase, so every other field takes its default and
            // any earlier bitmap or path is dropped.
            ResultUiState(
                phase = ResultLoadState.ERROR
            )
        }

        // • bitmap loaded successfully
        else -> {
            // Also a fresh state, so fields not passed here go back to their defaults.
            ResultUiState(
                phase = ResultLoadState.READY,
                image = bitmap,
                imagePath = path,
            )
        }
    }
}
