package app.avatar.picker

import C0.o_2
import app.avatar.Avatar
import app.avatar.GarmentItem
import app.avatar.PickerMode
import app.avatar.chip.SelectableChip
import app.tryon2.GarmentTile
import app.tryon2.ModeLabelContent
import o0.C_2
import s0.H_2
import s0.c0_2
import s0.k_2

/** Item content for the avatar, mode and garment lists; [kind] selects which one. */
class AvatarPickerLambda(val avatars: List<Any?>, val value: Any?, val callback: Any?, val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * kind 0 expects Avatar items and a ModelPickerViewModel in value, kind 1 PickerMode items,
     * and any other kind GarmentItem items. A mismatch throws ClassCastException at the item cast,
     * and an index outside avatars throws before any chip is emitted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Any?,
        index: Any?,
        composer: Any?,
        changed: Any?,
    ): Any? {
        when (kind) {
            else -> {
                // Garment collection: GarmentTile per garment.
                val itemScope = scope as b0.c_2
                val i = (index as Number).toInt()
                val composerImpl = composer as H_2
                var dirty = (changed as Number).toInt()
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composerImpl.f(itemScope)) 4 else 2
                }
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or if (composerImpl.d(i)) 32 else 16
                }
                if (composerImpl.P(dirty and 1, (dirty and 0x93) != 146)) {
                    val garment = avatars[i] as GarmentItem
                    composerImpl.X(1286189370)
                    val isSelected = garment.garment.id == value as String?
                    val onGarmentSelected = callback as Function1<*, *>
                    val invalid = composerImpl.f(onGarmentSelected) or composerImpl.f(garment)
                    var onSelect = composerImpl.M()
                    if (invalid || onSelect === k_2.a) {
                        onSelect = ActionRunnable(onGarmentSelected, 3, garment)
                        composerImpl.i0(onSelect)
                    }
                    GarmentTile(garment, isSelected, onSelect as () -> Unit, composerImpl, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.S()
                }
                return Unit
            }
        }
    }
}
