/*
 * Draws one of three button layouts chosen by kind, each wiring primaryAction and secondaryAction
 * to a pair of buttons. Every branch first checks the incoming flags with shouldExecute and calls
 * skipToGroupEnd when told not to run. The column and row branches build a ComposeUiNode by hand,
 * in a fixed sequence. They read the measure policy, key hash, locals and materialized modifier,
 * open a reusable node, then create or reuse it. Next they write those values in a fixed order,
 * emit the child buttons and text, and close the node with endNode.
 */
package app.capture2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.PhotoCameraKt;
import androidx.compose.material3.ColorSchemeKt;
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

import app.bridges.ComposeCalls;
import app.bridges.LayoutBridges;
import app.bridges.Material3Bridges;
import app.ui2.ComposeButtons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Screens of paired buttons chosen by kind. Kinds 2 and 3 wrap kinds 1 and 4 inside a Surface,
 * passing both actions through unchanged.
 */
public final class TelreVelScreens implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke. 0 is the camera-access column and 1 the two-button row. 2 and
     * 3 are wrappers, and every other value, including 4 and negatives, falls to the default
     * column.
     */
    public final int kind;
    /**
     * Runs from the first button emitted in each layout: Allow camera access in kind 0, Retake in
     * kind 1, and Try another garment in the default column.
     */
    public final Function0<Unit> primaryAction;
    /**
     * Runs from the second button emitted: Choose from gallery instead, Use this photo, or Done.
     */
    public final Function0<Unit> secondaryAction;

    /**
     * kind comes last in the argument list even though it is assigned first. Both actions are
     * stored without null checks.
     */
    public TelreVelScreens(Function0<Unit> primaryAction, Function0<Unit> secondaryAction, int kind) {
        this.kind = kind;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    /**
     * value must be a Composer and changed an Integer in every branch, or the casts throw
     * ClassCastException. A null changed throws NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object value, Object changed) {
        // Each case returns from its own block, so no case falls through into the next.
        switch (kind){
            case 0:
                {
                    Composer composer = (Composer) value;
                    int changedFlags = (Integer) changed;
                    // Low two flag bits equal to 2 make shouldCompose false; when shouldExecute returns false
                    // every branch calls skipToGroupEnd and builds nothing.
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    // For flags 2, shouldCompose is false and forceFlag is 0. For flags 3, they
                    // are true and 1.
                    int forceFlag = changedFlags & 1;
                    if (composer.shouldExecute(shouldCompose, forceFlag)) {
                        // The empty Modifier is reused as the starting point for the icon size and
                        // for every spacer below.
                        Modifier companion = Modifier.Companion;
                        // Kind 0: a column padded 28 with an icon sized 56 in the theme's primary
                        // colour, a title, body text and two buttons, separated by spacers of 16,
                        // 8, 24 and 12.
                        Modifier modifier = LayoutBridges.padding(SizeKt.fillMaxSize(Modifier.Companion, 1f), 28);
                        // getCenter places the children as a group in the vertical middle, and
                        // getCenterHorizontally centres each one across the width.
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterHorizontally(), composer, 54);
                        // Long.hashCode folds the 64-bit key into 32 bits by XOR-ing its two
                        // halves. For example, 0x0000000100000002L gives 1 ^ 2 = 3.
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        // These values are read from the composer at this position before the node
                        // opens. The set calls that follow write them into the node.
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        // materializeModifier resolves any composed elements of the chain within
                        // this composition, so the node receives a resolved modifier.
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                        // factory is only invoked through createNode, and only when inserting.
                        Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                        // column node: create on insert, reuse otherwise
                        composer.startReusableNode();
                        // getInserting is true when the composer is adding new slots here, such as
                        // the first time this column is composed.
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // These writes are issued on every pass, not only after createNode. That
                        // way a reused node still receives the current policy, locals, hash and
                        // modifier.
                        LayoutBridges.set(ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy, composer);
                        LayoutBridges.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals, composer);
                        LayoutBridges.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), hashCode, composer);
                        LayoutBridges.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        LayoutBridges.set(ComposeUiNode.Companion.getSetModifier(), materialized, composer);
                        // The colour comes from LocalColorScheme through consume, so this scope
                        // reads the theme in effect where it is composed.
                        Material3Bridges.icon(PhotoCameraKt.getPhotoCamera(Icons.Outlined.INSTANCE), null, LayoutBridges.size(companion, 56), Material3Bridges.primary(composer.consume(ColorSchemeKt.getLocalColorScheme())), composer, 432, 0);
                        // The column's centre arrangement adds no spacing of its own, so every
                        // vertical gap in this layout comes from these spacers.
                        ComposeCalls.spacer(LayoutBridges.size(companion, 16), composer);
                        // The typography local is fetched once and consumed twice, first for the
                        // headline style and then for the body style.
                        CompositionLocal<Typography> typography = TypographyKt.getLocalTypography();
                        ComposeCalls.text("Camera access", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer.consume(typography).getHeadlineSmall(), composer, 6, 0, 131070);
                        ComposeCalls.spacer(LayoutBridges.size(companion, 8), composer);
                        TextStyle bodyStyle = composer.consume(typography).getBodyMedium();
                        // Only this text passes Material3Bridges.textAlign(3). The headline call
                        // passes null in that position.
                        ComposeCalls.text("TelreVel uses your camera to photograph garments. Photos are processed entirely on your device and never leave your phone.",
                                null, 0L, 0L, null, null, null, 0L, null, Material3Bridges.textAlign(3), 0L, 0, false, 0, 0, null, bodyStyle,
                                composer, 0, 0, 130046);
                        ComposeCalls.spacer(LayoutBridges.size(companion, 24), composer);
                        // Here primaryAction gets the filled button and secondaryAction the
                        // outlined one; kind 1 swaps which style each action gets.
                        ComposeButtons.showClickButton("Allow camera access", primaryAction, null, false, composer, 6, 12);
                        ComposeCalls.spacer(LayoutBridges.size(companion, 12), composer);
                        // Both button methods take the same argument shape here: label, action,
                        // null modifier, false and the same two ints. Switching a button's style
                        // is therefore only a change of method name.
                        ComposeButtons.showOutlinedClickButton("Choose from gallery instead", secondaryAction, null, false, composer, 6, 12);
                        // Pairs with startReusableNode above; everything between them is column
                        // content.
                        composer.endNode();
                    } else {
                        // When skipped, the column emitted last time stays as it was, none of the
                        // child calls above run, and the stored actions are not read.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) value;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    if (composer.shouldExecute(shouldCompose, forceFlag)) {
                        // Kind 1: a full-width row padded 16 with spacing 12; both buttons get a
                        // weighted modifier.
                        Modifier modifier = LayoutBridges.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 16);
                        // getTop aligns the two buttons to the row's top edge when their heights
                        // differ.
                        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(LayoutBridges.spacedBy(12), Alignment.Companion.getTop(), composer, 6);
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                        Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                        // This follows the same node sequence as kind 0, with a row measure policy
                        // in place of the column one.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LayoutBridges.set(ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy, composer);
                        LayoutBridges.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals, composer);
                        LayoutBridges.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), hashCode, composer);
                        LayoutBridges.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        LayoutBridges.set(ComposeUiNode.Companion.getSetModifier(), materialized, composer);
                        // weight with fill true gives each button an equal share of the width left
                        // after spacing. With 300 available, 300 minus the 12 gap leaves 288, so
                        // each button gets 144.
                        Modifier retakeModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
                        ComposeButtons.showOutlinedClickButton("Retake", primaryAction, retakeModifier, false, composer, 6, 8);
                        Modifier useModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
                        ComposeButtons.showClickButton("Use this photo", secondaryAction, useModifier, false, composer, 6, 8);
                        // This must pair with startReusableNode above. Each layout branch opens
                        // exactly one node and closes it before returning.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) value;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    // Skipping here also skips building the nested instance, so the surface
                    // content stays as last composed.
                    if (composer.shouldExecute(shouldCompose, forceFlag)) {
                        // Kind 2 places kind 1's row into a Surface via ComposeCalls.lambda; a new
                        // TelreVelScreens with the same two actions is built every time this branch
                        // draws.
                        ComposeCalls.surface(null, null, 0L, 0L, 2, ComposeCalls.lambda(-735059530, new TelreVelScreens(this.primaryAction, this.secondaryAction, 1), composer), composer, 12607488, 111);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) value;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    if (composer.shouldExecute(shouldCompose, forceFlag)) {
                        // Kind 3 mirrors kind 2 but wraps kind 4, which has no case of its own and
                        // so runs the default column. It uses a different key for
                        // ComposeCalls.lambda and likewise builds a fresh instance on every draw.
                        ComposeCalls.surface(null, null, 0L, 0L, 2, ComposeCalls.lambda(-418289662, new TelreVelScreens(this.primaryAction, this.secondaryAction, 4), composer), composer, 12607488, 111);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) value;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    if (composer.shouldExecute(shouldCompose, forceFlag)) {
                        // Default kind, including 4: a full-width column padded 16 with spacing 10
                        // and start alignment; Try another garment runs primaryAction, Done runs
                        // secondaryAction.
                        Modifier modifier = LayoutBridges.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 16);
                        // No spacer is emitted between the two buttons, so the 10 from spacedBy is
                        // their only gap.
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(LayoutBridges.spacedBy(10), Alignment.Companion.getStart(), composer, 6);
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                        Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LayoutBridges.set(ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy, composer);
                        LayoutBridges.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals, composer);
                        LayoutBridges.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), hashCode, composer);
                        LayoutBridges.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        LayoutBridges.set(ComposeUiNode.Companion.getSetModifier(), materialized, composer);
                        // Unlike kind 0, the outlined button comes first here and the filled Done
                        // button second. Both pass null for the modifier, so neither is weighted.
                        ComposeButtons.showOutlinedClickButton("Try another garment", primaryAction, null, false, composer, 6, 12);
                        ComposeButtons.showClickButton("Done", secondaryAction, null, false, composer, 6, 12);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }

        }
    }
}
