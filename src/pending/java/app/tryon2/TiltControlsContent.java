package app.tryon2;

import app.avatar.picker.ActionHandler;
import app.model.PickerMode;

import o0.A1_2;
import o0.c1_2;
import o0.o1_2;
import o0.r0_2;
import o0.z1_2;

import s0.H_2;
import s0.b1_2;
import s0.p0_2;

import s1.I_2;

import ui.layout.n0_2;
import ui.layout.q0_2;
import ui.layout.t0_2;

/**
 * Builds the tilt control panel as one column holding four rows in order: the size slider, the
 * tilt slider, the four offset buttons and the fabric selector.
 */
public final class TiltControlsContent implements A3.e_2 {
    public final float tiltWidth;
    public final A3.c_2 sizeLabelContent;
    public final A3.a_2 sizeLabelDrawer;
    public final float tiltHeight;
    public final A3.c_2 tiltLabelContent;
    public final A3.a_2 tiltLabelDrawer;
    public final boolean fabricEnabled;
    public final A3.e_2 fabricContent;
    public final PickerMode fabricType;
    public final A3.c_2 fabricLabelContent;

    public TiltControlsContent(float tiltWidth, A3.c_2 sizeLabelContent, A3.a_2 sizeLabelDrawer, float tiltHeight, A3.c_2 tiltLabelContent, A3.a_2 tiltLabelDrawer, boolean fabricEnabled, A3.e_2 fabricContent, PickerMode fabricType, A3.c_2 fabricLabelContent) {
        this.tiltWidth = tiltWidth;
        this.sizeLabelContent = sizeLabelContent;
        this.sizeLabelDrawer = sizeLabelDrawer;
        this.tiltHeight = tiltHeight;
        this.tiltLabelContent = tiltLabelContent;
        this.tiltLabelDrawer = tiltLabelDrawer;
        this.fabricEnabled = fabricEnabled;
        this.fabricContent = fabricContent;
        this.fabricType = fabricType;
        this.fabricLabelContent = fabricLabelContent;
    }
    @Override
    public final Object invoke(Object obj, Object i) {
        s0.l_2 $composer = (s0.l_2) obj;
        int changed = (Integer) i;
        // The body is skipped only when the low two bits of the change mask equal 2 and P agrees;
        // in every other case every node is emitted again.
        boolean shouldCompose = (changed & 3) != 2;
        int skipFlag = changed & 1;
        H_2 composer = (H_2) $composer;
        if (composer.P(skipFlag, shouldCompose)) {
            I0.i modifier = I0.i.a;
            float innerPadding = 4;
            // Padding of 12 and innerPadding (4) as passed to t; innerPadding is reused for the
            // fabric row below, so changing it moves both.
            I0.l_2 paddedModifier = ui.layout.j_2.t(modifier, 12, innerPadding);
            ui.layout.t_2 verticalArrangement = ui.layout.h_2.c;
            ui.layout.w_2 columnPolicy = ui.layout.u_2.a(verticalArrangement, I0.a_2.S, composer, 0);
            // The key comes from the composer's current T, so it must be read here, before this
            // node starts.
            int columnKey = Long.hashCode(composer.T);
            p0_2 columnLocals = composer.l();
            I0.l_2 columnModifier = C.i.F(paddedModifier, composer);
            i1.h_2.K.getClass();
            i1.f_2 nodeFactory = i1.g_2.b;
            // Every node follows the same order: b0, then k when S is set or l0 otherwise, then
            // policy, locals, key and modifier. Each b0 is closed by a later p(true), six of each;
            // dropping one unbalances the tree.
            composer.b0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            i1.e_2 setPolicy = i1.g_2.f;
            s0.r_2.E(setPolicy, columnPolicy, composer);
            i1.e_2 setLocals = i1.g_2.e;
            s0.r_2.E(setLocals, columnLocals, composer);
            Integer columnKeyValue = columnKey;
            i1.e_2 setKey = i1.g_2.g;
            s0.r_2.E(setKey, columnKeyValue, composer);
            i1.d_2 applyKey = i1.g_2.h;
            s0.r_2.A(composer, applyKey);
            i1.e_2 setModifier = i1.g_2.d;
            s0.r_2.E(setModifier, columnModifier, composer);
            I0.c_2 rowAlignment = I0.a_2.R;
            ui.layout.c_2 rowArrangement = ui.layout.h_2.a;
            ui.layout.p0_2 sizeRowPolicy = n0_2.a(rowArrangement, rowAlignment, composer, 48);
            int sizeRowKey = Long.hashCode(composer.T);
            p0_2 sizeRowLocals = composer.l();
            I0.l_2 sizeRowModifier = C.i.F(modifier, composer);
            composer.b0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            s0.r_2.E(setPolicy, sizeRowPolicy, composer);
            s0.r_2.E(setLocals, sizeRowLocals, composer);
            // Does the same key write and apply as the column above, in one call.
            A.o_2.s(sizeRowKey, composer, setKey, composer, applyKey);
            s0.r_2.E(setModifier, sizeRowModifier, composer);
            b1_2 textStyleLocal = A1_2.a;
            o1_2.b("Size", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((z1_2) composer.j(textStyleLocal)).m, composer, 6, 0, 131070);
            // Size slider runs from 0.6 to 1.6, so a value of 1.0 sits 40% of the way along.
            F3.a_2 sizeRange = new F3.a_2(0.6F, 1.6F);
            I0.l_2 sliderBase = q0_2.a();
            float horizontalPadding = 8;
            I0.l_2 sizeSliderModifier = ui.layout.j_2.u(sliderBase, horizontalPadding, 0.0F, 2);
            c1_2.b(tiltWidth, sizeLabelContent, sizeSliderModifier, false, sizeRange, 0, null, null, null, composer, 0, 488);
            C0.i sizeIcon = GarmentRendererKt.sizeButtonContent;
            // The size button passes a constant false in the third argument, where the tilt button
            // passes fabricEnabled.
            r0_2.d(sizeLabelDrawer, null, false, null, null, null, sizeIcon, composer, 1572864, 62);
            // Closes the size row.
            composer.p(true);
            ui.layout.p0_2 tiltRowPolicy = n0_2.a(rowArrangement, rowAlignment, composer, 48);
            int tiltRowKey = Long.hashCode(composer.T);
            p0_2 tiltRowLocals = composer.l();
            I0.l_2 tiltRowModifier = C.i.F(modifier, composer);
            composer.b0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            s0.r_2.E(setPolicy, tiltRowPolicy, composer);
            s0.r_2.E(setLocals, tiltRowLocals, composer);
            A.o_2.s(tiltRowKey, composer, setKey, composer, applyKey);
            s0.r_2.E(setModifier, tiltRowModifier, composer);
            o1_2.b("Tilt", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((z1_2) composer.j(textStyleLocal)).m, composer, 6, 0, 131070);
            // Tilt range is symmetric, so 0 sits at the slider's midpoint.
            F3.a_2 tiltRange = new F3.a_2(-45.0F, 45.0F);
            I0.l_2 tiltSliderModifier = ui.layout.j_2.u(q0_2.a(), horizontalPadding, 0.0F, 2);
            c1_2.b(tiltHeight, tiltLabelContent, tiltSliderModifier, false, tiltRange, 0, null, null, null, composer, 0, 488);
            C0.i tiltIcon = GarmentRendererKt.tiltButtonContent;
            r0_2.d(tiltLabelDrawer, null, fabricEnabled, null, null, null, tiltIcon, composer, 1572864, 58);
            // Closes the tilt row.
            composer.p(true);
            I0.l_2 offsetRowBase = t0_2.b(modifier, 1.0F);
            // The offset row fills the full width (1.0) and uses arrangement e instead of the
            // shared rowArrangement; its flag is 54, not 48.
            ui.layout.p0_2 offsetRowPolicy = n0_2.a(ui.layout.h_2.e, rowAlignment, composer, 54);
            int offsetRowKey = Long.hashCode(composer.T);
            p0_2 offsetRowLocals = composer.l();
            I0.l_2 offsetRowModifier = C.i.F(offsetRowBase, composer);
            composer.b0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            s0.r_2.E(setPolicy, offsetRowPolicy, composer);
            s0.r_2.E(setLocals, offsetRowLocals, composer);
            A.o_2.s(offsetRowKey, composer, setKey, composer, applyKey);
            s0.r_2.E(setModifier, offsetRowModifier, composer);
            // Each offset handler is cached in the composer and rebuilt only when onOffset changes
            // or the slot is still empty. Codes 0, 1, 2 and 3 go to the start, up, down and end
            // buttons. These M/i0 reads must keep the same order on every pass.
            A3.e_2 onOffset = fabricContent;
            boolean startChanged = composer.f(onOffset);
            Object startAction = composer.M();
            s0.d_2 emptyValue = s0.k_2.a;
            if (startChanged || startAction == emptyValue) {
                startAction = new OffsetAction(0, onOffset);
                composer.i0(startAction);
            }
            r0_2.d((A3.a_2) startAction, null, false, null, null, null, GarmentRendererKt.offsetStartContent, composer, 1572864, 62);
            // Up and down stack in a middle column between the start and end buttons.
            ui.layout.w_2 middleColumnPolicy = ui.layout.u_2.a(verticalArrangement, I0.a_2.T, composer, 48);
            int middleColumnKey = Long.hashCode(composer.T);
            p0_2 middleColumnLocals = composer.l();
            I0.l_2 middleColumnModifier = C.i.F(modifier, composer);
            composer.b0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            s0.r_2.E(setPolicy, middleColumnPolicy, composer);
            s0.r_2.E(setLocals, middleColumnLocals, composer);
            A.o_2.s(middleColumnKey, composer, setKey, composer, applyKey);
            s0.r_2.E(setModifier, middleColumnModifier, composer);
            boolean upChanged = composer.f(onOffset);
            Object upAction = composer.M();
            if (upChanged || upAction == emptyValue) {
                upAction = new OffsetAction(1, onOffset);
                composer.i0(upAction);
            }
            r0_2.d((A3.a_2) upAction, null, false, null, null, null, GarmentRendererKt.offsetUpContent, composer, 1572864, 62);
            boolean downChanged = composer.f(onOffset);
            Object downAction = composer.M();
            if (downChanged || downAction == emptyValue) {
                downAction = new OffsetAction(2, onOffset);
                composer.i0(downAction);
            }
            r0_2.d((A3.a_2) downAction, null, false, null, null, null, GarmentRendererKt.offsetDownContent, composer, 1572864, 62);
            // Closes the middle column, so the end button lands in the row after it.
            composer.p(true);
            boolean endChanged = composer.f(onOffset);
            Object endAction = composer.M();
            if (endChanged || endAction == emptyValue) {
                endAction = new OffsetAction(3, onOffset);
                composer.i0(endAction);
            }
            r0_2.d((A3.a_2) endAction, null, false, null, null, null, GarmentRendererKt.offsetEndContent, composer, 1572864, 62);
            // Closes the offset row.
            composer.p(true);
            // Full width, padded by innerPadding on one axis only.
            I0.l_2 fabricRowBase = ui.layout.j_2.u(t0_2.b(modifier, 1.0F), 0.0F, innerPadding, 1);
            ui.layout.p0_2 fabricRowPolicy = n0_2.a(rowArrangement, rowAlignment, composer, 48);
            int fabricRowKey = Long.hashCode(composer.T);
            p0_2 fabricRowLocals = composer.l();
            I0.l_2 fabricRowModifier = C.i.F(fabricRowBase, composer);
            composer.b0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            s0.r_2.E(setPolicy, fabricRowPolicy, composer);
            s0.r_2.E(setLocals, fabricRowLocals, composer);
            A.o_2.s(fabricRowKey, composer, setKey, composer, applyKey);
            s0.r_2.E(setModifier, fabricRowModifier, composer);
            I_2 labelStyle = ((z1_2) composer.j(textStyleLocal)).m;
            o1_2.b("Fabric", ui.layout.j_2.v(modifier, 0.0F, 0.0F, horizontalPadding, 11), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, labelStyle, composer, 54, 0, 131068);
            ui.layout.f_2 chipSpacing = ui.layout.h_2.g(6);
            PickerMode mode = fabricType;
            // The non-short-circuit | makes composer.f run on every pass, so the sequence of
            // composer reads does not depend on modeChanged. A change to either the mode's ordinal
            // or onSelect rebuilds the handler.
            boolean modeChanged = composer.d(mode.ordinal());
            A3.c_2 onSelect = fabricLabelContent;
            boolean selectChanged = modeChanged | composer.f(onSelect);
            Object selectAction = composer.M();
            if (selectChanged || selectAction == emptyValue) {
                selectAction = new ActionHandler(mode, 24, onSelect);
                composer.i0(selectAction);
            }
            C.i.e(null, null, null, false, chipSpacing, null, null, false, null, (A3.c_2) selectAction, composer, 24576, 495);
            // Closes the fabric row; the next call closes the outer column.
            composer.p(true);
            composer.p(true);
        } else {
            // On a skipped pass no node above is started or updated.
            composer.S();
        }
        return m3.o_2.a;
    }
}
