package modelpicker

import androidx.lifecycle.ViewModel
import app.avatar.Avatar
import app.avatar.picker.AvatarCatalog
import app.avatar.picker.AvatarPickerState
import app.state.AppState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/** The avatar picker: the catalog's avatars and the one chosen, which the session keeps. */
class ModelPickerViewModel(catalog: AvatarCatalog, private val appState: AppState) : ViewModel() {
    private val mutableState = MutableStateFlow(AvatarPickerState(catalog.avatars, appState.selectedAvatar.value?.id))
    val state: StateFlow<AvatarPickerState> = mutableState

    private val picks = Channel<Avatar>(Channel.CONFLATED)

    /** One value per tap on an avatar, for the screen to move on to the try-on. */
    val picked: Flow<Avatar> = picks.receiveAsFlow()

    fun select(avatar: Avatar) {
        appState.selectedAvatar.value = avatar
        mutableState.update { it.copy(selectedId = avatar.id) }
        picks.trySend(avatar)
    }
}
