/*
 * Holds two composable bodies chosen by kind over a shared state holder. Kind 1 draws a button
 * whose action is a StateLambda over state. Kind 2 draws the saved-looks text and a storage notice
 * from a SettingsUiState.
 */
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
      boolean z = false;
      switch(kind) {
         case 1:
            int intValue2 = ((Integer) p1).intValue();
            H_2 composer2 = (H_2) p0;
            // The first argument to P is intValue2 & 1. The second is false only when the low two
            // bits are exactly 2, and in that case S runs instead of the body.
            if (composer2.P(intValue2 & 1, (intValue2 & 3) != 2 ? true : z)) {
               Object object = composer2.M();
               // A new StateLambda(state, 2) is made and handed to i0 only when M returns the
               // sentinel s0.k_2.a. Any other object M returns is used as the action as it is.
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
               // state's value is cast to SettingsUiState, so any other type there throws
               // ClassCastException. Its savedLooks goes through A.o_2.j together with the prefix.
               String savedLooksText = A.o_2.j(((SettingsUiState) state.getValue()).savedLooks, "Saved looks: ");
               b1_2 typographyLocal = A1_2.a;
               o1_2.b(savedLooksText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((z1_2) composer3.j(typographyLocal)).j, composer3, 0, 0, 131070);
               I_2 textStyle = ((z1_2) composer3.j(typographyLocal)).l;
               // The notice takes its color from field s of the value read for G_2.a and its style
               // from field l, while the first text uses field j.
               long color = ((F_2) composer3.j(G_2.a)).s;
               o1_2.b("Saved try-ons and cached photos live in this app's private storage.", null, color, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, textStyle, composer3, 6, 0, 131066);
            } else {
               composer3.S();
            }
            return unit;
      }
   }
}
