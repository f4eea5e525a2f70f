package app.avatar.picker

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.currentComposer
import app.history.HistoryEntry
import app.tryon.home.SavedTryOnCard

/** Lazy-list content over [items]; kind 4: a saved-look card each, opening [callback] on click. */
class ActionHandler(val items: List<*>, val kind: Int, val callback: () -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items) { item -> SavedTryOnCard(item as HistoryEntry, callback, currentComposer, 0) }
    }
}
