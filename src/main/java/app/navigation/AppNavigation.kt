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
        NavHost(navController, startDestination) { routes(this, onComplete, navController, session) }
    }

    fun routes(time: Any?, first: Any?, second: Any?, third: Any?) {
        val navGraphBuilder = time as NavGraphBuilder
        val argsNavType = second as NavHostController

        // Each route name maps to one screen. A screen gets the controller so it can
        // navigate onward.
        val lambdaLogic = NavEntry(first as () -> Any?, argsNavType, 2)
        navGraphBuilder.composable(
            "onboarding",
            content = lambdaLogic
        )

        val lambdaLogic1 = NavScreen(argsNavType, 1)
        navGraphBuilder.composable(
            "home",
            content = lambdaLogic1
        )

        val lambdaLogic2 = NavScreen(argsNavType, 2)
        navGraphBuilder.composable(
            "capture",
            content = lambdaLogic2
        )

        val logic2 = third as AppState
        val lambdaLogic4 = NavEntry(logic2, argsNavType, 0)
        navGraphBuilder.composable(
            "garment_review",
            content = lambdaLogic4
        )

        val argTypeId = NavScreen(argsNavType, 3)
        navGraphBuilder.composable(
            "avatar_picker",
            content = argTypeId
        )

        val lambdaLogic5 = NavEntry(argsNavType, logic2)
        navGraphBuilder.composable(
            "tryon",
            content = lambdaLogic5
        )

        val lambdaLogic3 = NavScreen(argsNavType, 4)
        navGraphBuilder.composable(
            "result",
            content = lambdaLogic3
        )

        val lambdaLogic6 = NavScreen(argsNavType, 5)
        navGraphBuilder.composable(
            "history",
            content = lambdaLogic6
        )

        val lambdaLogic7 = NavScreen(argsNavType, 0)
        navGraphBuilder.composable(
            "settings",
            content = lambdaLogic7
        )
    }
}
