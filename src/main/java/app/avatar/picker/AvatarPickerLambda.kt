package app.avatar.picker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import app.avatar.Avatar
import app.avatar.Fabric
import app.tryon2.ComposableLambda
import app.bridges.ComposeCalls
import modelpicker.ModelPickerViewModel

/** Item content for the avatar list; [kind] selects which one (0: the avatar picker's chips, 1: the fabric chips). */
@OptIn(InternalComposeApi::class)
class AvatarPickerLambda(val avatars: List<Any?>, val value: Any?, val callback: Any?, val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    /** kind 0 expects Avatar items, a ModelPickerViewModel in value and the picker's State in callback. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Any?,
        index: Any?,
        composer: Any?,
        changed: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                // Avatar picker: SelectableChip per avatar.
                val itemScope = scope as LazyGridItemScope
                val i = (index as Number).toInt()
                val composerImpl = composer as Composer
                var dirty = (changed as Number).toInt()
                // Bits 2 and 4 record whether itemScope changed. They are filled in only when the
                // caller left both clear.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composerImpl.changed(itemScope)) 4 else 2
                }
                // The index is handled the same way, in bits 16 and 32.
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or if (composerImpl.changed(i)) 32 else 16
                }
                // 0x93 keeps bits 1, 2, 16 and 128. The second argument is false only when exactly
                // 2, 16 and 128 remain, e.g. dirty 0x92 gives 146.
                if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val avatar = avatars[i] as Avatar
                    // Each startReplaceGroup call is closed by endReplaceGroup on the same branch.
                    // The key number differs per kind.
                    composerImpl.startReplaceGroup(1520832762)
                    // callback must hold an AvatarPickerState in its value.
                    val isSelected = avatar.id == ((callback as State<*>).value as AvatarPickerState).selectedId
                    val handler = value as ModelPickerViewModel
                    val invalid = composerImpl.changedInstance(handler) or composerImpl.changedInstance(avatar)
                    var onSelect = composerImpl.rememberedValue()
                    // A new ActionRunnable is built and stored only when handler or avatar changed
                    // or rememberedValue returned Composer.Empty. Otherwise the earlier instance is
                    // passed on unchanged.
                    if (invalid || onSelect === Composer.Empty) {
                        onSelect = ActionRunnable(handler, 0, avatar)
                        composerImpl.updateRememberedValue(onSelect)
                    }
                    ComposeCalls.selectableChip(avatar, isSelected, onSelect as () -> Unit, composerImpl, 0)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Try-On mode: chip per mode.
                val itemScope = scope as LazyItemScope
                val i = (index as Number).toInt()
                val composerImpl = composer as Composer
                var dirty = (changed as Number).toInt()
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composerImpl.changed(itemScope)) 4 else 2
                }
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or if (composerImpl.changed(i)) 32 else 16
                }
                if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val mode = avatars[i] as Fabric
                    composerImpl.startReplaceGroup(-1132643160)
                    // A null value marks no mode as selected.
                    val isSelected = mode == value as Fabric?
                    val onModeSelected = callback as Function1<*, *>
                    // The mode is checked by its ordinal through changed(Int), not by changed(Any) as in the other
                    // kinds.
                    val invalid = composerImpl.changed(onModeSelected) or composerImpl.changed(mode.ordinal)
                    var onSelect = composerImpl.rememberedValue()
                    if (invalid || onSelect === Composer.Empty) {
                        onSelect = ActionRunnable(onModeSelected, 2, mode)
                        composerImpl.updateRememberedValue(onSelect)
                    }
                    ComposeCalls.filterChip(isSelected, onSelect as () -> Unit, ComposeCalls.lambda(634274008, ComposableLambda(0, mode), composerImpl), null, false, null, null, null, null, null, null, null, composerImpl, 384, 0, 4088)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> throw IllegalArgumentException("No item content $kind")
        }
    }
}
