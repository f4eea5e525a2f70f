/*
 * Shows the saved looks and deletes one only after the user confirms. HistoryScreen collects the
 * StoreViewModel's state and keeps a pendingDelete holder that it hands to the body;
 * HistoryEntryCard's delete button writes its entry into the holder it is given. The screen then
 * shows DeleteLookDialog, and confirming clears the holder before asking the view model to delete
 * that entry's id. Each card loads its own thumbnail asynchronously and shows a spinner until it
 * arrives, and savedTryOnsEmptyState is the content for a history with no looks.
 */
package app.tryon

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bridges.ComposeCalls
import app.capture2.ScreenLambda
import app.cutout.ActionDispatcher
import app.history.HistoryEntry
import app.storeview.StoreViewModel
import org.koin.compose.viewmodel.koinViewModel

/** A card's delete button content: the bin icon and "Delete". */
@JvmField
val deleteContent: ComposableLambda = composableLambdaInstance(-1408522214, false, ActionDispatcher(3))

/** History: the "History" bar with back, the grid of saved looks, and the question before a look is deleted. */
@Composable
fun HistoryScreen(onBack: () -> Unit, viewModel: StoreViewModel = koinViewModel()) {
    // Reading the collected state recomposes the screen whenever the view model publishes a new
    // HistoryUiState.
    val uiState = viewModel.uiState.collectAsState()
    // The look whose delete was pressed, until the dialog is answered.
    val pendingDelete = remember { mutableStateOf<Any?>(null) }
    // The body gets the Scaffold's inner padding, so its content starts below the top bar; it is
    // also handed pendingDelete, the holder the dialog below watches.
    Scaffold(topBar = { ScreenLambda(onBack, 2).invoke(currentComposer, 0) }) { padding ->
        ScreenBodyLambda(uiState, pendingDelete, 0)(padding)
    }
    // Reading pendingDelete here subscribes this composable to it: setting it to an entry brings
    // up the dialog, and setting it back to null removes it. The cast expects either null or a
    // HistoryEntry.
    val entry = pendingDelete.value as HistoryEntry?
    if (entry != null) {
        // The entry is captured when the dialog is composed, so confirming deletes the look that
        // was pressed even though pendingDelete is cleared first; clearing it first hides the
        // dialog on the next recomposition.
        DeleteLookDialog(
            onConfirm = {
                pendingDelete.value = null
                viewModel.delete(entry.id)
            },
            onDismiss = { pendingDelete.value = null },
        )
    }
}

/** Asks before a saved look is deleted. */
@Composable
fun DeleteLookDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Tapping outside or pressing back runs the same onDismiss as Cancel, so only the Delete
    // button reaches onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text("Delete") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("Delete this look?") },
        text = { Text("The saved image is removed from this device. This can't be undone.") },
    )
}

/** A saved look in the grid: its thumbnail, the model's name, the garment's region and a delete button that asks first (through [dialogState]). */
@Composable
fun HistoryEntryCard(entry: HistoryEntry, dialogState: MutableState<Any?>) {
    // The loader is remembered per image path, so a recomposition with the same entry reuses it,
    // while a new path gets a new loader and a new load.
    val loader = remember(entry.imagePath) { LoadIntoStateJob(entry.imagePath, 400) }
    // Null until the thumbnail is decoded, which shows the spinner.
    val thumbnail = produceState<Any?>(null, entry.imagePath, loader).value as Bitmap?
    Card(modifier = Modifier.fillMaxWidth()) {
        // aspectRatio 0.75 is width over height: a card 160 dp wide gets a box about 213 dp tall
        // (160 / 0.75), with surfaceVariant filling it while the spinner shows.
        Box(
            modifier = Modifier.fillMaxWidth().aspectRatio(0.75f).background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center,
        ) {
            if (thumbnail != null) {
                // Crop fills the 3:4 box and trims the overflow, so a wider saved image loses its
                // sides rather than leaving empty bars.
                Image(thumbnail.asImageBitmap(), "Saved look", Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else {
                CircularProgressIndicator()
            }
        }
        Column(modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp)) {
            // A blank name shows as "Model", as on home.
            Text(
                text = entry.modelName.ifBlank { "Model" },
                style = MaterialTheme.typography.titleSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The region's label is shown as it stands, with no fallback and no line limit, unlike
            // the name above.
            Text(
                text = entry.region.label,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // Pressing delete only stores this entry in dialogState; nothing is removed until the
        // dialog is confirmed. deleteContent supplies the button's icon and label.
        ComposeCalls.textButton({ dialogState.value = entry }, null, false, null, null, null, null, null, null, deleteContent, currentComposer, 805306368)
    }
}

/** What History shows when there are no saved looks. */
@Composable
fun savedTryOnsEmptyState(modifier: Modifier) {
    // The caller's modifier comes first and the 32 dp padding is added inside it, so a caller's
    // size or fill still spans the whole area.
    Column(
        modifier = modifier.padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The icon has no content description; the two texts below carry the message.
        Icon(Icons.Outlined.History, null, Modifier.size(48.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Text("No saved looks yet", style = MaterialTheme.typography.titleMedium)
        // Centred, so a wrapped second line stays under the title.
        Text(
            text = "Looks you save after a try-on appear here.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
    }
}
