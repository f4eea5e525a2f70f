/*
 * Draws the about screen as one scrolling column with privacy, storage and about sections.
 * historyState must hold a SettingsUiState, which feeds the storage summary and the button's
 * enabled flag. The only action writes true into viewModel; whatever observes that state reacts to
 * it.
 */
package app.tryon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.InfoBanner
import settings.SectionContent
import settings.SectionTitle
import app.settings.SettingsUiState

// Scaffold body: mode 0 draws the history grid, any other mode draws the about screen.
class ScreenBodyLambda(val historyState: MutableState<Any?>, val viewModel: MutableState<Any?>, val mode: Int) {
	@Composable
	operator fun invoke(padding: PaddingValues) {
		when (mode) {
			// Mode 0, the history grid, is in the build (src/main/java/app/tryon/ScreenBodyLambda.kt).
			else -> {
				// Scaffold insets are applied outside the scroll and the 20 dp padding inside it,
				// so the padding scrolls with the content; spacedBy puts 16 dp between sections.
				Column(
					modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
					verticalArrangement = Arrangement.spacedBy(16.dp)
				) {
					SectionTitle("Privacy")
					InfoBanner(stringResource(2131558442))
					Text(
						text = "TelreVel has no account and no internet access. Photos, cutouts and results are stored only on this device.",
						style = MaterialTheme.typography.bodyMedium
					)
					SectionTitle("Storage")
					SectionContent {
						// The cast throws ClassCastException if historyState holds any other type
						// when this recomposes.
						StorageSummary(historyState.value as SettingsUiState)
					}
					// The button is disabled while deleting is true, so it can't set the flag
					// again during a delete; the cast is read again here.
					Button(
						onClick = { viewModel.value = true },
						modifier = Modifier.fillMaxWidth(),
						enabled = !(historyState.value as SettingsUiState).deleting
					) {
						Text("Clear all")
					}
					SectionTitle("About")
					SectionContent {
						Text("TelreVel")
					}
					Text(
						text = stringResource(2131558443),
						color = MaterialTheme.colorScheme.onSurfaceVariant,
						style = MaterialTheme.typography.bodySmall
					)
				}
			}
		}
	}
}
