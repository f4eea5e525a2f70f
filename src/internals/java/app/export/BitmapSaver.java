/*
 * Adapts a bitmap to a two-argument composable callback. invoke takes the composer and a
 * changed-bits Integer, then draws the stored bitmap with one of two image composables chosen by
 * kind.
 */
package app.export;

import android.graphics.Bitmap;

import app.tryon2.GarmentRendererKt;

import m3.o_2;

import s0.r_2;

public final class BitmapSaver implements A3.e_2 {
    public final int kind;
    public final Bitmap bitmap;
    public final int changedFlags;

    public BitmapSaver(Bitmap bitmap, int changedFlags, int kind) {
        this.kind = kind;
        this.bitmap = bitmap;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        s0.l_2 composer = (s0.l_2) obj;
        ((Integer) obj2).intValue();
        // Kind 0 draws through ExportScreenKt.ResultImage, and every other value falls to
        // GarmentImage. Both pass the stored flags, with bit 1 set, through r_2.F.
        switch (kind) {
            case 0: {
                int changed = r_2.F(this.changedFlags | 1);
                ExportScreenKt.ResultImage(this.bitmap, composer, changed);
                return o_2.a;
            }
            default: {
                int changed = r_2.F(this.changedFlags | 1);
                GarmentRendererKt.GarmentImage(this.bitmap, composer, changed);
                return o_2.a;
            }
        }
    }
}
