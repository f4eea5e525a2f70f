package app.export

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.core.content.FileProvider
import app.capture2.TelreVelScreens
import app.cutout.ActionDispatcher
import app.telrevel.ui.ComposableContent
import java.io.File

/** The result's top bar: the "Your look" heading. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResultTopBar() {
    TopAppBar(title = { ComposableContent(8).invoke(currentComposer, 0) })
}

/** The result's bottom bar: "Try another garment" runs [onRetry], "Done" runs [onDone]. */
@Composable
fun ResultBottomBar(onRetry: () -> Unit, onDone: () -> Unit) {
    TelreVelScreens(onRetry, onDone, 3).invoke(currentComposer, 0)
}

/** The Save button's icon and label. */
@Composable
fun RowScope.SaveButtonContent() {
    ActionDispatcher(5).invoke(this, currentComposer, 0)
}

/** The Share button's icon and label. */
@Composable
fun RowScope.ShareButtonContent() {
    ActionDispatcher(6).invoke(this, currentComposer, 0)
}

/** Save: writes the look into the gallery (MediaStore); nothing needs launching first. */
fun requestSave(viewModel: ExportViewModel, context: Context, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    viewModel.save()
}

/** Share: offers the look's JPEG to other apps (ACTION_SEND in a chooser), through the app's FileProvider. */
fun shareResult(context: Context, state: ResultUiState) {
    val path = state.imagePath ?: return
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
    val send = Intent(Intent.ACTION_SEND)
        .setType("image/jpeg")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(send, "Share your look"))
}
