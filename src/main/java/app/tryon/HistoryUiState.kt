/*
 * Holds the history entries and their loading flag, with hashCode and toString written out.
 */
package app.tryon

import app.history.HistoryEntry

data class HistoryUiState(val entries: List<HistoryEntry>, val loading: Boolean) {
	override fun hashCode(): Int = loading.hashCode() * 31 + entries.hashCode()

	override fun toString(): String = "HistoryUiState(loading=$loading, entries=$entries)"
}
