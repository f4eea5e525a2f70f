/*
 * Shows the model picker and moves on when the view model reports a pick. The screen collects the
 * view model's state for the grid and, separately, listens to its picked flow, calling onPicked
 * once for each emission.
 */
package modelpicker

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.capture2.ScreenLambda
import app.ui.LambdaDispatcher
import garment.ui.GarmentEditorLambdas
import org.koin.compose.viewmodel.koinViewModel
import screens.AvatarPickerScreenArgs

/** The avatar picker: a bar with the title and back, the intro and the grid of avatars; a tap picks one and moves on. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvatarPickerScreen(onBack: () -> Unit, onPicked: () -> Unit, viewModel: ModelPickerViewModel = koinViewModel()) {
    val state = viewModel.state.collectAsState()
    // Keyed on the view model, so the collection starts once and lasts while the screen is shown;
    // only a different view model restarts it.
    LaunchedEffect(viewModel) { viewModel.picked.collect { onPicked() } }
    // The Scaffold's padding goes to the grid content so it starts below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { LambdaDispatcher(3, AvatarPickerScreenArgs("Pick a model")).invoke(currentComposer, 0) },
                navigationIcon = { ScreenLambda(onBack, 1).invoke(currentComposer, 0) },
            )
        },
    ) { padding ->
        GarmentEditorLambdas(state, 1, viewModel).invoke(Modifier.padding(padding), currentComposer, 0)
    }
}
