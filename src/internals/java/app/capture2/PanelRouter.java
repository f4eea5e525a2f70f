/*
 * Dispatches one stored action by kind through small private helpers. Each helper forwards the
 * action and the stored flags to one renderer and returns m3.o_2.a.
 */
package app.capture2;

import app.tryon2.GarmentRendererKt;

import cutout.CutoutRenderer;

public final class PanelRouter implements A3.e_2 {
    public final int kind;
    public final A3.a_2 action;
    public final int changed;

    public PanelRouter(A3.a_2 action, int changed, int kind) {
        this.kind = kind;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        s0.l_2 composer = (s0.l_2) value;
        ((Integer) changed).intValue();
        // Kind 0 goes to CameraScreenKt.CaptureButton, kind 1 to CutoutRenderer.CutoutContent, and
        // any other value to GarmentRendererKt.addGarmentButton. Each gets the stored flags with
        // bit 0 set, so 8 becomes 9.
        switch(kind){
            case 0:return captureButton(composer,s0.r_2.F(this.changed|1));
            case 1:return cutoutContent(composer,s0.r_2.F(this.changed|1));
            default:return addGarmentButton(composer,s0.r_2.F(this.changed|1));
        }

    }

    private Object addGarmentButton(s0.l_2 composer, int $changed) {
        GarmentRendererKt.addGarmentButton(this.action,  composer, $changed);
        return m3.o_2.a;
    }

    private Object cutoutContent(s0.l_2 composer, int $changed) {
        CutoutRenderer.CutoutContent(this.action,  composer, $changed);
        return m3.o_2.a;
    }

    private Object captureButton(s0.l_2 composer, int $changed) {
        CameraScreenKt.CaptureButton(this.action, composer, $changed);
        return m3.o_2.a;
    }
}
