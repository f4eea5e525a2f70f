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

/**
 * Each tag in onRetake gives the fields a different meaning. For 0, onUsePhoto is a CharArray and
 * isBusy is ignoreCase. For 1, onUsePhoto is an ImageStats and isBusy picks the good or warning
 * layout. For 2, isBusy and onUsePhoto are passed to m1_2.a. For any other tag, onUsePhoto is a
 * K0_2.
 */
class PhotoUiLambda(
    @JvmField val onUsePhoto: Any,
    @JvmField val isBusy: Boolean,
    @JvmField val onRetake: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the same three values in a different order and stores them in the same fields.
     */
    constructor(isBusy: Boolean, onUsePhoto: Any, onRetake: Int) : this(onUsePhoto, isBusy, onRetake)

    // onRetake selects which of the merged lambda bodies runs.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifierCompanion = I0.i.a
        when (this.onRetake) {
            0 -> {
                val _this = p1 as CharSequence
                val startIndex = p2 as Int
                // The search starts at startIndex, so earlier matches are ignored.
                val index = _this.indexOfAny(chars = this.onUsePhoto as CharArray, startIndex = startIndex, ignoreCase = this.isBusy)
                // Each match is one char, so the length is always 1. For "ab,c" with ',' from 0
                // this gives Pair(2, 1). With no match from startIndex it gives null.
                return if (index < 0) null else Pair(index, 1)
            }
            2 -> {
                val composer = p1 as H_2
                val key1 = p2 as Int
                // This uses the same skip rule as tag 1. When P returns false, only S() runs.
                if (composer.P(key1 and 1, (key1 and 3) != 2)) {
                    val modifier = Z.j_2.t(t0_2.b(modifierCompanion, 1f), 14f, 6)
                    val verticalAlignment = I0.a_2.R
                    val internal = n0_2.a(Z.h_2.f, verticalAlignment, composer, 54)
                    val currentCompositeKeyHash = composer.T.hashCode()
                    val currentCompositionLocalMap = composer.l()
                    val materialized = C.i.F(modifier, composer)
                    val nodeFactory = i1.g_2.b
                    composer.b0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = i1.g_2.f
                    r_2.E(setMeasurePolicy, internal, composer)
                    val setLocalMap = i1.g_2.e
                    r_2.E(setLocalMap, currentCompositionLocalMap, composer)
                    val setCompositeKeyHash = i1.g_2.g
                    r_2.E(setCompositeKeyHash, currentCompositeKeyHash, composer)
                    val applyCompositeKeyHash = i1.g_2.h
                    r_2.A(composer, applyCompositeKeyHash)
                    val setModifier = i1.g_2.d
                    r_2.E(setModifier, materialized, composer)
                    if (!(1.0f > 0.0)) {
                        a0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val modifier2 = c0_2(a.a_2.n(1.0f, Float.MAX_VALUE), true)
                    val internal2 = u_2.a(Z.h_2.c, I0.a_2.S, composer, 0)
                    val currentCompositeKeyHash2 = composer.T.hashCode()
                    val currentCompositionLocalMap2 = composer.l()
                    val materialized2 = C.i.F(modifier2, composer)
                    composer.b0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    r_2.E(setMeasurePolicy, internal2, composer)
                    r_2.E(setLocalMap, currentCompositionLocalMap2, composer)
                    A.o_2.s(currentCompositeKeyHash2, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
                    r_2.E(setModifier, materialized2, composer)
                    val typography = A1_2.a
                    o1_2.b("Remove background", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.j(typography) as z1_2).j, composer, 6, 0, 131070)
                    val bodyStyle = (composer.j(typography) as z1_2).l
                    // 131066 is 131070 with bit 2 cleared (131070 - 4). That matches the third
                    // argument being given a color here instead of 0L.
                    o1_2.b("Turn off if the cutout looks wrong", null, (composer.j(G_2.a) as F_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 131066)
                    composer.p(true)
                    // The cast throws ClassCastException if a tag-2 instance was built with
                    // anything other than a (Boolean) -> Unit.
                    m1_2.a(this.isBusy, this.onUsePhoto as (Boolean) -> Unit, null, null, false, null, null, composer, 0)
                    composer.p(true)
                } else {
                    composer.S()
                }
                return Unit
            }
            else -> {
                // Every tag other than 0, 1 and 2 lands here, so a mistyped tag draws instead of
                // failing.
                val drawScope = p1 as R0.d_2
                val it = p2 as O0.b_2
                val color = (this.onUsePhoto as K0_2).a(this.isBusy, true)
                val center = it.a
                // The radius argument is half of v(R0_2.b). For example, if v returns 12, it is 6.
                R0.d_2.d0(drawScope, color, drawScope.v(R0_2.b) / 2f, center, 120)
                return Unit
            }
        }
    }
}
