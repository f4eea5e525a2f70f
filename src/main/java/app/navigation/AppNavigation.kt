/*
 * Builds the app's navigation graph. navHost fetches the shared AppState from Koin and hands it,
 * with the controller and the completion callback, to routes, which registers one composable
 * destination per route name. The parameters arrive as Any? and are cast back, so passing another
 * type fails with a ClassCastException while the graph is built.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.state.AppState
import org.koin.compose.koinInject
import routes.NavEntry
import routes.NavScreen

object AppNavigation {
    @Composable
    fun navHost(navController: NavHostController, startDestination: String, onComplete: () -> Unit) {
        val session = koinInject<AppState>()
        // startDestination must name one of the routes registered in routes, or NavHost cannot
        // find its start.
        NavHost(navController, startDestination) { routes(this, onComplete, navController, session) }
    }

    fun routes(graph: Any?, onComplete: Any?, navController: Any?, appState: Any?) {
        val builder = graph as NavGraphBuilder
        val controller = navController as NavHostController

        // Each route name maps to one screen. A screen gets the controller so it can
        // navigate onward.
        builder.composable(
            "onboarding",
            content = NavEntry(onComplete as () -> Any?, controller, 2)
        )

        builder.composable(
            "home",
            content = NavScreen(controller, 1)
        )

        builder.composable(
            "capture",
            content = NavScreen(controller, 2)
        )

        // Only garment_review and tryon receive the shared session; the other routes get only the
        // controller, and onboarding also gets the completion callback.
        val session = appState as AppState
        builder.composable(
            "garment_review",
            content = NavEntry(session, controller, 0)
        )

        builder.composable(
            "avatar_picker",
            content = NavScreen(controller, 3)
        )

        builder.composable(
            "tryon",
            content = NavEntry(controller, session)
        )

        builder.composable(
            "result",
            content = NavScreen(controller, 4)
        )

        builder.composable(
            "history",
            content = NavScreen(controller, 5)
        )

        builder.composable(
            "settings",
            content = NavScreen(controller, 0)
        )
    }
}
