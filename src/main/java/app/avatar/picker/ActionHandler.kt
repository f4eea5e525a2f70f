package app.avatar.picker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.avatar.Fabric
import app.history.HistoryEntry
import app.tryon.home.SavedTryOnCard

/**
 * Lazy-list content; kind 4: a saved-look card for each of [items], opening [callback] on click;
 * kind 24: a chip for each fabric, [items] being the selected one and [callback] taking the pick.
 */
@Suppress("UNCHECKED_CAST")
class ActionHandler(val items: Any?, val kind: Int, val callback: Any?) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            24 -> scope.items(
                Fabric.entries.size,
                itemContent = AvatarPickerLambda(Fabric.entries, items, callback, 1) as @Composable LazyItemScope.(Int) -> Unit,
            )
            else -> scope.items(items as List<*>) { item -> SavedTryOnCard(item as HistoryEntry, callback as () -> Unit, currentComposer, 0) }
        }
    }
}
