/*
 * Lays out the review of a captured draft. A scaffold passes the back callback to its top bar and
 * the retake and use callbacks to its bottom bar. Its column loads the draft's image
 * asynchronously and shows it above a card built from the draft's quality flags. The image takes
 * the column's leftover height, so the card keeps its own size below it.
 */
@file:JvmName("ReviewScreenKt")

package app.capture2

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.photo.ui.PhotoUiLambda
import app.tryon.LoadIntoStateJob
import telrevel.capture.CachedFile

/** "Review photo": the draft, its quality card, and Retake / Use this photo. */
@Composable
fun ReviewScreen(draft: CachedFile, onBack: () -> Unit, onRetake: () -> Unit, onUse: () -> Unit) {
    Scaffold(
        topBar = { ScreenLambda(onBack, 0).invoke(currentComposer, 0) },
        bottomBar = { TelreVelScreens(onRetake, onUse, 2).invoke(currentComposer, 0) },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // produceState starts at null and restarts its loader whenever draft.path or the fixed
            // 1600 changes; until the bitmap arrives, no Image is drawn.
            val photo = produceState<Any?>(null, draft.path, 1600, LoadIntoStateJob(draft.path, 1600)).value as Bitmap?
            if (photo != null) Image(photo.asImageBitmap(), "Garment photo", Modifier.weight(1f).fillMaxWidth())
            val stats = draft.quality
            // A photo counts as good only when all three flags are false; one set flag, such as
            // isDark, makes it false.
            val good = !stats.isBlurry && !stats.isDark && !stats.isBright
            Surface(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.medium, color = MaterialTheme.colorScheme.surfaceVariant) {
                PhotoUiLambda(stats, good, 1).invoke(currentComposer, 0)
            }
        }
    }
}
