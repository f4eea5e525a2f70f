/*
 * Stores the ten values and the change mask of one GarmentRendererKt.garmentSurface call and
 * replays that call each time invoke runs. The only additions are the object passed in as the
 * composer argument and a mask built from changedBits. All fields are final and set once by the
 * constructor, so every replay gets the same garment surface arguments.
 */
package app.tryon2;

import app.model.PickerMode;

public final class TiltControlsRecomposer implements A3.e_2 {
    public final float tiltWidth;
    public final float tiltHeight;
    public final PickerMode tiltType;
    public final boolean fabricEnabled;
    public final A3.c_2 tiltLabelContent;
    public final A3.c_2 fabricContent;
    public final A3.c_2 fabricLabelContent;
    public final A3.e_2 extraContent;
    public final A3.a_2 leftDrawer;
    public final A3.a_2 rightDrawer;
    public final int changedBits;

    public TiltControlsRecomposer(float tiltWidth, float tiltHeight, PickerMode tiltType, boolean fabricEnabled, A3.c_2 tiltLabelContent, A3.c_2 fabricContent, A3.c_2 fabricLabelContent, A3.e_2 extraContent, A3.a_2 leftDrawer, A3.a_2 rightDrawer, int changedBits) {
        this.tiltWidth = tiltWidth;
        this.tiltHeight = tiltHeight;
        this.tiltType = tiltType;
        this.fabricEnabled = fabricEnabled;
        this.tiltLabelContent = tiltLabelContent;
        this.fabricContent = fabricContent;
        this.fabricLabelContent = fabricLabelContent;
        this.extraContent = extraContent;
        this.leftDrawer = leftDrawer;
        this.rightDrawer = rightDrawer;
        this.changedBits = changedBits;
    }
    /**
     * The first argument must be an s0.l_2 and the second an Integer, or the casts throw. The
     * Integer is unboxed, but its value is dropped.
     */
    @Override
    public final Object invoke(Object obj, Object i) {
        s0.l_2 $composer = (s0.l_2) obj;
        ((Integer) i).intValue();
        // Every replay sets the lowest bit of the mask before s0.r_2.F gets it. For example,
        // changedBits 6 becomes 6 | 1 = 7, while 5 stays 5.
        GarmentRendererKt.garmentSurface(this.tiltWidth, this.tiltHeight, this.tiltType, this.fabricEnabled, this.tiltLabelContent, this.fabricContent, this.fabricLabelContent, this.extraContent, this.leftDrawer, this.rightDrawer, $composer, s0.r_2.F(this.changedBits | 1));
        return m3.o_2.a;
    }
}
