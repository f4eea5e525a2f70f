package app.actions

import androidx.lifecycle.viewModelScope
import app.avatar.AvatarItem
import app.data.AppStore
import app.model.Garment
import app.review.LoadState
import app.review.LooksViewModel
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Continue: the reviewed cutout becomes a garment, worn as a new layer of the session and kept
 * in the app's store, then [onConfirmed] moves on. Kind 4 is the review's.
 */
class ContinueAction(val viewModel: LooksViewModel, val kind: Int, val onConfirmed: () -> Unit) : () -> Unit {
    override fun invoke() {
        val state = viewModel.state.value
        val path = state.path ?: return
        if (state.status != LoadState.READY) return
        val garment = Garment(UUID.randomUUID().toString(), path, state.category)
        val session = viewModel.repository
        session.layers.value = session.layers.value + AvatarItem(garment)
        val store = GlobalContext.get().get<AppStore>()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            synchronized(store.lock) { store.writeAll(store.readAll() + garment) }
        }
        onConfirmed()
    }
}
