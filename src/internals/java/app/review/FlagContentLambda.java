/*
 * Adapts ReviewComposables.ToggleContainer to a two-argument function: invoke takes the Composer
 * from the first argument, ignores the second, and passes on the stored enabled flag and onToggle.
 */
package app.review;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import s0.r_2;

public final class FlagContentLambda implements Function2 {
   public final boolean enabled;

   public final A3.c_2 onToggle;

   public final int changed;

   public FlagContentLambda(int changed, boolean enabled, A3.c_2 onToggle) {
      this.enabled = enabled;
      this.onToggle = onToggle;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      Composer p = (Composer)p0;
      ((Integer)p1).intValue();
      // changed has its lowest bit set before it goes through r_2.F.
      ReviewComposables.ToggleContainer(this.enabled, this.onToggle, p, r_2.F(this.changed | 1));
      return kotlin.Unit.INSTANCE;
   }
}
