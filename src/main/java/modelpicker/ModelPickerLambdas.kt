package modelpicker

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.avatar.picker.AvatarPickerLambda
import app.avatar.picker.AvatarPickerState

/** The avatar grid's content; kind 0: a chip per avatar of [state], selected through [viewModel]. */
class ModelPickerLambdas(val state: State<*>, val kind: Int, val viewModel: ModelPickerViewModel) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val avatars = (state.value as AvatarPickerState).avatars
        val itemContent = AvatarPickerLambda(avatars, viewModel, state, 0)
        scope.items(avatars.size) { index -> itemContent(this, index, currentComposer, 0) }
    }
}
