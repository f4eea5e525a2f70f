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

/** Lazy item content; [kind] selects which one (0: the avatar picker's chips, 1: the fabric chips). */
@OptIn(InternalComposeApi::class)
class AvatarPickerLambda(val items: List<Any?>, val value: Any?, val callback: Any?, val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    /** kind 0 expects Avatar items, a ModelPickerViewModel in value and the picker's State in callback. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Any?,
        index: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                // Avatar picker: SelectableChip per avatar.
                val itemScope = scope as LazyGridItemScope
                val i = (index as Number).toInt()
                val composer = composerArg as Composer
                var dirty = (changedArg as Number).toInt()
                // Bits 2 and 4 record whether itemScope changed. They are filled in only when the
                // caller left both clear.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(itemScope)) 4 else 2
                }
                // The index is handled the same way, in bits 16 and 32.
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(i)) 32 else 16
                }
                // 0x93 keeps bits 1, 2, 16 and 128. The first argument is false only when exactly
                // 2, 16 and 128 remain, e.g. dirty 0x92 gives 146.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val avatar = items[i] as Avatar
                    // Each startReplaceGroup call is closed by endReplaceGroup on the same branch.
                    // The key number differs per kind.
                    composer.startReplaceGroup(1520832762)
                    // callback must hold an AvatarPickerState in its value.
                    val isSelected = avatar.id == ((callback as State<*>).value as AvatarPickerState).selectedId
                    val handler = value as ModelPickerViewModel
                    val invalid = composer.changedInstance(handler) or composer.changedInstance(avatar)
                    var onSelect = composer.rememberedValue()
                    // A new ActionRunnable is built and stored only when handler or avatar changed
                    // or rememberedValue returned Composer.Empty. Otherwise the earlier instance is
                    // passed on unchanged.
                    if (invalid || onSelect === Composer.Empty) {
                        onSelect = ActionRunnable(handler, 0, avatar)
                        composer.updateRememberedValue(onSelect)
                    }
                    ComposeCalls.selectableChip(avatar, isSelected, onSelect as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Fabric chips: one per fabric.
                val itemScope = scope as LazyItemScope
                val i = (index as Number).toInt()
                val composer = composerArg as Composer
                var dirty = (changedArg as Number).toInt()
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(itemScope)) 4 else 2
                }
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(i)) 32 else 16
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val fabric = items[i] as Fabric
                    composer.startReplaceGroup(-1132643160)
                    // A null value marks no fabric as selected.
                    val isSelected = fabric == value as Fabric?
                    val onFabricSelected = callback as Function1<*, *>
                    // The fabric is checked by its ordinal through changed(Int), not by changedInstance as in
                    // kind 0.
                    val invalid = composer.changed(onFabricSelected) or composer.changed(fabric.ordinal)
                    var onSelect = composer.rememberedValue()
                    if (invalid || onSelect === Composer.Empty) {
                        onSelect = ActionRunnable(onFabricSelected, 2, fabric)
                        composer.updateRememberedValue(onSelect)
                    }
                    ComposeCalls.filterChip(isSelected, onSelect as () -> Unit, ComposeCalls.lambda(634274008, ComposableLambda(0, fabric), composer), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> throw IllegalArgumentException("No item content $kind")
        }
    }
}
