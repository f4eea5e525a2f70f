/*
 * Supplies Compose content as a Function2, with the case chosen by kind. Each handled case unboxes
 * a change mask from the second argument and tests it through Composer.shouldExecute. It then
 * either emits its content or calls skipToGroupEnd, and returns unit. The content is Material
 * icons, text, a section heading and two column layouts. Six static ImageVector fields are shared
 * by all instances, and each is filled by exactly one case. Kinds other than 3 to 6, 8 and 12 to
 * 17 throw IllegalArgumentException.
 */
package app.telrevel.ui;

import java.util.ArrayList;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.DeleteKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.bridges.GraphicsBridges;
import app.bridges.LayoutBridges;
import app.bridges.ComposeCalls;
import app.bridges.Material3Bridges;
import app.ui.SectionHeadingKt;

import guide.GuideSteps;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Several lambda bodies merged into one class; kind selects the one that runs.
public final class ComposableContent implements Function2<Object, Object, Object> {
    /**
     * Final and set once. invoke switches on it on every call, and it appears in the exception
     * message when no case matches.
     */
    public final int kind;

    /** The Settings icon, built on first use. */
    private static ImageVector settingsIcon;

    /** The fit controls' icons, built on first use. */
    private static ImageVector arrowRightIcon;
    private static ImageVector arrowDownIcon;
    private static ImageVector arrowUpIcon;
    private static ImageVector arrowLeftIcon;
    /**
     * refreshIcon is filled only by case 12. Like the other icon fields it is static, so whichever
     * instance first runs its case builds it for all instances.
     */
    private static ImageVector refreshIcon;

    /**
     * kind is fixed at construction and picks a case in invoke.
     */
    public ComposableContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every case returns unit.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 3: {
                Composer composer = (Composer) composerArg;
                // Unboxing the second argument throws on null or on a non-Integer before anything
                // is emitted.
                int changed = ((Integer) changedArg).intValue();
                // maybeChanged is false only when the low two bits of changed equal 2: for changed
                // = 6 it is false, and for 7 or 0 it is true. shouldExecute combines it with bit 0
                // to decide between the body and skipToGroupEnd. Every case below repeats this
                // test.
                boolean maybeChanged = (3 & changed) != 2;
                if (composer.shouldExecute(maybeChanged, changed & 1)) {
                    // The null just before composer leaves the style to the text call's own
                    // default. Cases 5 and 6 pass a typography style in that position instead.
                    ComposeCalls.text("TelreVel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                } else {
                    // skipToGroupEnd is the only call on the skip path, so nothing new is emitted
                    // and the group's earlier output stays in place.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                boolean maybeChanged = (3 & changed) != 2;
                if (composer.shouldExecute(maybeChanged, changed & 1)) {
                    // Built on first use and kept in settingsIcon; later calls only read the field.
                    if (settingsIcon == null) {
                        // The eighth argument is false here and for the refresh, up and down
                        // icons. It is true only for the left and right arrows, whose names carry
                        // the AutoMirrored prefix.
                        ImageVector.Builder builder = GraphicsBridges.vectorBuilder("Outlined.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        // Every icon built in this class uses a solid black fill, created afresh
                        // each time an icon is built.
                        SolidColor fill = GraphicsBridges.solidColor(GraphicsBridges.black());
                        PathBuilder pathBuilder = new PathBuilder();
                        // The path has four runs, each begun by moveTo and ended by close before
                        // the next moveTo.
                        pathBuilder.moveTo(19.43f, 12.98f);
                        // curveToRelative gives both control points and the end point as offsets
                        // from the current point. From (19.43, 12.98), the end offset (0.07,
                        // -0.98) reaches (19.50, 12.00).
                        pathBuilder.curveToRelative(0.04f, -0.32f, 0.07f, -0.64f, 0.07f, -0.98f);
                        pathBuilder.curveToRelative(0.0f, -0.34f, -0.03f, -0.66f, -0.07f, -0.98f);
                        pathBuilder.lineToRelative(2.11f, -1.65f);
                        pathBuilder.curveToRelative(0.19f, -0.15f, 0.24f, -0.42f, 0.12f, -0.64f);
                        pathBuilder.lineToRelative(-2.0f, -3.46f);
                        pathBuilder.curveToRelative(-0.09f, -0.16f, -0.26f, -0.25f, -0.44f, -0.25f);
                        pathBuilder.curveToRelative(-0.06f, 0.0f, -0.12f, 0.01f, -0.17f, 0.03f);
                        pathBuilder.lineToRelative(-2.49f, 1.0f);
                        pathBuilder.curveToRelative(-0.52f, -0.4f, -1.08f, -0.73f, -1.69f, -0.98f);
                        pathBuilder.lineToRelative(-0.38f, -2.65f);
                        pathBuilder.curveTo(14.46f, 2.18f, 14.25f, 2.0f, 14.0f, 2.0f);
                        // horizontalLineToRelative moves only x. From (14, 2), where the absolute
                        // curveTo ended, -4 reaches (10, 2).
                        pathBuilder.horizontalLineToRelative(-4.0f);
                        pathBuilder.curveToRelative(-0.25f, 0.0f, -0.46f, 0.18f, -0.49f, 0.42f);
                        pathBuilder.lineToRelative(-0.38f, 2.65f);
                        pathBuilder.curveToRelative(-0.61f, 0.25f, -1.17f, 0.59f, -1.69f, 0.98f);
                        pathBuilder.lineToRelative(-2.49f, -1.0f);
                        pathBuilder.curveToRelative(-0.06f, -0.02f, -0.12f, -0.03f, -0.18f, -0.03f);
                        pathBuilder.curveToRelative(-0.17f, 0.0f, -0.34f, 0.09f, -0.43f, 0.25f);
                        pathBuilder.lineToRelative(-2.0f, 3.46f);
                        pathBuilder.curveToRelative(-0.13f, 0.22f, -0.07f, 0.49f, 0.12f, 0.64f);
                        pathBuilder.lineToRelative(2.11f, 1.65f);
                        pathBuilder.curveToRelative(-0.04f, 0.32f, -0.07f, 0.65f, -0.07f, 0.98f);
                        pathBuilder.curveToRelative(0.0f, 0.33f, 0.03f, 0.66f, 0.07f, 0.98f);
                        pathBuilder.lineToRelative(-2.11f, 1.65f);
                        pathBuilder.curveToRelative(-0.19f, 0.15f, -0.24f, 0.42f, -0.12f, 0.64f);
                        pathBuilder.lineToRelative(2.0f, 3.46f);
                        pathBuilder.curveToRelative(0.09f, 0.16f, 0.26f, 0.25f, 0.44f, 0.25f);
                        pathBuilder.curveToRelative(0.06f, 0.0f, 0.12f, -0.01f, 0.17f, -0.03f);
                        pathBuilder.lineToRelative(2.49f, -1.0f);
                        pathBuilder.curveToRelative(0.52f, 0.4f, 1.08f, 0.73f, 1.69f, 0.98f);
                        pathBuilder.lineToRelative(0.38f, 2.65f);
                        pathBuilder.curveToRelative(0.03f, 0.24f, 0.24f, 0.42f, 0.49f, 0.42f);
                        pathBuilder.horizontalLineToRelative(4.0f);
                        pathBuilder.curveToRelative(0.25f, 0.0f, 0.46f, -0.18f, 0.49f, -0.42f);
                        pathBuilder.lineToRelative(0.38f, -2.65f);
                        pathBuilder.curveToRelative(0.61f, -0.25f, 1.17f, -0.59f, 1.69f, -0.98f);
                        pathBuilder.lineToRelative(2.49f, 1.0f);
                        pathBuilder.curveToRelative(0.06f, 0.02f, 0.12f, 0.03f, 0.18f, 0.03f);
                        pathBuilder.curveToRelative(0.17f, 0.0f, 0.34f, -0.09f, 0.43f, -0.25f);
                        pathBuilder.lineToRelative(2.0f, -3.46f);
                        pathBuilder.curveToRelative(0.12f, -0.22f, 0.07f, -0.49f, -0.12f, -0.64f);
                        pathBuilder.lineToRelative(-2.11f, -1.65f);
                        pathBuilder.close();
                        // Relative commands after this moveTo are measured from (17.45, 11.27),
                        // not from the point where the first run closed.
                        pathBuilder.moveTo(17.45f, 11.27f);
                        pathBuilder.curveToRelative(0.04f, 0.31f, 0.05f, 0.52f, 0.05f, 0.73f);
                        pathBuilder.curveToRelative(0.0f, 0.21f, -0.02f, 0.43f, -0.05f, 0.73f);
                        pathBuilder.lineToRelative(-0.14f, 1.13f);
                        pathBuilder.lineToRelative(0.89f, 0.7f);
                        pathBuilder.lineToRelative(1.08f, 0.84f);
                        pathBuilder.lineToRelative(-0.7f, 1.21f);
                        pathBuilder.lineToRelative(-1.27f, -0.51f);
                        pathBuilder.lineToRelative(-1.04f, -0.42f);
                        pathBuilder.lineToRelative(-0.9f, 0.68f);
                        pathBuilder.curveToRelative(-0.43f, 0.32f, -0.84f, 0.56f, -1.25f, 0.73f);
                        pathBuilder.lineToRelative(-1.06f, 0.43f);
                        pathBuilder.lineToRelative(-0.16f, 1.13f);
                        pathBuilder.lineToRelative(-0.2f, 1.35f);
                        pathBuilder.horizontalLineToRelative(-1.4f);
                        pathBuilder.lineToRelative(-0.19f, -1.35f);
                        pathBuilder.lineToRelative(-0.16f, -1.13f);
                        pathBuilder.lineToRelative(-1.06f, -0.43f);
                        pathBuilder.curveToRelative(-0.43f, -0.18f, -0.83f, -0.41f, -1.23f, -0.71f);
                        pathBuilder.lineToRelative(-0.91f, -0.7f);
                        pathBuilder.lineToRelative(-1.06f, 0.43f);
                        pathBuilder.lineToRelative(-1.27f, 0.51f);
                        pathBuilder.lineToRelative(-0.7f, -1.21f);
                        pathBuilder.lineToRelative(1.08f, -0.84f);
                        pathBuilder.lineToRelative(0.89f, -0.7f);
                        pathBuilder.lineToRelative(-0.14f, -1.13f);
                        pathBuilder.curveToRelative(-0.03f, -0.31f, -0.05f, -0.54f, -0.05f, -0.74f);
                        // reflectiveCurveToRelative mirrors the previous curve's second control
                        // point to make its first one, so it relies on following a curve, as it
                        // does here.
                        pathBuilder.reflectiveCurveToRelative(0.02f, -0.43f, 0.05f, -0.73f);
                        pathBuilder.lineToRelative(0.14f, -1.13f);
                        pathBuilder.lineToRelative(-0.89f, -0.7f);
                        pathBuilder.lineToRelative(-1.08f, -0.84f);
                        pathBuilder.lineToRelative(0.7f, -1.21f);
                        pathBuilder.lineToRelative(1.27f, 0.51f);
                        pathBuilder.lineToRelative(1.04f, 0.42f);
                        pathBuilder.lineToRelative(0.9f, -0.68f);
                        pathBuilder.curveToRelative(0.43f, -0.32f, 0.84f, -0.56f, 1.25f, -0.73f);
                        pathBuilder.lineToRelative(1.06f, -0.43f);
                        pathBuilder.lineToRelative(0.16f, -1.13f);
                        pathBuilder.lineToRelative(0.2f, -1.35f);
                        pathBuilder.horizontalLineToRelative(1.39f);
                        pathBuilder.lineToRelative(0.19f, 1.35f);
                        pathBuilder.lineToRelative(0.16f, 1.13f);
                        pathBuilder.lineToRelative(1.06f, 0.43f);
                        pathBuilder.curveToRelative(0.43f, 0.18f, 0.83f, 0.41f, 1.23f, 0.71f);
                        pathBuilder.lineToRelative(0.91f, 0.7f);
                        pathBuilder.lineToRelative(1.06f, -0.43f);
                        pathBuilder.lineToRelative(1.27f, -0.51f);
                        pathBuilder.lineToRelative(0.7f, 1.21f);
                        pathBuilder.lineToRelative(-1.07f, 0.85f);
                        pathBuilder.lineToRelative(-0.89f, 0.7f);
                        pathBuilder.lineToRelative(0.14f, 1.13f);
                        pathBuilder.close();
                        // The third and fourth runs start at (12, 8) and (12, 14). Each is one
                        // curveToRelative followed by three reflective curves.
                        pathBuilder.moveTo(12.0f, 8.0f);
                        pathBuilder.curveToRelative(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f);
                        pathBuilder.reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f);
                        pathBuilder.reflectiveCurveToRelative(4.0f, -1.79f, 4.0f, -4.0f);
                        pathBuilder.reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(12.0f, 14.0f);
                        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
                        pathBuilder.reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f);
                        pathBuilder.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f);
                        pathBuilder.reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f);
                        pathBuilder.close();
                        // The path is added only after its last close, and settingsIcon is
                        // assigned from build() only after that, so the field is set only once the
                        // whole icon is built.
                        GraphicsBridges.addPath(builder, pathBuilder, fill);
                        settingsIcon = builder.build();
                    }
                    // The trailing 48 and 12 are the same in every icon call in this class except
                    // case 5's, which passes 432 and 8.
                    Material3Bridges.icon(settingsIcon, "Settings", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                boolean maybeChanged = (3 & changed) != 2;
                if (composer.shouldExecute(maybeChanged, changed & 1)) {
                    // modifier stays the bare Modifier.Companion. padded adds padding of 20 for
                    // the column, while the icon below builds its size modifier from the bare
                    // value and gets no padding.
                    Modifier modifier = Modifier.Companion;
                    Modifier padded = LayoutBridges.padding(modifier, 20);
                    // The column spaces its children by 8 and aligns them to the start. Case 6
                    // centres them instead.
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(LayoutBridges.spacedBy(8), Alignment.Companion.getStart(), composer, 6);
                    // keyHash and locals are read before startReusableNode runs and are handed to
                    // the set calls below.
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    // materializeModifier also runs before startReusableNode and resolves padded
                    // against this composer. Its result is applied only by the last setter below.
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                    Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                    // startReusableNode here and endNode at the end bracket everything emitted for
                    // this block; the child calls must stay between them and the two calls must
                    // stay paired.
                    composer.startReusableNode();
                    // factory is used only while inserting; otherwise useNode runs and factory
                    // goes unused.
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // These setters run after the createNode/useNode branch and before any child
                    // is emitted, in the same order as in case 6.
                    LayoutBridges.set(ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy, composer);
                    LayoutBridges.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals, composer);
                    LayoutBridges.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), keyHash, composer);
                    LayoutBridges.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    LayoutBridges.set(ComposeUiNode.Companion.getSetModifier(), materialized, composer);
                    // The icon comes from GuideSteps.tryOnIcon() rather than a static field. It is
                    // sized by a size modifier of 36 built from the bare modifier and has a null
                    // label.
                    Material3Bridges.icon(GuideSteps.tryOnIcon(), null, LayoutBridges.size(modifier, 36), 0L, composer, 432, 8);
                    // Both texts read the typography through composer.consume on each run:
                    // titleLarge for the heading and bodyMedium for the description. Children are
                    // emitted in the order icon, heading, description.
                    ComposeCalls.text("Virtual try-on", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(TypographyKt.getLocalTypography()).getTitleLarge(), composer, 6, 0, 131070);
                    ComposeCalls.text("Photograph a garment and preview it on a model. Everything happens on your device.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(TypographyKt.getLocalTypography()).getBodyMedium(), composer, 6, 0, 131070);
                    // Ends what startReusableNode opened above; it has to run on every path that
                    // ran startReusableNode.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                boolean maybeChanged = (3 & changed) != 2;
                if (composer.shouldExecute(maybeChanged, changed & 1)) {
                    // Same startReusableNode … endNode bracketing and setter order as case 5, with
                    // a different modifier and measure policy.
                    Modifier padded = LayoutBridges.padding(SizeKt.fillMaxSize(Modifier.Companion, 1f), 20);
                    // Centre arrangement with horizontal centring places the texts in the middle
                    // of the filled area. The last argument is 54 here, where case 5 passes 6.
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterHorizontally(), composer, 54);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                    Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    LayoutBridges.set(ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy, composer);
                    LayoutBridges.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals, composer);
                    LayoutBridges.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), keyHash, composer);
                    LayoutBridges.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    LayoutBridges.set(ComposeUiNode.Companion.getSetModifier(), materialized, composer);
                    // Only two texts are emitted here, titleSmall then bodyMedium, with no icon as
                    // in case 5.
                    ComposeCalls.text("No try-ons yet", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(TypographyKt.getLocalTypography()).getTitleSmall(), composer, 6, 0, 131070);
                    // This is the only text that passes a non-null tenth argument,
                    // Material3Bridges.textAlign(3). Its last argument is 130046 rather than the
                    // 131070 the other styled texts pass.
                    ComposeCalls.text("Your saved looks will appear here.", null, 0L, 0L, null, null, null, 0L, null, Material3Bridges.textAlign(3), 0L, 0, false, 0, 0, null, composer.consume(TypographyKt.getLocalTypography()).getBodyMedium(), composer, 6, 0, 130046);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                boolean maybeChanged = (3 & changed) != 2;
                if (composer.shouldExecute(maybeChanged, changed & 1)) {
                    // The whole block is SectionHeading with the heading string and a null second
                    // argument; the trailing 6 and 2 are passed as given.
                    SectionHeadingKt.SectionHeading("Your look", null, composer, 6, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                boolean maybeChanged = (3 & changed) != 2;
                if (composer.shouldExecute(maybeChanged, changed & 1)) {
                    // Built once and kept in refreshIcon; later calls reuse it.
                    if (refreshIcon == null) {
                        // Unlike the settings path, this one is a single run closed once. It mixes
                        // absolute commands (moveTo, curveTo, lineTo, verticalLineTo) with
                        // relative ones.
                        ImageVector.Builder builder = GraphicsBridges.vectorBuilder("Outlined.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidColor fill = GraphicsBridges.solidColor(GraphicsBridges.black());
                        PathBuilder pathBuilder = new PathBuilder();
                        pathBuilder.moveTo(17.65f, 6.35f);
                        pathBuilder.curveTo(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f);
                        pathBuilder.curveToRelative(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f);
                        pathBuilder.reflectiveCurveToRelative(3.57f, 8.0f, 7.99f, 8.0f);
                        // After the reflective curve the pen is at (12, 20). This curve ends at
                        // (19.73, 14), and horizontalLineToRelative(-2.08) then reaches (17.65,
                        // 14).
                        pathBuilder.curveToRelative(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f);
                        pathBuilder.horizontalLineToRelative(-2.08f);
                        pathBuilder.curveToRelative(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f);
                        pathBuilder.curveToRelative(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f);
                        pathBuilder.reflectiveCurveToRelative(2.69f, -6.0f, 6.0f, -6.0f);
                        pathBuilder.curveToRelative(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f);
                        // lineTo(13, 11) is absolute, so its end point does not depend on the
                        // curves before it. The following horizontalLineToRelative(7) ends at x =
                        // 20.
                        pathBuilder.lineTo(13.0f, 11.0f);
                        pathBuilder.horizontalLineToRelative(7.0f);
                        pathBuilder.verticalLineTo(4.0f);
                        // verticalLineTo(4) takes the pen to (20, 4). lineToRelative(-2.35, 2.35)
                        // then lands on (17.65, 6.35), the moveTo point, before close.
                        pathBuilder.lineToRelative(-2.35f, 2.35f);
                        pathBuilder.close();
                        GraphicsBridges.addPath(builder, pathBuilder, fill);
                        refreshIcon = builder.build();
                    }
                    Material3Bridges.icon(refreshIcon, "Reset placement", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                boolean maybeChanged = (3 & changed) != 2;
                if (composer.shouldExecute(maybeChanged, changed & 1)) {
                    // No static field is used here: the outlined Delete icon comes from the icon
                    // library's getter on each run.
                    Material3Bridges.icon(DeleteKt.getDelete(Icons.Outlined.INSTANCE), "Remove this garment", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                boolean maybeChanged = (3 & changed) != 2;
                if (composer.shouldExecute(maybeChanged, changed & 1)) {
                    // Built once and kept in arrowLeftIcon; later calls reuse it.
                    if (arrowLeftIcon == null) {
                        ImageVector.Builder builder = GraphicsBridges.vectorBuilder("AutoMirrored.Outlined.KeyboardArrowLeft", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        SolidColor fill = GraphicsBridges.solidColor(GraphicsBridges.black());
                        // This path is given as a ready list of nodes ending in PathNode.Close, where
                        // the Settings and Refresh icons use PathBuilder calls instead.
                        ArrayList nodes = new ArrayList(32);
                        // The list order is the drawing order, since addPath receives the whole
                        // list at once. The path starts at (15.41, 16.59).
                        nodes.add(new PathNode.MoveTo(15.41f, 16.59f));
                        nodes.add(new PathNode.LineTo(10.83f, 12.0f));
                        nodes.add(new PathNode.RelativeLineTo(4.58f, -4.59f));
                        // RelativeLineTo(4.58, -4.59) from (10.83, 12) leaves the pen at (15.41,
                        // 7.41), and this LineTo then goes to (14, 6).
                        nodes.add(new PathNode.LineTo(14.0f, 6.0f));
                        nodes.add(new PathNode.RelativeLineTo(-6.0f, 6.0f));
                        nodes.add(new PathNode.RelativeLineTo(6.0f, 6.0f));
                        nodes.add(new PathNode.RelativeLineTo(1.41f, -1.41f));
                        nodes.add(PathNode.Close.INSTANCE);
                        GraphicsBridges.addPath(builder, nodes, fill);
                        arrowLeftIcon = builder.build();
                    }
                    Material3Bridges.icon(arrowLeftIcon, "Move left", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                boolean maybeChanged = (3 & changed) != 2;
                if (composer.shouldExecute(maybeChanged, changed & 1)) {
                    // Built once and kept in arrowUpIcon; later calls reuse it.
                    if (arrowUpIcon == null) {
                        ImageVector.Builder builder = GraphicsBridges.vectorBuilder("Outlined.KeyboardArrowUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidColor fill = GraphicsBridges.solidColor(GraphicsBridges.black());
                        // 32 is only the list's starting capacity. Eight nodes are added, so the
                        // list never grows.
                        ArrayList nodes = new ArrayList(32);
                        nodes.add(new PathNode.MoveTo(7.41f, 15.41f));
                        nodes.add(new PathNode.LineTo(12.0f, 10.83f));
                        nodes.add(new PathNode.RelativeLineTo(4.59f, 4.58f));
                        nodes.add(new PathNode.LineTo(18.0f, 14.0f));
                        // From (18, 14), the three relative steps reach (12, 8), (6, 14) and
                        // (7.41, 15.41), the start point, before Close.
                        nodes.add(new PathNode.RelativeLineTo(-6.0f, -6.0f));
                        nodes.add(new PathNode.RelativeLineTo(-6.0f, 6.0f));
                        nodes.add(new PathNode.RelativeLineTo(1.41f, 1.41f));
                        nodes.add(PathNode.Close.INSTANCE);
                        GraphicsBridges.addPath(builder, nodes, fill);
                        arrowUpIcon = builder.build();
                    }
                    Material3Bridges.icon(arrowUpIcon, "Move up", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                boolean maybeChanged = (3 & changed) != 2;
                if (composer.shouldExecute(maybeChanged, changed & 1)) {
                    // Built once and kept in arrowDownIcon; later calls reuse it.
                    if (arrowDownIcon == null) {
                        ImageVector.Builder builder = GraphicsBridges.vectorBuilder("Outlined.KeyboardArrowDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidColor fill = GraphicsBridges.solidColor(GraphicsBridges.black());
                        ArrayList nodes = new ArrayList(32);
                        nodes.add(new PathNode.MoveTo(7.41f, 8.59f));
                        nodes.add(new PathNode.LineTo(12.0f, 13.17f));
                        nodes.add(new PathNode.RelativeLineTo(4.59f, -4.58f));
                        nodes.add(new PathNode.LineTo(18.0f, 10.0f));
                        // This mirrors case 15 with the y steps negated: from (18, 10) the
                        // relative steps reach (12, 16), (6, 10) and the start (7.41, 8.59).
                        nodes.add(new PathNode.RelativeLineTo(-6.0f, 6.0f));
                        nodes.add(new PathNode.RelativeLineTo(-6.0f, -6.0f));
                        nodes.add(new PathNode.RelativeLineTo(1.41f, -1.41f));
                        nodes.add(PathNode.Close.INSTANCE);
                        GraphicsBridges.addPath(builder, nodes, fill);
                        arrowDownIcon = builder.build();
                    }
                    Material3Bridges.icon(arrowDownIcon, "Move down", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // changed & 3 gives the same value as the 3 & changed written in the other cases.
                boolean maybeChanged = (changed & 3) != 2;
                if (composer.shouldExecute(maybeChanged, changed & 1)) {
                    // Built once and kept in arrowRightIcon; later calls reuse it.
                    if (arrowRightIcon == null) {
                        ImageVector.Builder builder = GraphicsBridges.vectorBuilder("AutoMirrored.Outlined.KeyboardArrowRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        SolidColor fill = GraphicsBridges.solidColor(GraphicsBridges.black());
                        ArrayList nodes = new ArrayList(32);
                        nodes.add(new PathNode.MoveTo(8.59f, 16.59f));
                        nodes.add(new PathNode.LineTo(13.17f, 12.0f));
                        // This node is an absolute LineTo where case 14 uses a relative one. From
                        // (10, 6) the relative steps reach (16, 12), (10, 18) and back to (8.59,
                        // 16.59).
                        nodes.add(new PathNode.LineTo(8.59f, 7.41f));
                        nodes.add(new PathNode.LineTo(10.0f, 6.0f));
                        nodes.add(new PathNode.RelativeLineTo(6.0f, 6.0f));
                        nodes.add(new PathNode.RelativeLineTo(-6.0f, 6.0f));
                        nodes.add(new PathNode.RelativeLineTo(-1.41f, -1.41f));
                        nodes.add(PathNode.Close.INSTANCE);
                        GraphicsBridges.addPath(builder, nodes, fill);
                        arrowRightIcon = builder.build();
                    }
                    Material3Bridges.icon(arrowRightIcon, "Move right", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default:
                // Any kind not matched above ends here without returning. For example, kind 7
                // throws with the message "No content 7".
                throw new IllegalArgumentException("No content " + this.kind);
        }
    }
}
