package app.tryon.home

import app.buttons.PrimaryButton
import s0.H_2
import s0.l_2

/** Scaffold body of [HomeContent]: start card, start button, recents header and the recents area. */
class HomeContentLambda(
  @JvmField val onStartTryOn: A3.a_2,
  @JvmField val loading: Boolean,
  @JvmField val recents: List<*>,
  @JvmField val onSeeAll: A3.a_2,
) : A3.f_2 {

  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val padding = p1 as Z.h0_2
    val composer = p2 as l_2
    var changed = p3 as Int
    // Only padding is compared here: 4 if f reports it changed, 2 if not.
    if ((changed and 6) == 0) {
      changed = changed or (if ((composer as H_2).f(padding)) 4 else 2)
    }
    // 18 is 2+16, so this is false only with padding's low-bit pattern, bit 0x10 from the caller
    // and bit 0 clear.
    val shouldCompose = (changed and 0x13) != 18
    val composerImpl = composer as H_2
    if (composerImpl.P(changed and 1, shouldCompose)) {
      val modifier = I0.i.a
      val scrollable = U.z_2.r(Z.j_2.r(modifier, padding).c(Z.t0_2.c), U.z_2.n(composerImpl))
      val horizontalPadding = 20f
      val padded = Z.j_2.u(scrollable, horizontalPadding, 0.0f, 2)
      // Column node
      val columnPolicy = Z.u_2.a(Z.h_2.g(16f), I0.a_2.S, composerImpl, 6)
      val columnKeyHash = java.lang.Long.hashCode(composerImpl.T)
      val columnLocals = composerImpl.l()
      val columnModifier = C.i.F(padded, composerImpl)
      val nodeFactory = i1.g_2.b
      composerImpl.b0()
      if (composerImpl.S) {
        composerImpl.k(nodeFactory)
      } else {
        composerImpl.l0()
      }
      val setMeasurePolicy = i1.g_2.f
      s0.r_2.E(setMeasurePolicy, columnPolicy, composerImpl)
      val setLocals = i1.g_2.e
      s0.r_2.E(setLocals, columnLocals, composerImpl)
      val setKeyHash = i1.g_2.g
      s0.r_2.E(setKeyHash, columnKeyHash, composerImpl)
      val applyKeyHash = i1.g_2.h
      s0.r_2.A(composerImpl, applyKeyHash)
      val setModifier = i1.g_2.d
      s0.r_2.E(setModifier, columnModifier, composerImpl)
      Z.j_2.f(Z.t0_2.g(modifier, 4f), composerImpl)
      val colorScheme = o0.G_2.a
      val containerColor = (composerImpl.j(colorScheme) as o0.F_2).c
      val contentColor = (composerImpl.j(colorScheme) as o0.F_2).d
      // The card corner radius reuses the horizontal padding value, 20.
      val cardShape = g0.e_2.a(horizontalPadding)
      o0.j1_2.a(Z.t0_2.b(modifier, 1.0f), cardShape, containerColor, contentColor, 0.0f, iconLambda, composerImpl, 12582918, 112)
      PrimaryButton("Start a try-on", onStartTryOn, null, false, composerImpl, 6, 12)
      // Row node with the recents header
      val rowModifier = Z.t0_2.b(modifier, 1.0f)
      val rowPolicy = Z.n0_2.a(Z.h_2.f, I0.a_2.R, composerImpl, 54)
      val rowKeyHash = java.lang.Long.hashCode(composerImpl.T)
      val rowLocals = composerImpl.l()
      val rowMaterialized = C.i.F(rowModifier, composerImpl)
      composerImpl.b0()
      if (composerImpl.S) {
        composerImpl.k(nodeFactory)
      } else {
        composerImpl.l0()
      }
      s0.r_2.E(setMeasurePolicy, rowPolicy, composerImpl)
      s0.r_2.E(setLocals, rowLocals, composerImpl)
      A.o_2.s(rowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
      s0.r_2.E(setModifier, rowMaterialized, composerImpl)
      o0.o1_2.b("Recent try-ons", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          (composerImpl.j(o0.A1_2.a) as o0.z1_2).h, composerImpl, 6, 0, 131070)
      val list = recents
      val empty = list.isEmpty()
      // The trailing action appears only when there is at least one recent.
      if (!empty) {
        composerImpl.X(1242983603)
        o0.r0_2.h(onSeeAll, null, false, null, null, null, null, null, null, trailingLambda, composerImpl, 805306368)
        composerImpl.p(false)
      } else {
        composerImpl.X(1243369925)
        composerImpl.p(false)
      }
      composerImpl.p(true)
      // Loading wins over empty: the empty card is shown only once loading is false. This box uses
      // the same 140 height as the card in LoadingIndicator.
      if (loading) {
        composerImpl.X(1726359125)
        val boxModifier = Z.t0_2.c(Z.t0_2.b(modifier, 1.0f), 140f)
        val boxPolicy = Z.p_2.d(I0.a_2.G, false)
        val boxKeyHash = java.lang.Long.hashCode(composerImpl.T)
        val boxLocals = composerImpl.l()
        val boxMaterialized = C.i.F(boxModifier, composerImpl)
        composerImpl.b0()
        if (composerImpl.S) {
          composerImpl.k(nodeFactory)
        } else {
          composerImpl.l0()
        }
        s0.r_2.E(setMeasurePolicy, boxPolicy, composerImpl)
        s0.r_2.E(setLocals, boxLocals, composerImpl)
        A.o_2.s(boxKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
        s0.r_2.E(setModifier, boxMaterialized, composerImpl)
        o0.p0_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 63)
        // true closes the box node opened above; false then closes the X group.
        composerImpl.p(true)
        composerImpl.p(false)
      } else if (list.isEmpty()) {
        composerImpl.X(1726562268)
        // Despite its name, LoadingIndicator draws the empty card.
        LoadingIndicator(composerImpl, 0)
        composerImpl.p(false)
      } else {
        composerImpl.X(1726614162)
        RecentsList(list, onSeeAll, composerImpl, 0)
        composerImpl.p(false)
      }
      Z.j_2.f(Z.t0_2.g(modifier, 8f), composerImpl)
      composerImpl.p(true)
    } else {
      composerImpl.S()
    }
    return m3.o_2.a
  }
}
