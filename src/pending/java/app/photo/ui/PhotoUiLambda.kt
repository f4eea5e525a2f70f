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
            1 -> {
                val composer = p1 as H_2
                val key1 = p2 as Int
                // Only the low two bits of key1 reach P. When P returns false, the whole body is
                // skipped and S() runs instead.
                if (composer.P(key1 and 1, (key1 and 3) != 2)) {
                    // The column and the inner row share this gap.
                    val spacing = 8f
                    val columnModifier = Z.j_2.s(modifierCompanion, 14f)
                    val columnPolicy = u_2.a(Z.h_2.g(spacing), I0.a_2.S, composer, 6)
                    val currentCompositeKeyHash = composer.T.hashCode()
                    val currentCompositionLocalMap = composer.l()
                    val materialized = C.i.F(columnModifier, composer)
                    val nodeFactory = i1.g_2.b
                    // S selects between k(nodeFactory) and l0(). The setters that follow run after
                    // either path, so the node always gets its policy, locals, key hash and
                    // modifier in this order.
                    composer.b0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = i1.g_2.f
                    r_2.E(setMeasurePolicy, columnPolicy, composer)
                    val setLocalMap = i1.g_2.e
                    r_2.E(setLocalMap, currentCompositionLocalMap, composer)
                    val setCompositeKeyHash = i1.g_2.g
                    r_2.E(setCompositeKeyHash, currentCompositeKeyHash, composer)
                    val applyCompositeKeyHash = i1.g_2.h
                    r_2.A(composer, applyCompositeKeyHash)
                    val setModifier = i1.g_2.d
                    r_2.E(setModifier, materialized, composer)
                    val verticalAlignment = I0.a_2.R
                    val rowPolicy = n0_2.a(Z.h_2.g(spacing), verticalAlignment, composer, 54)
                    val currentCompositeKeyHash2 = composer.T.hashCode()
                    val currentCompositionLocalMap2 = composer.l()
                    val materialized2 = C.i.F(modifierCompanion, composer)
                    composer.b0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    r_2.E(setMeasurePolicy, rowPolicy, composer)
                    r_2.E(setLocalMap, currentCompositionLocalMap2, composer)
                    A.o_2.s(currentCompositeKeyHash2, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
                    r_2.E(setModifier, materialized2, composer)
                    // Icons are built once and cached in their static fields.
                    val checkIcon = if (isBusy) {
                        y.c_2.b_3 ?: run {
                            val builder = V0.e_2("Outlined.CheckCircle", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                            val fillType = I_2.a
                            val fill = N_2(s_2.b)
                            val `$this$materialPath` = g0_2()
                            `$this$materialPath`.j(12f, 2f)
                            `$this$materialPath`.c(6.48f, 2f, 2f, 6.48f, 2f, 12f)
                            `$this$materialPath`.k(4.48f, 10f, 10f, 10f)
                            `$this$materialPath`.k(10f, -4.48f, 10f, -10f)
                            val nodes = `$this$materialPath`.a
                            nodes.add(p_2(17.52f, 2f, 12f, 2f))
                            `$this$materialPath`.a()
                            `$this$materialPath`.j(12f, 20f)
                            `$this$materialPath`.d(-4.41f, 0f, -8f, -3.59f, -8f, -8f)
                            `$this$materialPath`.k(3.59f, -8f, 8f, -8f)
                            `$this$materialPath`.k(8f, 3.59f, 8f, 8f)
                            `$this$materialPath`.k(-3.59f, 8f, -8f, 8f)
                            `$this$materialPath`.a()
                            `$this$materialPath`.j(16.59f, 7.58f)
                            `$this$materialPath`.h(10f, 14.17f)
                            `$this$materialPath`.i(-2.59f, -2.58f)
                            `$this$materialPath`.h(6f, 13f)
                            `$this$materialPath`.i(4f, 4f)
                            `$this$materialPath`.i(8f, -8f)
                            `$this$materialPath`.a()
                            V0.e_2.a(builder, nodes, fill)
                            val built = builder.b()
                            y.c_2.b_3 = built
                            built
                        }
                    } else {
                        m0.c_2.a ?: run {
                            val builder = V0.e_2("Outlined.WarningAmber", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                            val fillType = I_2.a
                            val fill = N_2(s_2.b)
                            val `$this$materialPath` = g0_2()
                            `$this$materialPath`.j(12f, 5.99f)
                            `$this$materialPath`.h(19.53f, 19f)
                            `$this$materialPath`.h(4.47f, 19f)
                            `$this$materialPath`.h(12f, 5.99f)
                            `$this$materialPath`.j(12f, 2f)
                            `$this$materialPath`.h(1f, 21f)
                            `$this$materialPath`.g(22f)
                            `$this$materialPath`.h(12f, 2f)
                            `$this$materialPath`.a()
                            `$this$materialPath`.j(13f, 16f)
                            `$this$materialPath`.g(-2f)
                            `$this$materialPath`.m(2f)
                            `$this$materialPath`.g(2f)
                            `$this$materialPath`.m(-2f)
                            `$this$materialPath`.a()
                            `$this$materialPath`.j(13f, 10f)
                            `$this$materialPath`.g(-2f)
                            `$this$materialPath`.m(4f)
                            `$this$materialPath`.g(2f)
                            `$this$materialPath`.m(-4f)
                            `$this$materialPath`.a()
                            V0.e_2.a(builder, `$this$materialPath`.a, fill)
                            val built = builder.b()
                            m0.c_2.a = built
                            built
                        }
                    }
                    d0_2.a(checkIcon, null, t0_2.g(modifierCompanion, 20f), 0L, composer, 432, 8)
                    val typography = A1_2.a
                    o1_2.b(if (isBusy) "Looks good" else "This photo could be better", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.j(typography) as z1_2).i, composer, 0, 0, 131070)
                    // Closes the row opened by the second b0(), so the messages below sit in the
                    // column, not beside the icon.
                    composer.p(true)
                    if (!isBusy) {
                        // Both X groups opened here must be closed by the two p(false) calls in
                        // this branch. An unmatched call would unbalance the groups.
                        composer.X(-1286979405)
                        composer.X(-318609283)
                        val stats = this.onUsePhoto as ImageStats
                        // With none of the three flags set, the list stays empty and no bullets
                        // are drawn. The closing sentence is still shown.
                        val reasons = m0.c_2.f()
                        if (stats.blurry) {
                            reasons.add("Photo looks blurry — hold steady, tap to focus, and try again.")
                        }
                        if (stats.dark) {
                            reasons.add("Lighting looks dark — move somewhere brighter.")
                        }
                        if (stats.washedOut) {
                            reasons.add("Photo looks washed out — avoid glare and direct light.")
                        }
                        // Each entry is cast to String, so anything else put in reasons would
                        // throw ClassCastException.
                        for (reason in m0.c_2.c(reasons).listIterator(0)) {
                            o1_2.b("• " + (reason as String), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.j(A1_2.a) as z1_2).k, composer, 0, 0, 131070)
                        }
                        composer.p(false)
                        o1_2.b("You can still use this photo, but retaking may improve the result.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.j(A1_2.a) as z1_2).l, composer, 6, 0, 131070)
                        composer.p(false)
                    } else {
                        // This branch opens one group and closes it once, so the two branches stay
                        // balanced.
                        composer.X(-1287178270)
                        o1_2.b("Sharp and well-lit. You can use it or retake.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.j(typography) as z1_2).k, composer, 6, 0, 131070)
                        composer.p(false)
                    }
                    // Closes the outer column opened by the first b0().
                    composer.p(true)
                } else {
                    composer.S()
                }
                return Unit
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
