/*
 * Builds a Compose settings screen, plus two small helpers that it reuses: a rounded card and a
 * semibold title. SettingsScreen collects the view model's uiState, shows the saved count in a
 * card and offers a clear action behind a confirmation dialog. Whether the dialog is open is kept
 * in remembered local state, and only the dialog's confirm button calls deleteAll on the view
 * model. A LaunchedEffect keyed on the state's justDeleted field runs DeleteAllEffect with the
 * context, the view model and the collected State object.
 */
package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.koinViewModel

object ResultScreenComponents {
    /**
     * The int passed to RoundedCornerShape is a percentage of the card's smaller side, so the
     * corners scale with the card. For example, a card 100 dp tall gets 12 dp corners.
     */
    @Composable
    fun InfoCard(content: @Composable () -> Unit) {
        // A rounded card in surfaceVariant that wraps whatever content is passed.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12),
            color = MaterialTheme.colorScheme.surfaceVariant,
        ) {
            content()
        }
    }

    /**
     * The same style is used for the top bar title and the dialog title, so the two match.
     */
    @Composable
    fun TitleText(text: String) {
        Text(
            text = text,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SettingsScreen(onBack: () -> Unit, viewModel: SettingsViewModel = koinViewModel()) {
        // The State object is kept as well as the delegated value because the effect below is
        // given the State itself. That way it can read the value current when it runs, not one
        // captured at composition.
        val uiState = viewModel.uiState.collectAsState()
        val state by uiState
        val context = LocalContext.current
        // This flag survives recomposition through remember but starts again at false whenever the
        // screen re-enters composition.
        var showClearDialog by remember { mutableStateOf(false) }

        // • handle one-time album clear effect
        androidx.compose.runtime.LaunchedEffect(
            state.justDeleted,
            // Runs on first composition and again each time justDeleted changes, cancelling any
            // earlier run. It reads the state's value when it runs.
            DeleteAllEffect(
                context,
                viewModel,
                uiState, null
            ) as suspend CoroutineScope.() -> Unit
        )

        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        TitleText(
                            "Settings"
                        )
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = onBack
                        ) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                null
                            )
                        }
                    }
                )
            }
        ) { paddingValues ->
            Column(
                Modifier.fillMaxSize()
                    .padding(paddingValues),
            ) {
                InfoCard {
                    // The count is read through the delegated state, so this text recomposes
                    // whenever savedCount changes.
                    Text("Saved items: ${state.savedCount}")
                }

                // This only opens the dialog; the dialog's confirm starts the removal.
                TextButton(
                    onClick = {
                        showClearDialog = true
                    }
                ) {
                    Text("Clear Album")
                }
            }
        }

        // The dialog exists only while the flag is true. Dismissing it, whether by Cancel or by a
        // tap outside, just clears the flag and deletes nothing.
        if (showClearDialog) {

            AlertDialog(

                onDismissRequest = {
                    showClearDialog = false
                },

                confirmButton = {

                    TextButton(

                        onClick = {
                            viewModel.deleteAll()
                            showClearDialog = false
                        },
                    ) {

                        // Only this confirm path calls deleteAll, and it closes the dialog in the
                        // same click.
                        Text(
                            "Trust the AI"
                        )
                    }
                },

                dismissButton = {

                    TextButton(

                        onClick = {

                            showClearDialog = false
                        },
                    ) {

                        Text(
                            "Cancel"
                        )
                    }
                },

                title = {

                    TitleText(
                        "Clear Album?"
                    )
                },

                text = {

                    Text(
                        "All saved items will be removed."
                    )
                }
            )
        }
    }
}
