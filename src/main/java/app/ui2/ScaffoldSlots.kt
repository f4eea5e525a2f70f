package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// The slots of the step scaffold (ComposeButtons.showPrimaryButton); kind tells R8's merged
// lambdas apart and changes nothing here.

/** The top bar: the title, with a back arrow that runs [onBack]. */
fun TopBarContent(title: String, kind: Int, onBack: () -> Unit): @Composable () -> Unit = {
    ComposeButtons.showActionChip(title, onBack, currentComposer, 0, 0)
}

/** The bottom bar: the step's main action, full width. */
fun BottomBarContent(label: String, onAction: () -> Unit, enabled: Boolean, kind: Int): @Composable () -> Unit = {
    Surface(Modifier.fillMaxWidth(), tonalElevation = 3.dp) {
        ComposeButtons.showClickButton(label, onAction, Modifier.padding(16.dp), enabled, currentComposer, 0, 0)
    }
}
