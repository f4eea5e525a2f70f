/*
 * Routes one stored state value to one of seven renderers chosen by kind. Kinds 0 to 5 forward the
 * stored flags through s0.r_2.F with bit 0 set and return m3.o_2.a. Any other kind hands off to
 * SceneKt.h.
 */
package app.capture2;

import io.github.sceneview.SceneKt;

import app.review.ReviewComposables;
import app.tryon.TryOnScreensKt;

public final class ScreenRouter implements A3.e_2 {
    public final int kind;
    public final I0.l_2 state;
    public final int changed;

    public ScreenRouter(I0.l_2 state, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        int kind = this.kind;
        s0.l_2 composer = (s0.l_2) value;
        Integer changed1 = (Integer) changed;
        // Every branch dereferences the incoming Integer first, so a null second argument throws
        // NullPointerException before any renderer runs.
        switch(kind){
            case 0:
                changed1.getClass();
                int $changed1 = s0.r_2.F(this.changed | 1);
                 CameraScreenKt.ProcessingIndicator(this.state, composer, $changed1);
                 return m3.o_2.a;
            case 1:
                changed1.getClass();
                int $changed2 = s0.r_2.F(this.changed | 1);
                CameraScreenKt.LoadingIndicator(this.state, composer, $changed2);

                return m3.o_2.a;
            case 2:
                changed1.getClass();
                int $changed3 = s0.r_2.F(this.changed | 1);
                CameraScreenKt.TipsList(this.state, composer, $changed3);

                return m3.o_2.a;
            case 3:
                changed1.getClass();
                int $changed4 = s0.r_2.F(this.changed | 1);
                ReviewComposables.EmptyGarmentNotice(this.state, composer, $changed4);

                return m3.o_2.a;
            case 4:
                changed1.getClass();
                int $changed5 = s0.r_2.F(this.changed | 1);
                TryOnScreensKt.savedTryOnsEmptyState(this.state, composer, $changed5);


                return m3.o_2.a;
            case 5:
                changed1.intValue();
                int $changed6 = s0.r_2.F(this.changed | 1);
                Z.p_2.a(this.state, composer, $changed6);


                return m3.o_2.a;
            default:
                // Here the incoming flags are unboxed and forwarded as they are. this.changed goes
                // to SceneKt.h without the OR with 1, and SceneKt.h's own result is returned in
                // place of m3.o_2.a.
                int intValue = changed1;
                return SceneKt.h(this.state, this.changed, composer, intValue);

        }

    }
}
