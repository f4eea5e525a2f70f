package app.review

import app.avatar.BodyRegion

/** Closes the cutout editor. */
fun LooksViewModel.stopEditing() {
    // Only changes the state while the editor is open. Otherwise the call does
    // nothing.
    if (state.value.editing) {
        state.value = state.value.copy(editing = false)
    }
}

/** Opens the cutout editor on the cutout. */
fun LooksViewModel.startEditing() {
    val value = state.value
    // Requires a READY state that also has a result. Either condition failing leaves
    // the state as it is.
    if (value.status == LoadState.READY && value.path != null) {
        state.value = state.value.copy(editing = true)
    }
}

/** The "Remove background" switch: the cutout is made again, matted or not. */
fun LooksViewModel.setRemoveBackground(removeBackground: Boolean) {
    state.value = state.value.copy(removeBackground = removeBackground)
    refresh()
}

/** The garment's kind, from the chips. */
fun LooksViewModel.selectCategory(region: BodyRegion) {
    state.value = state.value.copy(category = region)
}
