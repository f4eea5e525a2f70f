package app.avatar.picker

import app.avatar.Avatar

/** UI state of the avatar picker. */
data class AvatarPickerState(
    val avatars: List<Avatar>,
    val selectedId: String?,
)
