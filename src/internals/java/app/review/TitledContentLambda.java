/*
 * Wraps ReviewComposables.ReviewScreen as a two-argument function that passes on the stored title
 * content, content and LooksViewModel, with the composer taken from the first argument.
 */
package app.review;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import s0.r_2;

public final class TitledContentLambda implements Function2 {
   public final int kind;

   public final A3.a_2 titleContent;

   public final A3.a_2 content;

   public final LooksViewModel viewModel;

   public final int changed;

   public TitledContentLambda(A3.a_2 titleContent, A3.a_2 content, LooksViewModel viewModel, int changed, int kind) {
      this.kind = kind;
      this.titleContent = titleContent;
      this.content = content;
      this.viewModel = viewModel;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      final Composer p = (Composer)p0;
      ((Integer)p1).intValue();
      // Both branches make the same call, so kind does not change the result. The second argument
      // is cast but not used, and changed goes on with its lowest bit set.
      switch(this.kind) {
         case 0:
            ReviewComposables.ReviewScreen(this.titleContent, this.content, this.viewModel, p, r_2.F(this.changed | 1));
            return kotlin.Unit.INSTANCE;
         default:
            ReviewComposables.ReviewScreen(this.titleContent, this.content, this.viewModel, p, r_2.F(this.changed | 1));
            return kotlin.Unit.INSTANCE;
      }
   }
}
