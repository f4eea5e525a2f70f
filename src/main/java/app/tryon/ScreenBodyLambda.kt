/*
 * Draws the history body inside the scaffold padding: a centered spinner while loading, an empty
 * view with no entries, else a grid of cards. historyState must hold a HistoryUiState, and
 * dialogState goes to each card unchanged.
 */
package app.tryon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Scaffold body: mode 0 draws the history grid.
class ScreenBodyLambda(val historyState: State<Any?>, val dialogState: MutableState<Any?>, val mode: Int) {
	@Composable
	operator fun invoke(padding: PaddingValues) {
		// Any mode but 0 throws IllegalArgumentException.
		when (mode) {
			0 -> {
				Box(modifier = Modifier.padding(padding).fillMaxSize()) {
					// Loading is checked first, so an empty list still shows the spinner while
					// loading.
					if ((historyState.value as HistoryUiState).loading) {
						CircularProgressIndicator(
							modifier = Modifier.align(Alignment.Center)
						)
					} else if ((historyState.value as HistoryUiState).entries.isEmpty()) {
						savedTryOnsEmptyState(Modifier.align(Alignment.Center))
					} else {
						// Adaptive(150.dp) fits as many columns as the width allows: 400 dp minus
						// 32 dp padding leaves 368 dp, two columns, since three need 474 dp.
						LazyVerticalGrid(
							columns = GridCells.Adaptive(minSize = 150.dp),
							modifier = Modifier.fillMaxSize().padding(16.dp),
							verticalArrangement = Arrangement.spacedBy(12.dp),
							horizontalArrangement = Arrangement.spacedBy(12.dp)
						) {
							items((historyState.value as HistoryUiState).entries) { entry ->
								HistoryEntryCard(entry, dialogState)
							}
						}
					}
				}
			}
			else -> throw IllegalArgumentException("No body $mode")
		}
	}
}
