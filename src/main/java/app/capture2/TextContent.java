/*
 * Renders one stored string in one of four forms picked by kind. The forms are body text with
 * single-value padding, label text with two-value padding, an icon-and-text row, or plain text.
 * Every branch gates on shouldExecute using the incoming flags and calls skipToGroupEnd otherwise.
 * Kinds 2 and 4 and every unlisted value make the identical plain call, so they render the same.
 */
package app.capture2;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.InfoKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import app.bridges.LayoutBridges;
import app.bridges.ComposeCalls;
import app.bridges.Material3Bridges;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2<Object, Object, Object> {
    /**
     * Negative or out-of-range values are not rejected; they reach the default branch.
     */
    public final int kind;
    /**
     * Passed unchanged to ComposeCalls.text in every branch, with no null or empty check here.
     */
    public final String text;

    /**
     * Argument order is text then kind, the reverse of the order the fields are assigned.
     */
    public TextContent(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        // Each case is a self-contained block that returns, so none falls through.
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) value;
                    // A null changed throws NullPointerException when unboxed, and a value that is
                    // not a Composer throws ClassCastException at the cast.
                    int changedFlags = (Integer) changed;
                    // Low two flag bits equal to 2 make shouldCompose false; when shouldExecute
                    // returns false the branch calls skipToGroupEnd and skips the text call.
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    // For flags 6, 6 & 3 is 2, so shouldCompose is false and forceFlag is 0. For
                    // flags 7, they are true and 1.
                    int forceFlag = changedFlags & 1;
                    if (composer.shouldExecute(shouldCompose, forceFlag)) {
                        // Kind 0 uses the bodyMedium style and padding 12; kind 1 uses the
                        // labelMedium style and padding 12 by 6.
                        TextStyle style = composer.consume(TypographyKt.getLocalTypography()).getBodyMedium();
                        // Starts from the empty Modifier.Companion, so nothing precedes the
                        // padding in the chain.
                        Modifier modifier = LayoutBridges.padding(Modifier.Companion, 12);
                        // Unlike the plain branches, this call supplies a modifier and a style. It
                        // passes 48 and 131068 where those branches pass 0 and 262142.
                        ComposeCalls.text(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                                composer, 48, 0, 131068);
                    } else {
                        // Skipping leaves the earlier text in place without consuming typography
                        // again.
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
                    // Same gate as kind 0; only the style read and the padding below differ.
                    if (composer.shouldExecute(shouldCompose, forceFlag)) {
                        TextStyle style = composer.consume(TypographyKt.getLocalTypography()).getLabelMedium();
                        Modifier modifier = LayoutBridges.padding(Modifier.Companion, 12, 6);
                        ComposeCalls.text(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                                composer, 48, 0, 131068);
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
                    if (composer.shouldExecute(shouldCompose, forceFlag)) {
                        // No style is read in this branch, so it does not consume LocalTypography
                        // and passes null for both modifier and style.
                        ComposeCalls.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 262142);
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
                        // companion serves as the base for both the row's padding and the icon's
                        // size.
                        Modifier companion = Modifier.Companion;
                        Modifier modifier = LayoutBridges.padding(companion, 12);
                        // When heights differ, this lines the 20-sized icon up with the middle of
                        // the text.
                        Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
                        // Kind 3 builds a row holding a 20-sized icon followed by the text, using
                        // LayoutBridges.spacedBy(10) and vertical centring.
                        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(LayoutBridges.spacedBy(10), alignment, composer, 54);
                        // The key hash, locals and materialized modifier are captured before
                        // startReusableNode and applied by the setters after it.
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                        // factory runs only through createNode, which happens only on insertion.
                        Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                        // row node: create on insert, reuse otherwise
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // Measure policy, locals, hash, the reconcile call and the modifier are
                        // applied in this order on every pass, whether the node was inserted or
                        // reused.
                        LayoutBridges.set(ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy, composer);
                        LayoutBridges.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals, composer);
                        LayoutBridges.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), hashCode, composer);
                        LayoutBridges.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        LayoutBridges.set(ComposeUiNode.Companion.getSetModifier(), materialized, composer);
                        // The icon is emitted before the text, so it sits at the row's start. 0L
                        // goes in the position where TelreVelScreens kind 0 passes
                        // Material3Bridges.primary.
                        Material3Bridges.icon(InfoKt.getInfo(Icons.Outlined.INSTANCE), null, LayoutBridges.size(companion, 20), 0L, composer, 432, 8);
                        // Read after the icon and applied only to the text; the row itself takes
                        // no style.
                        TextStyle style = composer.consume(TypographyKt.getLocalTypography()).getBodyMedium();
                        // No modifier is passed, so the text has no padding of its own. The 12
                        // padding belongs to the row.
                        ComposeCalls.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                                composer, 0, 0, 131070);
                        // Pairs with startReusableNode above; the icon and text calls between them
                        // are the row's content.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) value;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    if (composer.shouldExecute(shouldCompose, forceFlag)) {
                        // Kind 4 repeats kind 2 exactly, including the trailing ints 0, 0 and
                        // 262142.
                        ComposeCalls.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Catches every value other than 0 to 4, including negatives, and makes the same call
            // as kinds 2 and 4.
            default:
                {
                    Composer composer = (Composer) value;
                    int changedFlags = (Integer) changed;
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    if (composer.shouldExecute(shouldCompose, forceFlag)) {
                        ComposeCalls.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

}
