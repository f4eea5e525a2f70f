/*
 * Builds the result screen from the ExportViewModel's uiState flow. The phase picks what the
 * central area shows: a spinner, the image, or an error text. The save and share buttons appear
 * only when the phase is READY. Each change of saveState restarts an effect that reports the save
 * outcome. That effect reads the state through an updated-state holder, so it never sees a stale
 * value. The save button passes an activity launcher into requestSave, and the launcher's result
 * goes back to the view model through onLauncherResult.
 */
package app.export

import android.graphics.Bitmap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.SectionHeading
import com.telrevel.app.R
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.koinViewModel

/** Shows the rendered try-on image, if there is one. */
@Composable
fun ResultImage(bitmap: Bitmap?) {
    // A null bitmap draws nothing, which leaves the clipped box empty even in READY.
    if (bitmap != null) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = "Your rendered try-on",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Result screen: the rendered image (or a progress indicator / empty message),
 * save and share actions once the result is ready, and an explanatory footer.
 */
@Composable
fun ResultScreen(
    onRetry: () -> Unit,
    onDone: () -> Unit,
    viewModel: ExportViewModel = koinViewModel(),
) {
    // Each new value from the flow recomposes the screen with the latest phase, image and save
    // state.
    val state by viewModel.uiState.collectAsState()
    // The save report reads the state through this holder, so it sees the latest value.
    val uiState = rememberUpdatedState(state)
    // The same context is used by the save effect, the launcher callback and both button actions.
    val context = LocalContext.current

    // Reacts to every change of the save state.
    LaunchedEffect(state.saveState) {
        (SaveResultEffect(context, viewModel, uiState, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    // Registered once per composition so that requestSave can start an activity and receive its
    // result.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result -> viewModel.onLauncherResult(context, result) },
    )

    Scaffold(
        topBar = { ResultTopBar() },
        bottomBar = { ResultBottomBar(onRetry, onDone) },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives the image area all the height left after the button row and the
            // footer text.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // The when covers every ResultLoadState value, so each phase shows exactly one
                // kind of content.
                when (state.phase) {
                    ResultLoadState.LOADING -> CircularProgressIndicator()
                    ResultLoadState.READY -> ResultImage(state.image)
                    ResultLoadState.ERROR -> Text(
                        text = "No result to show.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }

            // The buttons are left out entirely, not just disabled, while the phase is LOADING or
            // ERROR.
            if (state.phase == ResultLoadState.READY) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Disabled while saveState is SAVING, so a second save cannot start until the
                    // first one settles.
                    Button(
                        onClick = { requestSave(viewModel, context, launcher) },
                        modifier = Modifier.weight(1f),
                        enabled = state.saveState != SaveState.SAVING,
                    ) {
                        SaveButtonContent()
                    }
                    // Gets the state captured in this composition, including its image and
                    // imagePath.
                    Button(
                        onClick = { shareResult(context, state) },
                        modifier = Modifier.weight(1f),
                    ) {
                        ShareButtonContent()
                    }
                }
            }

            // The footer is shown in every phase, below the buttons when they are present.
            SectionHeading(stringResource(R.string.on_device_note), null)
            Text(
                text = stringResource(R.string.fit_reason_sync),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
