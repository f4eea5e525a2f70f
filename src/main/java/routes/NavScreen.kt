package routes

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import app.capture2.CaptureScreen
import app.settings.ResultScreenComponents
import app.tryon.home.HomeScreen

/** Screens that need only the controller: 0 settings, 1 home, 2 capture, 3 avatar picker, 4 result, 5 history. */
fun NavScreen(controller: NavHostController, kind: Int): RouteContent = {
    when (kind) {
        1 -> HomeScreen(
            { controller.navigate("capture") },
            { controller.navigate("history") },
            { controller.navigate("settings") },
            null,
            currentComposer,
            0,
        )
        2 -> CaptureScreen(
            { controller.popBackStack() },
            { controller.navigate("garment_review") },
        )
        0 -> ResultScreenComponents.ResultScreen({ controller.popBackStack() })
        else -> Unit
    }
}
