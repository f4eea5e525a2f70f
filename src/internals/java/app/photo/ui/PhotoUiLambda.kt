/*
 * Runs one of two bodies depending on onRetake. In body 0, onUsePhoto holds the characters to
 * search for and isBusy turns on case-insensitive matching. Any other value casts p1, p2 and
 * onUsePhoto, then passes a color and half of drawScope.v(R0_2.b) to R0.d_2.d0.
 */
package app.photo.ui

import A.g0_2
import P0.N_2
import P0.s_2
import V0.I_2
import V0.p_2
import Z.c0_2
import Z.n0_2
import Z.t0_2
import Z.u_2
import telrevel.matting.ImageStats
import o0.A1_2
import o0.F_2
import o0.G_2
import o0.K0_2
import o0.R0_2
import o0.d0_2
import o0.m1_2
import o0.o1_2
import o0.z1_2
import s0.H_2
import s0.r_2

class PhotoUiLambda(
    @JvmField val onUsePhoto: Any,
    @JvmField val isBusy: Boolean,
    @JvmField val onRetake: Int
) : Function2<Any?, Any?, Any?> {


    // onRetake selects which of the merged lambda bodies runs.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifierCompanion = I0.i.a
        when (this.onRetake) {
            0 -> {
                val _this = p1 as CharSequence
                val startIndex = p2 as Int
                val index = _this.indexOfAny(chars = this.onUsePhoto as CharArray, startIndex = startIndex, ignoreCase = this.isBusy)
                // Example: searching "a,b" from index 0 for [','] finds index 1 and returns
                // Pair(1, 1); no match gives -1, hence null.
                return if (index < 0) null else Pair(index, 1)
            }
            else -> {
                val drawScope = p1 as R0.d_2
                val it = p2 as O0.b_2
                val color = (this.onUsePhoto as K0_2).a(this.isBusy, true)
                val center = it.a
                R0.d_2.d0(drawScope, color, drawScope.v(R0_2.b) / 2f, center, 120)
                return Unit
            }
        }
    }
}
