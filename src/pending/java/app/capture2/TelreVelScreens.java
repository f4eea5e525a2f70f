package app.capture2;

import Z.n0_2;
import Z.q0_2;
import Z.t0_2;

import o0.A1_2;
import o0.F_2;
import o0.G_2;
import o0.d0_2;
import o0.j1_2;
import o0.o1_2;
import o0.z1_2;

import s0.H_2;
import s0.b1_2;
import s0.p0_2;

import s1.I_2;

import app.ui2.ComposeButtons;

/**
 * Screens of paired buttons chosen by kind. Kinds 2 and 3 wrap kinds 1 and 4 inside j1_2.a,
 * passing both actions through unchanged.
 */
public final class TelreVelScreens implements A3.e_2 {
    public final int kind;
    public final A3.a_2 primaryAction;
    public final A3.a_2 secondaryAction;

    public TelreVelScreens(A3.a_2 primaryAction, A3.a_2 secondaryAction, int kind) {
        this.kind = kind;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        switch (kind){
            case 0:
                {
                    s0.l_2 $composer = (s0.l_2) value;
                    int changedFlags = (Integer) changed;
                    // Low two flag bits equal to 2 make shouldCompose false; when P returns false
                    // every branch calls S and builds nothing.
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    H_2 composerImpl = (H_2) $composer;
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        I0.i companion = I0.i.a;
                        // Kind 0: a column padded 28 with an icon sized 56 in the theme's a
                        // colour, a title, body text and two buttons, separated by spacers of 16,
                        // 8, 24 and 12.
                        I0.l_2 modifier = Z.j_2.s(t0_2.c, 28);
                        Z.w_2 measurePolicy = Z.u_2.a(Z.h_2.e, I0.a_2.T, composerImpl, 54);
                        int hashCode = Long.hashCode(composerImpl.T);
                        p0_2 locals = composerImpl.l();
                        I0.l_2 materialized = C.i.F(modifier, composerImpl);
                        i1.h_2.K.getClass();
                        i1.f_2 factory = i1.g_2.b;
                        // column node: create on insert, reuse otherwise
                        composerImpl.b0();
                        if (composerImpl.S) {
                            composerImpl.k(factory);
                        } else {
                            composerImpl.l0();
                        }
                        // Applied unconditionally in this order whether the column was just
                        // created or reused.
                        s0.r_2.E(i1.g_2.f, measurePolicy, composerImpl);
                        s0.r_2.E(i1.g_2.e, locals, composerImpl);
                        Integer integer = hashCode;
                        s0.r_2.E(i1.g_2.g, integer, composerImpl);
                        s0.r_2.A(composerImpl, i1.g_2.h);
                        s0.r_2.E(i1.g_2.d, materialized, composerImpl);
                        d0_2.a(C3.b_2.y(), null, t0_2.g(companion, 56), ((F_2) composerImpl.j(G_2.a)).a, composerImpl, 432, 0);
                        Z.j_2.f(t0_2.g(companion, 16), composerImpl);
                        b1_2 typography = A1_2.a;
                        o1_2.b("Camera access", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, ((z1_2) composerImpl.j(typography)).f, composerImpl, 6, 0, 131070);
                        Z.j_2.f(t0_2.g(companion, 8), composerImpl);
                        I_2 bodyStyle = ((z1_2) composerImpl.j(typography)).k;
                        o1_2.b("TelreVel uses your camera to photograph garments. Photos are processed entirely on your device and never leave your phone.",
                                null, 0L, 0L, null, null, null, 0L, null, new C1.k_2(3), 0L, 0, false, 0, 0, null, bodyStyle,
                                composerImpl, 0, 0, 130046);
                        Z.j_2.f(t0_2.g(companion, 24), composerImpl);
                        // Here primaryAction is the plain button and secondaryAction the filled
                        // one; kind 1 swaps which style each action gets.
                        ComposeButtons.showClickButton("Allow camera access", primaryAction, null, false, composerImpl, 6, 12);
                        Z.j_2.f(t0_2.g(companion, 12), composerImpl);
                        ComposeButtons.showFilledClickButton("Choose from gallery instead", secondaryAction, null, false, composerImpl, 6, 12);
                        // Pairs with b0 above; everything between them is column content.
                        composerImpl.p(true);
                    } else {
                        composerImpl.S();
                    }
                    return m3.o_2.a;
                }
            case 1:
                {
                    s0.l_2 $composer = (s0.l_2) value;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    H_2 composerImpl = (H_2) $composer;
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        // Kind 1: a full-width row padded 16 with spacing 12; both buttons get a
                        // modifier from q0_2.a.
                        I0.l_2 modifier = Z.j_2.s(t0_2.b(I0.i.a, 1.0F), 16);
                        Z.p0_2 measurePolicy = n0_2.a(Z.h_2.g(12), I0.a_2.Q, composerImpl, 6);
                        int hashCode = Long.hashCode(composerImpl.T);
                        p0_2 locals = composerImpl.l();
                        I0.l_2 materialized = C.i.F(modifier, composerImpl);
                        i1.h_2.K.getClass();
                        i1.f_2 factory = i1.g_2.b;
                        composerImpl.b0();
                        if (composerImpl.S) {
                            composerImpl.k(factory);
                        } else {
                            composerImpl.l0();
                        }
                        s0.r_2.E(i1.g_2.f, measurePolicy, composerImpl);
                        s0.r_2.E(i1.g_2.e, locals, composerImpl);
                        Integer integer = hashCode;
                        s0.r_2.E(i1.g_2.g, integer, composerImpl);
                        s0.r_2.A(composerImpl, i1.g_2.h);
                        s0.r_2.E(i1.g_2.d, materialized, composerImpl);
                        I0.l_2 retakeModifier = q0_2.a();
                        // Retake runs primaryAction and Use this photo runs secondaryAction, so
                        // callers must pass the actions in that order.
                        ComposeButtons.showFilledClickButton("Retake", primaryAction, retakeModifier, false, composerImpl, 6, 8);
                        I0.l_2 useModifier = q0_2.a();
                        ComposeButtons.showClickButton("Use this photo", secondaryAction, useModifier, false, composerImpl, 6, 8);
                        composerImpl.p(true);
                    } else {
                        composerImpl.S();
                    }
                    return m3.o_2.a;
                }
            case 2:
                {
                    s0.l_2 $composer = (s0.l_2) value;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    H_2 composerImpl = (H_2) $composer;
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        // Kind 2 places kind 1's row into j1_2.a via C0.o_2.d; a new
                        // TelreVelScreens with the same two actions is built every time this branch
                        // draws.
                        j1_2.a(null, null, 0L, 0L, 2, C0.o_2.d(-735059530, new TelreVelScreens(this.primaryAction, this.secondaryAction, 1), composerImpl), composerImpl, 12607488, 111);
                    } else {
                        composerImpl.S();
                    }
                    return m3.o_2.a;
                }
            case 3:
                {
                    s0.l_2 $composer = (s0.l_2) value;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    H_2 composerImpl = (H_2) $composer;
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        // Kind 3 does the same with the default column, marked kind 4; the two
                        // wrappers use different fixed keys.
                        j1_2.a(null, null, 0L, 0L, 2, C0.o_2.d(-418289662, new TelreVelScreens(this.primaryAction, this.secondaryAction, 4), composerImpl), composerImpl, 12607488, 111);
                    } else {
                        composerImpl.S();
                    }
                    return m3.o_2.a;
                }
            default:
                {
                    s0.l_2 $composer = (s0.l_2) value;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    H_2 composerImpl = (H_2) $composer;
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        // Default kind, including 4: a full-width column padded 16 with spacing 10
                        // and alignment S; Try another garment runs primaryAction, Done runs
                        // secondaryAction.
                        I0.l_2 modifier = Z.j_2.s(t0_2.b(I0.i.a, 1.0F), 16);
                        Z.w_2 measurePolicy = Z.u_2.a(Z.h_2.g(10), I0.a_2.S, composerImpl, 6);
                        int hashCode = Long.hashCode(composerImpl.T);
                        p0_2 locals = composerImpl.l();
                        I0.l_2 materialized = C.i.F(modifier, composerImpl);
                        i1.h_2.K.getClass();
                        i1.f_2 factory = i1.g_2.b;
                        composerImpl.b0();
                        if (composerImpl.S) {
                            composerImpl.k(factory);
                        } else {
                            composerImpl.l0();
                        }
                        s0.r_2.E(i1.g_2.f, measurePolicy, composerImpl);
                        s0.r_2.E(i1.g_2.e, locals, composerImpl);
                        Integer integer = hashCode;
                        s0.r_2.E(i1.g_2.g, integer, composerImpl);
                        s0.r_2.A(composerImpl, i1.g_2.h);
                        s0.r_2.E(i1.g_2.d, materialized, composerImpl);
                        ComposeButtons.showFilledClickButton("Try another garment", primaryAction, null, false, composerImpl, 6, 12);
                        ComposeButtons.showClickButton("Done", secondaryAction, null, false, composerImpl, 6, 12);
                        composerImpl.p(true);
                    } else {
                        composerImpl.S();
                    }
                    return m3.o_2.a;
                }

        }
    }
}
