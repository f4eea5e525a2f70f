package routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.capture2.ScreenLambda
import app.review.ReviewComposables
import app.tryon2.TryOnScreen
import app.state.AppState

/** A route's screen: what the navigation graph shows for its destination. */
typealias RouteContent = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

/** Kind 2: onboarding; "Get started" persists the flag, then opens home in its place. */
fun NavEntry(onComplete: () -> Any?, controller: NavHostController, kind: Int): RouteContent = {
    val onGetStarted = {
        onComplete()
        controller.navigate("home") { popUpTo("onboarding") { inclusive = true } }
    }
    ScreenLambda(onGetStarted, 4).invoke(currentComposer, 0)
}

/** Kind 0: the garment review; Continue opens the avatar picker. */
fun NavEntry(session: AppState, controller: NavHostController, kind: Int): RouteContent = {
    ReviewComposables.ReviewScreen({ controller.navigate("avatar_picker") }, { controller.popBackStack() }, null, currentComposer, 0)
}

/** The try-on: Use this look opens the result; the Add tile captures another garment. */
fun NavEntry(controller: NavHostController, session: AppState): RouteContent = {
    TryOnScreen({ controller.navigate("result") }, { controller.navigate("capture") }, { controller.popBackStack() })
}
