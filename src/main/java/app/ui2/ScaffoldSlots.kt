package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bridges.ComposeCalls

// The slots of the step scaffold (ComposeButtons.showStepScaffold); kind changes nothing here.

/** The top bar: the title, with a back arrow that runs [onBack]. */
class TopBarContent(val title: String, val kind: Int, val onBack: () -> Unit) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        ComposeButtons.showTopBar(title, onBack, p1 as Composer, 0, 0)
        return Unit
    }
}

/** The bottom bar: the step's main action, full width. */
class BottomBarContent(val label: String, val onAction: () -> Unit, val enabled: Boolean, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val button: (Any?, Any?) -> Any? = { c, _ ->
            ComposeButtons.showClickButton(label, onAction, Modifier.padding(16.dp), enabled, c as Composer, 0, 0)
        }
        ComposeCalls.surface(Modifier.fillMaxWidth(), null, 0L, 0L, 3f, ComposeCalls.lambda(-1520468611, button, composer), composer, 0, 14)
        return Unit
    }
}
