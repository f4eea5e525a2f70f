/*
 * Passes one stored label string to one of three renderers picked by kind. Each branch sends the
 * stored flags with bit 0 set and returns m3.o_2.a.
 */
package app.capture2;

import app.review.ReviewComposables;
import app.settings.ResultScreenComponents;

public final class RouteContent implements A3.e_2 {
    public final int kind;
    public final String label;
    public final int changed;

    public RouteContent(String label, int changed, int kind) {
        this.kind = kind;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        s0.l_2 $composer;
        int $changed;

        $composer = (s0.l_2) value;
        ((Integer) changed).intValue();
        // Kind 0 goes to CameraScreenKt.MessageText, kind 1 to ReviewComposables.GarmentImage, and
        // every other value to ResultScreenComponents.TitleText. The label is passed on unchanged,
        // so a null reaches the renderer as null.
        switch (kind){
            case 0:
                $changed = s0.r_2.F(this.changed | 1);
                CameraScreenKt.MessageText(label, $composer, $changed);


               return m3.o_2.a;
            case 1:

                $changed = s0.r_2.F(this.changed | 1);
                ReviewComposables.GarmentImage(label, $composer, $changed);

                return m3.o_2.a;

            default:

                $changed = s0.r_2.F(this.changed | 1);
                ResultScreenComponents.TitleText(label, $composer, $changed);


                return m3.o_2.a;
        }

    }
}
