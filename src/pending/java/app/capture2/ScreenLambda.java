package app.capture2;

import A.g0_2;

import P0.N_2;

import U.z_2;

import Z.t0_2;

import app.ui2.ComposeButtons;

import guide.GuideSteps;

import app.tryon.home.HomeScreenKt;
import app.tryon.home.HomeSlotLambda;

import n3.C_2;

import o0.A1_2;
import o0.F_2;
import o0.G_2;
import o0.o1_2;
import o0.r0_2;
import o0.z1_2;

import s0.H_2;
import s0.b1_2;
import s0.p0_2;

import s1.I_2;

/**
 * One two-argument callback whose body is chosen by $r8$classId. Branches 0, 2 and default draw a
 * titled top bar with $onPick. Branch 1 draws a control only for a non-null $onPick. Branch 3
 * draws a bar with a home slot, and branch 4 draws the onboarding column.
 */
public final class ScreenLambda implements A3.e_2 {
    public final int $r8$classId;
    public final A3.a_2 $onPick;

    /**
     * Any classId other than 0 to 4 falls to the default branch, which shows the "Settings" bar.
     */
    public ScreenLambda(A3.a_2 onPick, int classId) {
        this.$r8$classId = classId;
        this.$onPick = onPick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch casts composerArg to H_2 and changedArg to Number, so other types throw
        // ClassCastException. All branches return the same unit value.
        A3.a_2 onPick = this.$onPick;
        m3.o_2 unit = m3.o_2.a;
        switch (this.$r8$classId) {
            case 0:
                H_2 composer = (H_2) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Both arguments come from the low two bits of changedArg. For 2 the second
                // argument is false, and for 0, 1 or 3 it is true. When P returns false the branch
                // only calls S and draws nothing. Every branch below follows this same pattern.
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    ComposeButtons.AppTopBar("Review photo", onPick, composer, 6, 0);
                } else {
                    composer.S();
                }
                return unit;
            case 1:
                H_2 composer2 = (H_2) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if (composer2.P(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Both outcomes call X with a distinct key and then p(false). They differ only
                    // in key and content, so keep the keys apart and the pairing intact when
                    // editing either side.
                    if (onPick != null) {
                        composer2.X(131278583);
                        r0_2.d(onPick, null, false, null, null, null, ComposeButtons.cachedContent, composer2, 1572864, 62);
                        composer2.p(false);
                    } else {
                        composer2.X(131442914);
                        composer2.p(false);
                    }
                } else {
                    composer2.S();
                }
                return unit;
            case 2:
                H_2 composer3 = (H_2) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                if (composer3.P(intValue3 & 1, (intValue3 & 3) != 2)) {
                    ComposeButtons.AppTopBar("History", onPick, composer3, 6, 0);
                } else {
                    composer3.S();
                }
                return unit;
            case 3:
                H_2 composer4 = (H_2) composerArg;
                int intValue4 = ((Number) changedArg).intValue();
                if (composer4.P(intValue4 & 1, (intValue4 & 3) != 2)) {
                    // The slot lambda receives the same $onPick with index 0 under a fixed key.
                    o0.m_2.a(HomeScreenKt.topBarTitleLambda, null, null, C0.o_2.d(2042855614, new HomeSlotLambda(onPick, 0), composer4), 0.0F, null, null, composer4, 3078, 246);
                } else {
                    composer4.S();
                }
                return unit;
            case 4:
                H_2 composer5 = (H_2) composerArg;
                int intValue5 = ((Number) changedArg).intValue();
                if (composer5.P(intValue5 & 1, (intValue5 & 3) != 2)) {
                    I0.i modifier = I0.i.a;
                    I0.l_2 columnModifier = Z.j_2.s(z_2.r(t0_2.c, z_2.n(composer5)), 24);
                    Z.w_2 measurePolicy = Z.u_2.a(Z.h_2.g(16), I0.a_2.S, composer5, 6);
                    int compositeKeyHash = Long.hashCode(composer5.T);
                    p0_2 localMap = composer5.l();
                    I0.l_2 materializedModifier = C.i.F(columnModifier, composer5);
                    i1.f_2 nodeFactory = i1.g_2.b;
                    // Emit the column node and set its policy, locals, key hash and modifier
                    composer5.b0();
                    if (composer5.S) {
                        composer5.k(nodeFactory);
                    } else {
                        composer5.l0();
                    }
                    s0.r_2.E(i1.g_2.f, measurePolicy, composer5);
                    s0.r_2.E(i1.g_2.e, localMap, composer5);
                    Integer hashValue = Integer.valueOf(compositeKeyHash);
                    s0.r_2.E(i1.g_2.g, hashValue, composer5);
                    s0.r_2.A(composer5, i1.g_2.h);
                    s0.r_2.E(i1.g_2.d, materializedModifier, composer5);
                    Z.j_2.f(t0_2.g(modifier, 16), composer5);
                    b1_2 typographyLocal = A1_2.a;
                    I_2 titleStyle = ((z1_2) composer5.j(typographyLocal)).c;
                    o1_2.b("TelreVel", null, ((F_2) composer5.j(G_2.a)).a, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer5, 6, 0, 131066);
                    o1_2.b("Snap a piece of clothing and see it on a model — right on your phone.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((z1_2) composer5.j(typographyLocal)).h, composer5, 6, 0, 131070);
                    Z.j_2.f(t0_2.g(modifier, 8), composer5);
                    GuideSteps.StepRow(C3.b_2.y(), "1. Photograph a garment", "Lay an item flat on a plain background and snap it, or pick a photo from your gallery.", composer5, 432);
                    // Build the AutoAwesome icon once and cache it
                    V0.f_2 autoAwesomeIcon = a.a_2.a;
                    if (autoAwesomeIcon == null) {
                        // All path coordinates below fall within 0 to 24, matching the four 24
                        // values passed here.
                        V0.e_2 iconBuilder = new V0.e_2("Outlined.AutoAwesome", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int width = V0.I_2.a;
                        long fillColor = P0.s_2.b;
                        N_2 solidFill = new N_2(fillColor);
                        g0_2 pathBuilder = new g0_2();
                        pathBuilder.j(19.0f, 9.0f);
                        pathBuilder.i(1.25f, -2.75f);
                        pathBuilder.i(2.75f, -1.25f);
                        pathBuilder.i(-2.75f, -1.25f);
                        pathBuilder.i(-1.25f, -2.75f);
                        pathBuilder.i(-1.25f, 2.75f);
                        pathBuilder.i(-2.75f, 1.25f);
                        pathBuilder.i(2.75f, 1.25f);
                        pathBuilder.a();
                        V0.e_2.a(iconBuilder, pathBuilder.a, solidFill);
                        N_2 solidFill2 = new N_2(fillColor);
                        g0_2 pathBuilder2 = new g0_2();
                        // Second sparkle: each relative offset of the first one with both signs
                        // flipped, starting at (19, 15) instead of (19, 9).
                        pathBuilder2.j(19.0f, 15.0f);
                        pathBuilder2.i(-1.25f, 2.75f);
                        pathBuilder2.i(-2.75f, 1.25f);
                        pathBuilder2.i(2.75f, 1.25f);
                        pathBuilder2.i(1.25f, 2.75f);
                        pathBuilder2.i(1.25f, -2.75f);
                        pathBuilder2.i(2.75f, -1.25f);
                        pathBuilder2.i(-2.75f, -1.25f);
                        pathBuilder2.a();
                        V0.e_2.a(iconBuilder, pathBuilder2.a, solidFill2);
                        N_2 solidFill3 = new N_2(fillColor);
                        g0_2 pathBuilder3 = new g0_2();
                        // Two runs in one path: an outer star and then a smaller star from (9.99,
                        // 12.99), both centred on (9, 12).
                        pathBuilder3.j(11.5f, 9.5f);
                        pathBuilder3.h(9.0f, 4.0f);
                        pathBuilder3.h(6.5f, 9.5f);
                        pathBuilder3.h(1.0f, 12.0f);
                        pathBuilder3.i(5.5f, 2.5f);
                        pathBuilder3.h(9.0f, 20.0f);
                        pathBuilder3.i(2.5f, -5.5f);
                        pathBuilder3.h(17.0f, 12.0f);
                        pathBuilder3.h(11.5f, 9.5f);
                        pathBuilder3.a();
                        pathBuilder3.j(9.99f, 12.99f);
                        pathBuilder3.h(9.0f, 15.17f);
                        pathBuilder3.i(-0.99f, -2.18f);
                        pathBuilder3.h(5.83f, 12.0f);
                        pathBuilder3.i(2.18f, -0.99f);
                        pathBuilder3.h(9.0f, 8.83f);
                        pathBuilder3.i(0.99f, 2.18f);
                        pathBuilder3.h(12.17f, 12.0f);
                        pathBuilder3.h(9.99f, 12.99f);
                        pathBuilder3.a();
                        V0.e_2.a(iconBuilder, pathBuilder3.a, solidFill3);
                        V0.f_2 builtIcon = iconBuilder.b();
                        a.a_2.a = builtIcon;
                        autoAwesomeIcon = builtIcon;
                    }
                    GuideSteps.StepRow(autoAwesomeIcon, "2. We clean it up", "TelreVel removes the background and detects the garment type — all on-device.", composer5, 432);
                    GuideSteps.StepRow(GuideSteps.tryOnIcon(), "3. Try it on a model", "Pick an avatar and place the garment to preview the look.", composer5, 432);
                    Z.j_2.f(t0_2.g(modifier, 8), composer5);
                    ComposeButtons.NoteText(C_2.v(composer5, R.string.fit_reason_sync), null, composer5, 0);
                    ComposeButtons.NoteText(C_2.v(composer5, R.string.fit_reason_offline), null, composer5, 0);
                    Z.j_2.f(t0_2.g(modifier, 8), composer5);
                    // Same callback as the one passed to the top bars in the other branches.
                    ComposeButtons.PrimaryButton("Get started", this.$onPick, null, false, composer5, 6, 12);
                    Z.j_2.f(t0_2.g(modifier, 8), composer5);
                    // Matches the b0() call made before the column node was emitted. Every child
                    // above must be emitted between the two calls.
                    composer5.p(true);
                } else {
                    composer5.S();
                }
                return unit;
            default:
                H_2 composer6 = (H_2) composerArg;
                int intValue6 = ((Number) changedArg).intValue();
                if (composer6.P(intValue6 & 1, (intValue6 & 3) != 2)) {
                    ComposeButtons.AppTopBar("Settings", onPick, composer6, 6, 0);
                } else {
                    composer6.S();
                }
                return unit;
        }
    }
}
