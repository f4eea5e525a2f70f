package app.review;

import A.g0_2;

import P0.N_2;
import P0.s_2;

import V0.p_2;

import Z.t0_2;

import app.actions.StateLambda;
import app.avatar.RenderEngine;
import app.settings.ComposableSingletons3;
import app.settings.SettingsUiState;
import app.tryon2.TryOnUiState;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import o0.A1_2;
import o0.F_2;
import o0.G_2;
import o0.d0_2;
import o0.o1_2;
import o0.r0_2;
import o0.z1_2;

import s0.H_2;
import s0.b1_2;
import s0.c0_2;

import s1.I_2;

/**
 * Picks one of four bodies by kind: 0 the garment image, 1 an action button, 2 the saved-looks
 * text, and any other value the preview toggle icon. Kinds 0, 2 and the rest cast state's value to
 * ImageState, SettingsUiState or TryOnUiState, so a holder of another type throws
 * ClassCastException.
 */
public final class SectionContentLambda implements Function2 {
   public final int kind;
   public final c0_2 state;

   public SectionContentLambda(c0_2 state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
	public final Object invoke(Object p0, Object p1) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      c0_2 state = this.state;
      // z stays false, so each "cond ? true : z" below is just cond.
      boolean z = false;
      switch(kind) {
         case 1:
            int intValue2 = ((Integer) p1).intValue();
            H_2 composer2 = (H_2) p0;
            if (composer2.P(intValue2 & 1, (intValue2 & 3) != 2 ? true : z)) {
               // A new StateLambda(state, 2) is built only when M() returns the s0.k_2.a marker,
               // and is then handed to i0. Any other returned object is used as the action as is,
               // and must be an A3.a_2 or the cast below throws.
               Object object = composer2.M();
               if (object == s0.k_2.a) {
                  object = new StateLambda(state, 2);
                  composer2.i0(object);
               }
               A3.a_2 action = (A3.a_2) object;
               r0_2.h(action, null, false, null, null, null, null, null, null, ComposableSingletons3.buttonContent, composer2, 805306374);
            } else {
               composer2.S();
            }
            return unit;
         case 2:
            int intValue3 = ((Integer) p1).intValue();
            H_2 composer3 = (H_2) p0;
            if (composer3.P(intValue3 & 1, (intValue3 & 3) != 2 ? true : z)) {
               // The count is read from SettingsUiState on every call, so the text follows the
               // current holder value.
               String savedLooksText = A.o_2.j(((SettingsUiState) state.getValue()).savedLooks, "Saved looks: ");
               b1_2 typographyLocal = A1_2.a;
               o1_2.b(savedLooksText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((z1_2) composer3.j(typographyLocal)).j, composer3, 0, 0, 131070);
               I_2 textStyle = ((z1_2) composer3.j(typographyLocal)).l;
               long color = ((F_2) composer3.j(G_2.a)).s;
               o1_2.b("Saved try-ons and cached photos live in this app's private storage.", null, color, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, textStyle, composer3, 6, 0, 131066);
            } else {
               composer3.S();
            }
            return unit;
         default:
            int intValue4 = ((Integer) p1).intValue();
            H_2 composer4 = (H_2) p0;
            if (composer4.P(intValue4 & 1, (intValue4 & 3) != 2 ? true : z)) {
               V0.f_2 icon;
               // Only ENGINE_3D picks the ViewInAr icon. Every other engine value, including null,
               // gets Wallpaper.
               if (((TryOnUiState) state.getValue()).engine == RenderEngine.ENGINE_3D) {
                  icon = m0.a_2.a;
                  // Builds the outlined ViewInAr icon once and caches it
                  if (icon == null) {
                     // This icon is made of five separate paths, each added with its own fill
                     // object. The Wallpaper icon below is one node list holding six closed
                     // subpaths.
                     V0.e_2 builder = new V0.e_2("Outlined.ViewInAr", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                     int fillType = V0.I_2.a;
                     long black = s_2.b;
                     N_2 topLeftFill = new N_2(black);
                     g0_2 topLeft = new g0_2();
                     topLeft.j(3.0F, 4.0F);
                     topLeft.d(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
                     topLeft.g(2.0F);
                     topLeft.l(1.0F);
                     topLeft.f(4.0F);
                     topLeft.c(2.34F, 1.0F, 1.0F, 2.34F, 1.0F, 4.0F);
                     topLeft.m(2.0F);
                     topLeft.g(2.0F);
                     topLeft.l(4.0F);
                     topLeft.a();
                     V0.e_2.a(builder, topLeft.a, topLeftFill);
                     N_2 bottomLeftFill = new N_2(black);
                     g0_2 bottomLeft = new g0_2();
                     bottomLeft.j(3.0F, 20.0F);
                     bottomLeft.m(-2.0F);
                     bottomLeft.f(1.0F);
                     bottomLeft.m(2.0F);
                     bottomLeft.d(0.0F, 1.66F, 1.34F, 3.0F, 3.0F, 3.0F);
                     bottomLeft.g(2.0F);
                     bottomLeft.m(-2.0F);
                     bottomLeft.f(4.0F);
                     bottomLeft.c(3.45F, 21.0F, 3.0F, 20.55F, 3.0F, 20.0F);
                     bottomLeft.a();
                     V0.e_2.a(builder, bottomLeft.a, bottomLeftFill);
                     N_2 topRightFill = new N_2(black);
                     g0_2 topRight = new g0_2();
                     topRight.j(20.0F, 1.0F);
                     topRight.g(-2.0F);
                     topRight.m(2.0F);
                     topRight.g(2.0F);
                     topRight.d(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                     topRight.m(2.0F);
                     topRight.g(2.0F);
                     topRight.l(4.0F);
                     topRight.c(23.0F, 2.34F, 21.66F, 1.0F, 20.0F, 1.0F);
                     topRight.a();
                     V0.e_2.a(builder, topRight.a, topRightFill);
                     N_2 bottomRightFill = new N_2(black);
                     g0_2 bottomRight = new g0_2();
                     bottomRight.j(21.0F, 20.0F);
                     bottomRight.d(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                     bottomRight.g(-2.0F);
                     bottomRight.m(2.0F);
                     bottomRight.g(2.0F);
                     bottomRight.d(1.66F, 0.0F, 3.0F, -1.34F, 3.0F, -3.0F);
                     bottomRight.m(-2.0F);
                     bottomRight.g(-2.0F);
                     bottomRight.l(20.0F);
                     bottomRight.a();
                     V0.e_2.a(builder, bottomRight.a, bottomRightFill);
                     N_2 cubeFill = new N_2(black);
                     g0_2 cube = new g0_2();
                     // The cube path holds four subpaths, each ended by a(). They are added in one
                     // call, so they share cubeFill.
                     cube.j(19.0F, 14.87F);
                     cube.l(9.13F);
                     cube.d(0.0F, -0.72F, -0.38F, -1.38F, -1.0F, -1.73F);
                     cube.i(-5.0F, -2.88F);
                     cube.d(-0.31F, -0.18F, -0.65F, -0.27F, -1.0F, -0.27F);
                     cube.k(-0.69F, 0.09F, -1.0F, 0.27F);
                     cube.h(6.0F, 7.39F);
                     cube.c(5.38F, 7.75F, 5.0F, 8.41F, 5.0F, 9.13F);
                     cube.m(5.74F);
                     cube.d(0.0F, 0.72F, 0.38F, 1.38F, 1.0F, 1.73F);
                     cube.i(5.0F, 2.88F);
                     cube.d(0.31F, 0.18F, 0.65F, 0.27F, 1.0F, 0.27F);
                     cube.k(0.69F, -0.09F, 1.0F, -0.27F);
                     cube.i(5.0F, -2.88F);
                     cube.c(18.62F, 16.25F, 19.0F, 15.59F, 19.0F, 14.87F);
                     cube.a();
                     cube.j(11.0F, 17.17F);
                     cube.i(-4.0F, -2.3F);
                     cube.m(-4.63F);
                     cube.i(4.0F, 2.33F);
                     cube.l(17.17F);
                     cube.a();
                     cube.j(12.0F, 10.84F);
                     cube.h(8.04F, 8.53F);
                     cube.h(12.0F, 6.25F);
                     cube.i(3.96F, 2.28F);
                     cube.h(12.0F, 10.84F);
                     cube.a();
                     cube.j(17.0F, 14.87F);
                     cube.i(-4.0F, 2.3F);
                     cube.m(-4.6F);
                     cube.i(4.0F, -2.33F);
                     cube.l(14.87F);
                     cube.a();
                     V0.e_2.a(builder, cube.a, cubeFill);
                     icon = builder.b();
                     // The field is static, so later calls from any instance skip the build while
                     // it stays non-null.
                     m0.a_2.a = icon;
                  }
               } else {
                  icon = m0.b_2.a;
                  // Builds the outlined Wallpaper icon once and caches it
                  if (icon == null) {
                     V0.e_2 builder = new V0.e_2("Outlined.Wallpaper", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                     int fillType = V0.I_2.a;
                     N_2 fill = new N_2(s_2.b);
                     g0_2 path = new g0_2();
                     path.j(4.0F, 4.0F);
                     path.g(7.0F);
                     path.h(11.0F, 2.0F);
                     path.h(4.0F, 2.0F);
                     path.d(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                     path.m(7.0F);
                     path.g(2.0F);
                     path.h(4.0F, 4.0F);
                     path.a();
                     path.j(10.0F, 13.0F);
                     path.i(-4.0F, 5.0F);
                     path.g(12.0F);
                     path.i(-3.0F, -4.0F);
                     path.i(-2.03F, 2.71F);
                     path.h(10.0F, 13.0F);
                     path.a();
                     path.j(17.0F, 8.5F);
                     path.d(0.0F, -0.83F, -0.67F, -1.5F, -1.5F, -1.5F);
                     // nodes is the path's own list, so the p_2 nodes added here fall between the
                     // d and k calls in drawing order. Moving them would reorder the outline.
                     ArrayList nodes = path.a;
                     nodes.add(new p_2(14.0F, 7.67F, 14.0F, 8.5F));
                     path.k(0.67F, 1.5F, 1.5F, 1.5F);
                     nodes.add(new p_2(17.0F, 9.33F, 17.0F, 8.5F));
                     path.a();
                     path.j(20.0F, 2.0F);
                     path.g(-7.0F);
                     path.m(2.0F);
                     path.g(7.0F);
                     path.m(7.0F);
                     path.g(2.0F);
                     path.h(22.0F, 4.0F);
                     path.d(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                     path.a();
                     path.j(20.0F, 20.0F);
                     path.g(-7.0F);
                     path.m(2.0F);
                     path.g(7.0F);
                     path.d(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                     path.m(-7.0F);
                     path.g(-2.0F);
                     path.m(7.0F);
                     path.a();
                     path.j(4.0F, 13.0F);
                     path.h(2.0F, 13.0F);
                     path.m(7.0F);
                     path.d(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                     path.g(7.0F);
                     path.m(-2.0F);
                     path.h(4.0F, 20.0F);
                     path.m(-7.0F);
                     path.a();
                     // All six subpaths go in as one list with one fill.
                     V0.e_2.a(builder, nodes, fill);
                     icon = builder.b();
                     m0.b_2.a = icon;
                  }
               }
               // Both icons get the same description text, so it does not change with the engine.
               d0_2.a(icon, "Toggle 3D preview", t0_2.g(I0.i.a, 18), 0L, composer4, 432, 8);
            } else {
               composer4.S();
            }
            return unit;
      }
   }
}
