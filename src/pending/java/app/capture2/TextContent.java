package app.capture2;

import Z.n0_2;
import Z.p0_2;
import Z.t0_2;

import o0.A1_2;
import o0.d0_2;
import o0.o1_2;
import o0.z1_2;

import s0.H_2;

import s1.I_2;

/**
 * Draws text in one of several layouts chosen by kind. Kinds 2, 4 and any unlisted value behave
 * identically: plain text with no modifier or style.
 */
public final class TextContent implements A3.e_2 {
    public final int kind;
    public final String text;

    public TextContent(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        switch (kind) {
            case 0:
                {
                    s0.l_2 composer = (s0.l_2) value;
                    int changedFlags = (Integer) changed;
                    // Low two flag bits equal to 2 make shouldCompose false; when P returns false
                    // the branch calls S and skips the text call.
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    H_2 composerImpl = (H_2) composer;
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        // Kind 0 uses the k style and the modifier from s with 12; kind 1 uses the
                        // n style and t with 12 and 6.
                        I_2 style = ((z1_2) composerImpl.j(A1_2.a)).k;
                        I0.l_2 modifier = Z.j_2.s(I0.i.a, 12);
                        // Across the branches the last argument drops 2 when a modifier is passed
                        // and 131072 when a style is passed: 262142 with neither, 131070 with
                        // style only, 131068 with both.
                        o1_2.b(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                                composerImpl, 48, 0, 131068);
                    } else {
                        composerImpl.S();
                    }
                    return m3.o_2.a;
                }
            case 1:
                {
                    s0.l_2 composer = (s0.l_2) value;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    H_2 composerImpl = (H_2) composer;
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        I_2 style = ((z1_2) composerImpl.j(A1_2.a)).n;
                        I0.l_2 modifier = Z.j_2.t(I0.i.a, 12, 6);
                        o1_2.b(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                                composerImpl, 48, 0, 131068);
                    } else {
                        composerImpl.S();
                    }
                    return m3.o_2.a;
                }
            case 2:
                {
                    s0.l_2 composer = (s0.l_2) value;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    H_2 composerImpl = (H_2) composer;
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        o1_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composerImpl, 0, 0, 262142);
                    } else {
                        composerImpl.S();
                    }
                    return m3.o_2.a;
                }
            case 3:
                {
                    s0.l_2 composer = (s0.l_2) value;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    H_2 composerImpl = (H_2) composer;
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        I0.i companion = I0.i.a;
                        I0.l_2 modifier = Z.j_2.s(companion, 12);
                        I0.c_2 alignment = I0.a_2.R;
                        // Kind 3 builds a row holding a 20-sized icon followed by the text, using
                        // Z.h_2.g(10) and alignment R.
                        p0_2 measurePolicy = n0_2.a(Z.h_2.g(10), alignment, composerImpl, 54);
                        int hashCode = Long.hashCode(composerImpl.T);
                        s0.p0_2 locals = composerImpl.l();
                        I0.l_2 materialized = C.i.F(modifier, composerImpl);
                        i1.h_2.K.getClass();
                        i1.f_2 factory = i1.g_2.b;
                        // row node: create on insert, reuse otherwise
                        composerImpl.b0();
                        if (composerImpl.S) {
                            composerImpl.k(factory);
                        } else {
                            composerImpl.l0();
                        }
                        // Measure policy, locals, hash, the A call and the modifier are applied in
                        // this order on every pass, whether the node was inserted or reused.
                        s0.r_2.E(i1.g_2.f, measurePolicy, composerImpl);
                        s0.r_2.E(i1.g_2.e, locals, composerImpl);
                        Integer integer = hashCode;
                        s0.r_2.E(i1.g_2.g, integer, composerImpl);
                        s0.r_2.A(composerImpl, i1.g_2.h);
                        s0.r_2.E(i1.g_2.d, materialized, composerImpl);
                        d0_2.a(y.c_2.x(), null, t0_2.g(companion, 20), 0L, composerImpl, 432, 8);
                        I_2 style = ((z1_2) composerImpl.j(A1_2.a)).k;
                        o1_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                                composerImpl, 0, 0, 131070);
                        // Pairs with b0 above; the icon and text calls between them are the row's
                        // content.
                        composerImpl.p(true);
                    } else {
                        composerImpl.S();
                    }
                    return m3.o_2.a;
                }
            case 4:
                {
                    s0.l_2 composer = (s0.l_2) value;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    H_2 composerImpl = (H_2) composer;
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        o1_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composerImpl, 0, 0, 262142);
                    } else {
                        composerImpl.S();
                    }
                    return m3.o_2.a;
                }
            default:
                {
                    s0.l_2 composer = (s0.l_2) value;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    H_2 composerImpl = (H_2) composer;
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        o1_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composerImpl, 0, 0, 262142);
                    } else {
                        composerImpl.S();
                    }
                    return m3.o_2.a;
                }
        }
    }

}
