package routes

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import app.tryon.HistoryScreen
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
        5 -> HistoryScreen({ controller.popBackStack() })
        else -> Unit
    }
}
