package app.capture2

import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope
import telrevel.capture.DraftSource

/** The processing launched for one photo: [processCapture] in the view model's scope. */
class ProcessPhotoJob(
    private val file: File?,
    private val viewModel: PhotoViewModel,
    private val uri: Uri,
    private val source: DraftSource,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = processCapture(file, viewModel, uri, source)
}
