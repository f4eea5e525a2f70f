/*
 * Runs as a composable content lambda: invoke receives the Composer and a change mask and emits
 * six layout nodes by driving the Composer directly. Each node is started, given its measure
 * policy, composition locals, key hash and modifier, filled with children and then closed. The
 * endNode calls set the nesting: the column holds the size, tilt, offset and fabric rows. The
 * offset row holds the start button, a middle column with the up and down buttons, and the end
 * button. The constructor values are final and read only inside invoke, and five remembered slots
 * hold the click handlers built from onNudge and onFabricChange.
 */
package app.tryon2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import app.avatar.Fabric;
import app.avatar.picker.ActionHandler;
import app.bridges.ComposeCalls;
import app.bridges.LayoutBridges;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

/**
 * Builds the fit control panel as one column holding four rows in order: the size slider with the
 * reset button, the tilt slider with the remove button, the four offset buttons and the fabric
 * selector.
 */
public final class TiltControlsContent implements Function2 {
    /**
     * Passed as the size slider's value exactly as given; the 0.6 to 1.6 range is set in invoke
     * and is not enforced here.
     */
    public final float scale;
    /**
     * Handed straight to the size slider as its change callback; onRotationChange does the same
     * for the tilt slider.
     */
    public final Function1 onScaleChange;
    /**
     * Click handler of the reset button in the size row; onRemove plays the same role for the
     * button next to the tilt slider.
     */
    public final Function0<Unit> onReset;
    /**
     * Tilt slider value, passed as given against a -45 to 45 range.
     */
    public final float rotation;
    public final Function1 onRotationChange;
    public final Function0<Unit> onRemove;
    /**
     * Reaches the remove button as its third argument, the position where the reset and offset
     * buttons pass false.
     */
    public final boolean canRemove;
    /**
     * Invoked only through the four cached OffsetAction handlers. composer.changed checks it four
     * times per pass, so a value unequal to the previous one rebuilds all four handlers.
     */
    public final Function2 onNudge;
    /**
     * Handed to the cached ActionHandler, but only fabric.ordinal() is compared to decide whether
     * that handler is rebuilt.
     */
    public final Fabric fabric;
    public final Function1 onFabricChange;

    public TiltControlsContent(float scale, Function1 onScaleChange, Function0<Unit> onReset, float rotation, Function1 onRotationChange, Function0<Unit> onRemove, boolean canRemove, Function2 onNudge, Fabric fabric, Function1 onFabricChange) {
        this.scale = scale;
        this.onScaleChange = onScaleChange;
        this.onReset = onReset;
        this.rotation = rotation;
        this.onRotationChange = onRotationChange;
        this.onRemove = onRemove;
        this.canRemove = canRemove;
        this.onNudge = onNudge;
        this.fabric = fabric;
        this.onFabricChange = onFabricChange;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The cast and unboxing throw if changedArg is null or not an Integer.
        int changed = (Integer) changedArg;
        // The body is skipped only when the low two bits of the change mask equal 2 and shouldExecute agrees;
        // in every other case every node is emitted again.
        boolean shouldCompose = (changed & 3) != 2;
        // Example: changed 2 gives shouldCompose false and skipFlag 0, the only case where
        // skipping can happen. Changed 3 gives true and 1, and changed 0 gives true and 0.
        int skipFlag = changed & 1;
        if (composer.shouldExecute(shouldCompose, skipFlag)) {
            Modifier modifier = Modifier.Companion;
            float innerPadding = 4;
            // Padding of 12 horizontally and innerPadding (4) vertically; innerPadding is reused for
            // the fabric row below, so changing it moves both.
            Modifier paddedModifier = LayoutBridges.padding(modifier, 12, innerPadding);
            // The top arrangement is shared with the middle column of the offset row.
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, Alignment.Companion.getStart(), composer, 0);
            // The key comes from the composer's current position, so it must be read here, before
            // this node starts.
            int columnKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            // One node factory serves all six nodes.
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Every node follows the same order: startReusableNode, then createNode when inserting
            // or useNode otherwise, then policy, locals, key and modifier. Each startReusableNode is
            // closed by a later endNode, six of each; dropping one unbalances the tree.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // These setter handles and applyOnDeactivatedNodeAssertion are fetched once and reused
            // unchanged for the five nodes that follow.
            Function2 setPolicy = ComposeCalls.SetMeasurePolicy;
            LayoutBridges.set(setPolicy, columnPolicy, composer);
            Function2 setLocals = ComposeCalls.SetResolvedCompositionLocals;
            LayoutBridges.set(setLocals, columnLocals, composer);
            Function2 setKey = ComposeCalls.SetCompositeKeyHash;
            LayoutBridges.set(setKey, columnKey, composer);
            Function1 applyOnDeactivatedNodeAssertion = ComposeCalls.ApplyOnDeactivatedNodeAssertion;
            // The column runs this check through reconcile after setting the key. The later nodes
            // hand the same key setter and check to LayoutBridges.setKeyHash instead.
            LayoutBridges.reconcile(composer, applyOnDeactivatedNodeAssertion);
            Function2 setModifier = ComposeCalls.SetModifier;
            LayoutBridges.set(setModifier, columnModifier, composer);
            // rowAlignment and rowArrangement are shared by the size, tilt and fabric rows; the
            // offset row swaps in a centred arrangement but keeps the alignment.
            Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
            MeasurePolicy sizeRowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 48);
            int sizeRowKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap sizeRowLocals = composer.getCurrentCompositionLocalMap();
            // The size row, tilt row and middle column all materialize the bare
            // Modifier.Companion, so none of them gets a modifier of its own.
            Modifier sizeRowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            LayoutBridges.set(setPolicy, sizeRowPolicy, composer);
            LayoutBridges.set(setLocals, sizeRowLocals, composer);
            LayoutBridges.setKeyHash(sizeRowKey, composer, setKey, composer, applyOnDeactivatedNodeAssertion);
            LayoutBridges.set(setModifier, sizeRowModifier, composer);
            // Looked up once and consumed three times, for the Size, Tilt and Fabric labels.
            CompositionLocal<Typography> typographyLocal = TypographyKt.getLocalTypography();
            ComposeCalls.text("Size", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer.consume(typographyLocal).getLabelLarge(), composer, 6, 0, 131070);
            // Size slider range; a scale outside it is still passed unchanged.
            kotlin.ranges.ClosedFloatingPointRange<Float> sizeRange = RangesKt.rangeTo(0.6F, 1.6F);
            // The size slider's modifier chain is weight from ComposeCalls.rowWeight followed by
            // padding; the tilt slider builds the same chain inline.
            Modifier sliderBase = ComposeCalls.rowWeight(Modifier.Companion);
            // horizontalPadding is shared by both sliders and by the Fabric label's padding.
            float horizontalPadding = 8;
            Modifier sizeSliderModifier = LayoutBridges.padding(sliderBase, horizontalPadding, 0.0F, 2);
            SliderKt.Slider(scale, onScaleChange, sizeSliderModifier, false, sizeRange, 0, null, null, null, composer, 0, 488);
            // The reset button passes false for enabled, but its defaults mask (62) leaves enabled at
            // its default; the remove button passes canRemove with a mask (58) that keeps it.
            ComposeCalls.iconButton(onReset, null, false, null, null, null, GarmentRendererKt.resetButtonContent, composer, 1572864, 62);
            // Closes the size row; the tilt row then opens as its sibling inside the column.
            composer.endNode();
            MeasurePolicy tiltRowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 48);
            int tiltRowKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap tiltRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier tiltRowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            LayoutBridges.set(setPolicy, tiltRowPolicy, composer);
            LayoutBridges.set(setLocals, tiltRowLocals, composer);
            LayoutBridges.setKeyHash(tiltRowKey, composer, setKey, composer, applyOnDeactivatedNodeAssertion);
            LayoutBridges.set(setModifier, tiltRowModifier, composer);
            ComposeCalls.text("Tilt", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer.consume(typographyLocal).getLabelLarge(), composer, 6, 0, 131070);
            // Tilt slider range, in the same units as rotation; rotation is passed as given.
            kotlin.ranges.ClosedFloatingPointRange<Float> tiltRange = RangesKt.rangeTo(-45.0F, 45.0F);
            Modifier tiltSliderModifier = LayoutBridges.padding(ComposeCalls.rowWeight(Modifier.Companion), horizontalPadding, 0.0F, 2);
            SliderKt.Slider(rotation, onRotationChange, tiltSliderModifier, false, tiltRange, 0, null, null, null, composer, 0, 488);
            ComposeCalls.iconButton(onRemove, null, canRemove, null, null, null, GarmentRendererKt.removeButtonContent, composer, 1572864, 58);
            // Closes the tilt row.
            composer.endNode();
            Modifier offsetRowBase = SizeKt.fillMaxWidth(modifier, 1.0F);
            // The offset row fills the full width (1.0) and is centred instead of using the shared
            // rowArrangement; its flag is 54, not 48.
            MeasurePolicy offsetRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), rowAlignment, composer, 54);
            int offsetRowKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap offsetRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier offsetRowModifier = ComposedModifierKt.materializeModifier(composer, offsetRowBase);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            LayoutBridges.set(setPolicy, offsetRowPolicy, composer);
            LayoutBridges.set(setLocals, offsetRowLocals, composer);
            LayoutBridges.setKeyHash(offsetRowKey, composer, setKey, composer, applyOnDeactivatedNodeAssertion);
            LayoutBridges.set(setModifier, offsetRowModifier, composer);
            // Each offset handler is cached in the composer and rebuilt only when onNudge changes
            // or the slot is still empty. Kinds 0, 1, 2 and 3 go to the start, up, down and end
            // buttons. These changed/rememberedValue reads must keep the same order on every pass.
            boolean startChanged = composer.changed(onNudge);
            Object startAction = composer.rememberedValue();
            // Fetched once and compared with == in all five slots. A slot that was never written
            // holds this value, so the first pass builds every handler.
            Object emptyValue = Composer.Companion.getEmpty();
            if (startChanged || startAction == emptyValue) {
                startAction = new OffsetAction(0, onNudge);
                composer.updateRememberedValue(startAction);
            }
            // All four offset buttons use the reset button's trailing arguments, 1572864 and 62.
            ComposeCalls.iconButton((Function0<Unit>) startAction, null, false, null, null, null, GarmentRendererKt.offsetStartContent, composer, 1572864, 62);
            // The middle column stacks up above down, centred horizontally, between the start and
            // end buttons. Its up and down slots are read inside it, so they sit between the start
            // and end slots.
            MeasurePolicy middleColumnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, Alignment.Companion.getCenterHorizontally(), composer, 48);
            int middleColumnKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap middleColumnLocals = composer.getCurrentCompositionLocalMap();
            Modifier middleColumnModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            LayoutBridges.set(setPolicy, middleColumnPolicy, composer);
            LayoutBridges.set(setLocals, middleColumnLocals, composer);
            LayoutBridges.setKeyHash(middleColumnKey, composer, setKey, composer, applyOnDeactivatedNodeAssertion);
            LayoutBridges.set(setModifier, middleColumnModifier, composer);
            boolean upChanged = composer.changed(onNudge);
            Object upAction = composer.rememberedValue();
            if (upChanged || upAction == emptyValue) {
                upAction = new OffsetAction(1, onNudge);
                composer.updateRememberedValue(upAction);
            }
            ComposeCalls.iconButton((Function0<Unit>) upAction, null, false, null, null, null, GarmentRendererKt.offsetUpContent, composer, 1572864, 62);
            boolean downChanged = composer.changed(onNudge);
            Object downAction = composer.rememberedValue();
            if (downChanged || downAction == emptyValue) {
                downAction = new OffsetAction(2, onNudge);
                composer.updateRememberedValue(downAction);
            }
            ComposeCalls.iconButton((Function0<Unit>) downAction, null, false, null, null, null, GarmentRendererKt.offsetDownContent, composer, 1572864, 62);
            // Closes the middle column, so the end button that follows lands in the offset row
            // after it.
            composer.endNode();
            boolean endChanged = composer.changed(onNudge);
            Object endAction = composer.rememberedValue();
            if (endChanged || endAction == emptyValue) {
                endAction = new OffsetAction(3, onNudge);
                composer.updateRememberedValue(endAction);
            }
            ComposeCalls.iconButton((Function0<Unit>) endAction, null, false, null, null, null, GarmentRendererKt.offsetEndContent, composer, 1572864, 62);
            // Closes the offset row; the fabric row then opens as the column's fourth child.
            composer.endNode();
            // The fabric row fills the width and takes innerPadding (4) as its second padding
            // value, the same 4 the column uses.
            Modifier fabricRowBase = LayoutBridges.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 0.0F, innerPadding, 1);
            MeasurePolicy fabricRowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 48);
            int fabricRowKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap fabricRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier fabricRowModifier = ComposedModifierKt.materializeModifier(composer, fabricRowBase);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            LayoutBridges.set(setPolicy, fabricRowPolicy, composer);
            LayoutBridges.set(setLocals, fabricRowLocals, composer);
            LayoutBridges.setKeyHash(fabricRowKey, composer, setKey, composer, applyOnDeactivatedNodeAssertion);
            LayoutBridges.set(setModifier, fabricRowModifier, composer);
            TextStyle labelStyle = composer.consume(typographyLocal).getLabelLarge();
            // Only the Fabric label has a modifier, padded by horizontalPadding (8) in the third
            // of four values. Its trailing arguments are 54 and 131068 rather than the 6 and
            // 131070 of the Size and Tilt labels.
            ComposeCalls.text("Fabric", LayoutBridges.padding(modifier, 0.0F, 0.0F, horizontalPadding, 0.0F), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, labelStyle, composer, 54, 0, 131068);
            // Passed to lazyRow below as its fifth argument; the cached fabric handler goes in
            // tenth place.
            Arrangement.HorizontalOrVertical chipSpacing = LayoutBridges.spacedBy(6);
            // The non-short-circuit | makes the second composer.changed run on every pass, so the
            // sequence of composer reads does not depend on fabricChanged. A change to either the
            // fabric's ordinal or onFabricChange rebuilds the handler.
            boolean fabricChanged = composer.changed(fabric.ordinal());
            boolean selectChanged = fabricChanged | composer.changed(onFabricChange);
            Object selectAction = composer.rememberedValue();
            if (selectChanged || selectAction == emptyValue) {
                // The handler captures the fabric seen when it was built, together with 24 and
                // onFabricChange. A later pass with an equal ordinal and the same callback keeps
                // that handler.
                selectAction = new ActionHandler(fabric, 24, onFabricChange);
                composer.updateRememberedValue(selectAction);
            }
            ComposeCalls.lazyRow(null, null, null, false, chipSpacing, null, null, false, null, selectAction, composer, 24576, 495);
            // Closes the fabric row; the following endNode closes the outer column opened first.
            composer.endNode();
            composer.endNode();
        } else {
            // On a skipped pass no node or slot is visited. skipToGroupEnd moves past this group,
            // leaving the nodes and cached handlers from the last composing pass in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
