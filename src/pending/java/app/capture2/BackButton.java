package app.capture2;

import o0.F_2;
import o0.G_2;
import o0.d0_2;

import s0.H_2;

import P0.s_2;

import cutout.CutoutRenderer;

/** Back arrow icon; uses a fixed tint when {@code dark}, otherwise a colour from the theme. */
public final class BackButton implements A3.e_2 {
    public final boolean dark;

    public BackButton(boolean dark) {
        this.dark = dark;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        s0.l_2 composer = (s0.l_2) value;
        int changedFlags = (Integer) changed;
        // Low two flag bits equal to 2 make shouldCompose false; P also receives bit 0 and decides
        // whether to draw the icon or call S.
        boolean shouldCompose = (changedFlags & 3) != 2;
        int forceFlag = changedFlags & 1;
        H_2 composerImpl = (H_2) composer;
        if (composerImpl.P(forceFlag, shouldCompose)) {
            V0.f_2 icon = CutoutRenderer.backArrowIcon();
            long c;
            if (dark) {
                // Each branch calls X with its own key, then p(false); in the light branch the
                // theme read stays between the two calls.
                composerImpl.X(-26261640);
                composerImpl.p(false);
                c = s_2.c;
            } else {
                composerImpl.X(-26260449);
                c = ((F_2) composerImpl.j(G_2.a)).o;
                composerImpl.p(false);
            }
            d0_2.a(icon, "Back", null, c, composerImpl, 48, 4);
        } else {
            composerImpl.S();
        }
        return m3.o_2.a;
    }
}
