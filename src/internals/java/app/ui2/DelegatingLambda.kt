/*
 * One two-argument callback class serves six different call sites, and mode, fixed at
 * construction, picks which stored call invoke makes. Every mode except 1 reads p1 as a composer
 * and p2 as an Int, then re-runs a composable with target, action, index and flags. Mode 1 handles
 * a pointer change instead, and the r_2 constructor always sets mode to 1.
 */
package app.ui2

import app.cutout.CutoutEditorScreen
import c1.E_2
import c1.r_2
import d0.A_2
import io.github.sceneview.SceneScope
import io.github.sceneview.audio.AudioListenerSource
import io.github.sceneview.utils.DebugStats

// Shared two-argument lambda; mode selects which captured call is performed
class DelegatingLambda(
    @JvmField val target: Any?,
    @JvmField val action: Any?,
    @JvmField val index: Int,
    @JvmField val flags: Int,
    @JvmField val mode: Int,
) : A3.e_2<Any?, Any?, Any?> {

    constructor(scope: r_2, index: Int, flags: Int, onDrag: A3.e_2<Any?, Any?, Any?>) :
        this(scope, onDrag, index, flags, 1)

    constructor(state: A_2, index: Int, content: Any?, flags: Int, mode: Int) :
        this(state, content, index, flags, mode)

    /**
     * Each branch casts the stored fields back to the types it needs, so a field of the wrong type
     * throws ClassCastException only when invoke runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (mode) {
        0 -> {
            val composer = p1 as s0.l_2
            p2 as Int
            // Bit 0 is set on index here, while modes 2 and 3 set it on flags instead.
            ComposeButtons.showActionChip(
                target as String,
                action as A3.a_2?,
                composer,
                s0.r_2.F(index or 1),
                flags,
            )
            m3.o_2.a
        }
        1 -> {
            val change = p1 as c1.o_2
            // A null result skips the callback, but change.a() runs either way; for positionBits
            // 0x3F800000_40000000 the callback gets x = 1.0 and y = 2.0.
            CutoutEditorScreen.toImagePoint(
                change.c,
                index,
                flags,
                ((target as r_2) as E_2).f0,
            )?.let { touchPoint ->
                // the offset packs x in the high and y in the low 32 bits
                val positionBits = touchPoint.a
                (action as A3.e_2<Any?, Any?, Any?>).invoke(
                    Float.fromBits((positionBits shr 32).toInt()),
                    Float.fromBits((positionBits and 0xffff_ffffL).toInt()),
                )
            }
            change.a()
            m3.o_2.a
        }
        2 -> {
            val composer = p1 as s0.l_2
            p2 as Int
            (target as b0.i).e(
                index,
                action,
                composer,
                s0.r_2.F(flags or 1),
            )
            m3.o_2.a
        }
        3 -> {
            val composer = p1 as s0.l_2
            p2 as Int
            (target as c0.h_2).e(
                index,
                action,
                composer,
                s0.r_2.F(flags or 1),
            )
            m3.o_2.a
        }
        // Mode 4 and the last branch return the helper's result rather than m3.o_2.a, and any mode
        // outside 0 to 4 takes the DebugStats branch.
        4 -> io.github.sceneview.audio.d(
            target as SceneScope,
            action as AudioListenerSource,
            index,
            flags,
            p1 as s0.l_2,
            p2 as Int,
        )
        else -> io.github.sceneview.utils.a(
            target as DebugStats,
            action as I0.l_2,
            index,
            flags,
            p1 as s0.l_2,
            p2 as Int,
        )
    }
}
