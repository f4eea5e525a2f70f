package app.review;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

/**
 * Picks a body by kind: 0 the garment image. Kind 0 casts state's value to ImageState, so a
 * holder of another type throws ClassCastException.
 */
public final class SectionContentLambda implements Function2 {
   public final int kind;
   public final State state;

   public SectionContentLambda(State state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
	public final Object invoke(Object p0, Object p1) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      State state = this.state;
      switch(kind) {
         case 0:
            int intValue = ((Integer) p1).intValue();
            Composer composer = (Composer) p0;
            // The first argument is false only when the low two bits of intValue are exactly 2
            // (binary 10). For example, 6 gives false and 7 gives true. When shouldExecute returns false the
            // body is skipped and skipToGroupEnd() is called instead.
            if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
               ReviewComposables.GarmentImage(((ImageState) state.getValue()).getPath(), composer, 0);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         default:
            throw new IllegalArgumentException("No body " + kind);
      }
   }
}
