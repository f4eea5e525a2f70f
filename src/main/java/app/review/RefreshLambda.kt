/*
 * Runs one background-removal pass for the review. On the IO dispatcher it decodes, mattes and
 * saves the cutout; back on the caller's dispatcher it writes the outcome into the view model's
 * state. Any exception in those steps, including an undecodable draft, is logged and treated as a
 * failed pass.
 */
package app.review

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import app.avatar.BodyRegion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import telrevel.capture.CachedFile
import telrevel.matting.BitmapLoader

/**
 * The background removal: decodes the draft, runs the processor (matting only with
 * [removeBackground]), writes the cutout PNG and publishes it READY. When it fails, a cutout
 * shown before ([hasImage]) stays; otherwise the review is empty.
 */
class RefreshLambda(
    private val viewModel: LooksViewModel,
    private val hasImage: Boolean,
    private val region: BodyRegion,
    private val source: CachedFile,
    private val removeBackground: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cutout = withContext(Dispatchers.IO) {
            runCatching {
                val photo = BitmapLoader.loadBitmap(viewModel.context, Uri.fromFile(File(source.path)), 1600)
                    ?: error("unreadable draft ${source.path}")
                val matte = viewModel.processor.extract(photo, removeBackground)
                photo.recycle()
                // The matte's alpha array is used as the pixel colours, sized bounds.right by
                // bounds.bottom, so it must hold at least their product; bounds of 400 by 600 need
                // 240000 entries.
                val bitmap = Bitmap.createBitmap(matte.alpha, matte.bounds.right, matte.bounds.bottom, Bitmap.Config.ARGB_8888)
                val file = BitmapLoader.savePng(viewModel.context, bitmap, "cutout")
                bitmap.recycle()
                Triple(file.absolutePath, matte.bounds, matte.coverage)
            }.onFailure { Log.e("TelreVelReview", "background removal failed", it) }.getOrNull()
        }
        val state = viewModel.state
        state.value = if (cutout == null) {
            state.value.copy(status = if (hasImage) LoadState.READY else LoadState.EMPTY)
        } else {
            // removeBackground and category come from the values captured when this job was built,
            // replacing whatever the state holds at this moment.
            state.value.copy(
                status = LoadState.READY,
                path = cutout.first,
                cutoutWidth = cutout.second.right,
                cutoutHeight = cutout.second.bottom,
                coverage = cutout.third,
                removeBackground = removeBackground,
                category = region,
            )
        }
    }
}
