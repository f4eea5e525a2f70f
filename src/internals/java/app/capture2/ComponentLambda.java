/*
 * Packs up to four captured values and a flags integer so that one two-argument callback can later
 * call one of several screen functions. The constructor fixes a selector, and invoke switches on
 * it. Each case casts the first argument to s0.l_2, sets bit 0 of the stored flags and passes them
 * through s0.r_2.F, then forwards the captured values plus those two results to the chosen
 * function. The second invoke argument is never read. Field names do not describe their contents:
 * what each field holds depends on the selector, so a constructor and its case must agree on field
 * order and types.
 */
package app.capture2;

import androidx.lifecycle.ViewModel;

import d0.D_2;
import d0.M_2;

import app.tryon.home.HomeScreenKt;
import app.tryon.home.HomeViewModel;

import imaging.CachedFile;

import java.util.List;

import o0.F_2;
import o0.H0_2;
import o0.h0_2;
import o0.l0;
import o0.z1_2;

import app.tryon2.GarmentRendererKt;
import tryon.TryOnEnvironment;

public final class ComponentLambda implements A3.e_2 {
    /**
     * Selects the branch of invoke; values 0 to 5 have their own case and any other value takes
     * the default branch.
     */
    public final int $r8$classId;
    public final Object $content;
    public final Object $focusRequester;
    public final Object $onBackClick;
    public final Object $textState;
    /**
     * Set only at construction and never changed by invoke, so every call derives the same flags
     * value from it.
     */
    public final int $$changed;

    /**
     * Used for selectors 1 and 3, whose cases read the view model back from $textState and the
     * three callbacks in onBackClick, focusRequester, content order.
     */
    public ComponentLambda(A3.a_2 onBackClick, A3.a_2 focusRequester, A3.a_2 content, ViewModel viewModel, int changed, int classId) {
        this.$r8$classId = classId;
        this.$onBackClick = onBackClick;
        this.$focusRequester = focusRequester;
        this.$content = content;
        this.$textState = viewModel;
        this.$$changed = changed;
    }

    /**
     * Stores its arguments in textState, onBackClick, focusRequester, content order; cases 0, 4
     * and the default read them back by those fields, e.g. case 0 expects a CachedFile first and
     * three A3.a_2 values after it.
     */
    public ComponentLambda(Object textState, Object onBackClick, Object focusRequester, Object content, int changed, int classId) {
        this.$r8$classId = classId;
        this.$textState = textState;
        this.$onBackClick = onBackClick;
        this.$focusRequester = focusRequester;
        this.$content = content;
        this.$$changed = changed;
    }

    /**
     * Fixes the selector at 5; the modifier goes in $textState and properties in $focusRequester,
     * matching the casts in case 5.
     */
    public ComponentLambda(A3.a_2 onBackClick, I0.l_2 modifier, H1.r_2 properties, C0.i content, int changed) {
        this.$r8$classId = 5;
        this.$onBackClick = onBackClick;
        this.$textState = modifier;
        this.$focusRequester = properties;
        this.$content = content;
        this.$$changed = changed;
    }

    /**
     * Fixes the selector at 2; case 2 reads the list, selected string, onSelect and onBackClick
     * back from these fields for categoryChips.
     */
    public ComponentLambda(List list, String selected, A3.c_2 onSelect, A3.a_2 onBackClick, int changed) {
        this.$r8$classId = 2;
        this.$textState = list;
        this.$focusRequester = selected;
        this.$content = onSelect;
        this.$onBackClick = onBackClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r8$classId) {
            case 0:
                s0.l_2 composer = (s0.l_2) composerArg;
                // The OR forces bit 0 on whatever was stored, so a stored value of 4 becomes 5
                // before it reaches s0.r_2.F, and 5 stays 5.
                int updatedChanged = s0.r_2.F(this.$$changed | 1);
                ReviewScreenKt.ReviewScreen((CachedFile) this.$textState, (A3.a_2) this.$onBackClick, (A3.a_2) this.$focusRequester, (A3.a_2) this.$content, composer, updatedChanged);
                return m3.o_2.a;
            case 1:
                s0.l_2 composer2 = (s0.l_2) composerArg;
                int updatedChanged2 = s0.r_2.F(this.$$changed | 1);
                A3.a_2 content = (A3.a_2) this.$content;
                HomeViewModel viewModel = (HomeViewModel) this.$textState;
                HomeScreenKt.HomeScreen((A3.a_2) this.$onBackClick, (A3.a_2) this.$focusRequester, content, viewModel, composer2, updatedChanged2);
                return m3.o_2.a;
            case 2:
                s0.l_2 composer3 = (s0.l_2) composerArg;
                int updatedChanged3 = s0.r_2.F(this.$$changed | 1);
                GarmentRendererKt.categoryChips((List) this.$textState, (String) this.$focusRequester, (A3.c_2) this.$content, (A3.a_2) this.$onBackClick, composer3, updatedChanged3);
                return m3.o_2.a;
            case 3:
                s0.l_2 composer4 = (s0.l_2) composerArg;
                int updatedChanged4 = s0.r_2.F(this.$$changed | 1);
                A3.a_2 content2 = (A3.a_2) this.$content;
                TryOnEnvironment viewModel2 = (TryOnEnvironment) this.$textState;
                GarmentRendererKt.tryOnScreen((A3.a_2) this.$onBackClick, (A3.a_2) this.$focusRequester, content2, viewModel2, composer4, updatedChanged4);
                return m3.o_2.a;
            case 4:
                s0.l_2 composer5 = (s0.l_2) composerArg;
                int updatedChanged5 = s0.r_2.F(this.$$changed | 1);
                M_2 state = (M_2) this.$focusRequester;
                D_2 options = (D_2) this.$content;
                // Argument order differs from field order here: $textState goes first and
                // $onBackClick second.
                d0.m_2.a((G3.j_2) this.$textState, (I0.l_2) this.$onBackClick, state, options, composer5, updatedChanged5);
                return m3.o_2.a;
            case 5:
                s0.l_2 composer6 = (s0.l_2) composerArg;
                int updatedChanged6 = s0.r_2.F(this.$$changed | 1);
                C0.i content3 = (C0.i) this.$content;
                o0.j_2.d((A3.a_2) this.$onBackClick, (I0.l_2) this.$textState, (H1.r_2) this.$focusRequester, content3, composer6, updatedChanged6);
                return m3.o_2.a;
            // Any selector not matched above, such as 6, lands here and casts $textState to F_2,
            // so a selector that does not match the stored types throws ClassCastException.
            default:
                s0.l_2 composer7 = (s0.l_2) composerArg;
                int updatedChanged7 = s0.r_2.F(this.$$changed | 1);
                H0_2 themeSetting = (H0_2) this.$focusRequester;
                z1_2 typography = (z1_2) this.$content;
                h0_2.a((F_2) this.$textState, (l0) this.$onBackClick, themeSetting, typography, composer7, updatedChanged7);
                return m3.o_2.a;
        }
    }
}
