/*
 * Chooses the app's first screen: the root reads the preview view model's state and shows a
 * centred spinner while it is PreviewLoading, then a navigation host once PreviewReady names the
 * start destination. ContentLambdas wraps that root in a full-size surface and exposes it as a
 * composable lambda for the theme.
 */
package app.capture.dispatch

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.navigation.AppNavigation
import app.preview.PreviewLoading
import app.preview.PreviewReady
import app.preview.PreviewViewModel
import org.koin.androidx.compose.koinViewModel

object DispatchContent {
    /** The root: a spinner while the start destination is unknown, then the navigation host. */
    val rootContent: @Composable () -> Unit = {
        val previewViewModel = koinViewModel<PreviewViewModel>()
        val uiState = previewViewModel.uiState.collectAsState().value
        if (uiState is PreviewLoading) {
            loadingContent()
        } else {
            if (uiState !is PreviewReady) {
                // Any state other than PreviewLoading or PreviewReady ends here with an exception
                // rather than drawing nothing.
                throw NoWhenBranchMatchedException()
            }
            val navController = rememberNavController()
            val startDestination = uiState.startDestination
            // Keyed on the view model, so recompositions hand the nav host the same
            // onboarding-complete callback; a different view model instance gives a new one.
            val onComplete = remember(previewViewModel) { previewViewModel::markOnboardingComplete }
            AppNavigation.navHost(navController, startDestination, onComplete)
        }
    }

    @Composable
    fun loadingContent() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}

object ContentLambdas {
    /**
     * Reached only through content below, which passes it to composableLambdaInstance.
     */
    private val surface: @Composable () -> Unit = {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.surface) { DispatchContent.rootContent() }
    }

    /** The theme's content: a full-size surface around the root. */
    @JvmField
    val content: ComposableLambda = composableLambdaInstance(-1946186592, true, surface)
}
