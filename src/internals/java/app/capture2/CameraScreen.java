/*
 * Captures a dark flag, a back-button flag, a title, a header, a palette, three actions and a flag
 * word. On invoke it hands the first eight, in constructor order, to
 * CameraScreenKt.CaptureScreenContent along with the stored flags.
 */
package app.capture2;

public final class CameraScreen implements A3.e_2 {
    public final boolean dark;
    public final boolean showBack;
    public final String title;
    public final A3.a_2 header;
    public final A3.c_2 palette;
    public final A3.a_2 onCamera;
    public final A3.a_2 onGallery;
    public final A3.a_2 onRetry;
    public final int changed;

    public CameraScreen(boolean dark, boolean showBack, String title, A3.a_2 header, A3.c_2 palette, A3.a_2 onCamera, A3.a_2 onGallery, A3.a_2 onRetry, int changed) {
        this.dark = dark;
        this.showBack = showBack;
        this.title = title;
        this.header = header;
        this.palette = palette;
        this.onCamera = onCamera;
        this.onGallery = onGallery;
        this.onRetry = onRetry;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object value, Object changed) {

        s0.l_2 $composer = (s0.l_2) value;
        ((Integer) changed).intValue();
        // The flags come from the field, not from the invoke parameter of the same name, which is
        // only unboxed. OR-ing with 1 sets bit 0, so a stored 4 becomes 5 before s0.r_2.F sees it.
        int $changed = s0.r_2.F(this.changed | 1);

        CameraScreenKt.CaptureScreenContent(this.dark, this.showBack, this.title, this.header, this.palette, this.onCamera, this.onGallery, this.onRetry, $composer, $changed);


        return m3.o_2.a;
    }
}
