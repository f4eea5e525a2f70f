package routes

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import app.capture2.CaptureScreen
import app.export.ResultScreen
import app.settings.ResultScreenComponents
import app.tryon.HistoryScreen
import app.tryon.home.HomeScreen
import app.tryon.home.HomeViewModel
import app.tryon.home.RecentsRefreshJob
import modelpicker.AvatarPickerScreen
import org.koin.compose.viewmodel.koinViewModel

/** Screens that need only the controller: 0 settings, 1 home, 2 capture, 3 avatar picker, 4 result, 5 history. */
fun NavScreen(controller: NavHostController, kind: Int): RouteContent = {
    when (kind) {
        1 -> {
            // The recents are read again each time home shows, so a look deleted in History is
            // gone when the user comes back.
            val home = koinViewModel<HomeViewModel>()
            LaunchedEffect(home) { RecentsRefreshJob(home)(this) }
            HomeScreen(
                { controller.navigate("capture") },
                { controller.navigate("history") },
                { controller.navigate("settings") },
                null,
                currentComposer,
                0,
            )
        }
        2 -> CaptureScreen(
            { controller.popBackStack() },
            { controller.navigate("garment_review") },
        )
        0 -> ResultScreenComponents.SettingsScreen({ controller.popBackStack() })
        5 -> HistoryScreen({ controller.popBackStack() })
        3 -> AvatarPickerScreen({ controller.popBackStack() }, { controller.navigate("tryon") })
        4 -> ResultScreen(
            { controller.navigate("capture") },
            { controller.navigate("home") { popUpTo(controller.graph.id) { inclusive = true } } },
        )
        else -> Unit
    }
}
