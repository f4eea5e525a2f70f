package screens

/** What the avatar picker's top bar shows. */
class AvatarPickerScreenArgs(val title: String)
