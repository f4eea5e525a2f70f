/*
 * Draws one of several Compose pieces: titled top bars, an optional back button, a home top bar
 * and the onboarding screen. The constructor fixes the kind and the click action. The composer
 * hands each call its Composer and change flags, and invoke uses them to decide between drawing
 * and skipping. The onboarding branch builds a column node by hand and fills it with text,
 * spacers, three step rows and a button. It caches its sparkle icon in a static field shared by
 * every instance.
 */
package app.capture2;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.PhotoCameraKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import app.bridges.ComposeCalls;
import app.bridges.GraphicsBridges;
import app.bridges.LayoutBridges;
import app.bridges.Material3Bridges;
import app.ui2.ComposeButtons;

import com.telrevel.app.R;

import guide.GuideSteps;

import app.tryon.home.HomeScreenKt;
import app.tryon.home.HomeSlotLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One two-argument callback whose body is chosen by kind. Branches 0, 2 and default draw a
 * titled top bar with onClick. Branch 1 draws a control only for a non-null onClick. Branch 3
 * draws a bar with a home slot, and branch 4 draws the onboarding column.
 */
public final class ScreenLambda implements Function2<Object, Object, Object> {
    /**
     * Set once in the constructor, so a given instance takes the same branch of invoke on every
     * call.
     */
    public final int kind;
    /**
     * Passed as the click action to whatever bar, button or slot the branch draws; branch 1 also
     * uses its nullness to decide whether to draw anything.
     */
    public final Function0<Unit> onClick;

    /** The AutoAwesome icon, built on first use. */
    private static ImageVector autoAwesome;

    /**
     * Any kind other than 0 to 4 falls to the default branch, which shows the "Settings" bar.
     */
    public ScreenLambda(Function0<Unit> onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch casts composerArg to Composer and changedArg to Number, so other types throw
        // ClassCastException. All branches return the same unit value.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                // Both arguments come from the low two bits of changedArg: the first is false only
                // when they are 2 (true for 0, 1 or 3), the second is bit 0. When shouldExecute
                // returns false the branch only calls skipToGroupEnd and draws nothing. Every branch
                // below follows this same pattern.
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    // Same call as branch 2 and the default branch; only the title string differs.
                    ComposeButtons.showTopBar("Review photo", onClick, composer, 6, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    // Both outcomes call startReplaceGroup with a distinct key and then
                    // endReplaceGroup. They differ only in key and content, so keep the keys apart
                    // and the pairing intact when editing either side.
                    if (onClick != null) {
                        composer.startReplaceGroup(131278583);
                        // The button's content is ComposeButtons.backIcon, cast to Function2 to
                        // fit IconButton's content parameter.
                        IconButtonKt.IconButton(onClick, null, false, null, null, null, (Function2) ComposeButtons.backIcon, composer, 1572864, 62);
                        composer.endReplaceGroup();
                    } else {
                        // An empty group: with a null onClick this branch emits no UI at all.
                        composer.startReplaceGroup(131442914);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    ComposeButtons.showTopBar("History", onClick, composer, 6, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    // The slot lambda receives the same onClick with index 0 under a fixed key.
                    ComposeCalls.topAppBar(HomeScreenKt.topBarTitleLambda, null, null, ComposeCalls.lambda(2042855614, new HomeSlotLambda(onClick, 0), composer), 0.0F, null, null, composer, 3078, 246);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    Modifier modifier = Modifier.Companion;
                    // Modifiers chain in this order: fill the whole size, then scroll vertically
                    // with a scroll state remembered starting at 0, then pad by 24 inside the
                    // scrolled content.
                    Modifier columnModifier = LayoutBridges.padding(ScrollKt.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1f), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 24);
                    // Children go in a column aligned to the start edge, with the arrangement
                    // built from LayoutBridges.spacedBy(16).
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(LayoutBridges.spacedBy(16), Alignment.Companion.getStart(), composer, 6);
                    // Long.hashCode folds the long composite key hash into an int by XORing its
                    // high and low halves; this value, the locals and the modifier are written
                    // into the node once it exists.
                    int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, columnModifier);
                    Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Emit the column node and set its policy, locals, key hash and modifier
                    composer.startReusableNode();
                    // On first composition a new node comes from the ComposeUiNode constructor
                    // factory; on recomposition the existing node is reused instead.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    LayoutBridges.set(ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy, composer);
                    LayoutBridges.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap, composer);
                    LayoutBridges.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), compositeKeyHash, composer);
                    // The deactivated-node assertion runs after the key hash is set and before the
                    // modifier is set.
                    LayoutBridges.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    LayoutBridges.set(ComposeUiNode.Companion.getSetModifier(), materializedModifier, composer);
                    ComposeCalls.spacer(LayoutBridges.size(modifier, 16), composer);
                    CompositionLocal<Typography> typographyLocal = TypographyKt.getLocalTypography();
                    // The title uses displaySmall from the current typography and the primary
                    // color of the current color scheme; the subtitle below reads titleMedium from
                    // the same typography.
                    TextStyle titleStyle = composer.consume(typographyLocal).getDisplaySmall();
                    ComposeCalls.text("TelreVel", null, Material3Bridges.primary(composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 131066);
                    ComposeCalls.text("Snap a piece of clothing and see it on a model — right on your phone.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(typographyLocal).getTitleMedium(), composer, 6, 0, 131070);
                    ComposeCalls.spacer(LayoutBridges.size(modifier, 8), composer);
                    // Each step row takes an icon, a heading and a description. Row 1 uses the
                    // outlined camera icon, row 2 the cached AutoAwesome vector and row 3
                    // GuideSteps.tryOnIcon.
                    GuideSteps.StepRow(PhotoCameraKt.getPhotoCamera(Icons.Outlined.INSTANCE), "1. Photograph a garment", "Lay an item flat on a plain background and snap it, or pick a photo from your gallery.", composer, 432);
                    // Build the AutoAwesome icon once and cache it
                    ImageVector autoAwesomeIcon = autoAwesome;
                    // Only the first pass through this branch builds the paths; later passes, from
                    // any instance, reuse the stored vector.
                    if (autoAwesomeIcon == null) {
                        // Both the size and the viewport are 24 by 24, so the path coordinates
                        // below map one to one onto the icon's size.
                        ImageVector.Builder iconBuilder = GraphicsBridges.vectorBuilder("Outlined.AutoAwesome", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        long fillColor = GraphicsBridges.black();
                        SolidColor upperSparkleFill = GraphicsBridges.solidColor(fillColor);
                        PathBuilder upperSparklePath = new PathBuilder();
                        // Upper sparkle, a four-pointed shape centred on (19, 5): from (19, 9)
                        // each step moves 1.25 across and 2.75 down or up, reaching points at (23,
                        // 5), (19, 1) and (15, 5) before closing.
                        upperSparklePath.moveTo(19.0f, 9.0f);
                        upperSparklePath.lineToRelative(1.25f, -2.75f);
                        upperSparklePath.lineToRelative(2.75f, -1.25f);
                        upperSparklePath.lineToRelative(-2.75f, -1.25f);
                        upperSparklePath.lineToRelative(-1.25f, -2.75f);
                        upperSparklePath.lineToRelative(-1.25f, 2.75f);
                        upperSparklePath.lineToRelative(-2.75f, 1.25f);
                        upperSparklePath.lineToRelative(2.75f, 1.25f);
                        upperSparklePath.close();
                        GraphicsBridges.addPath(iconBuilder, upperSparklePath, upperSparkleFill);
                        SolidColor lowerSparkleFill = GraphicsBridges.solidColor(fillColor);
                        PathBuilder lowerSparklePath = new PathBuilder();
                        // Lower sparkle, the same shape centred on (19, 19): from its top point
                        // (19, 15) it passes (15, 19), (19, 23) and (23, 19) before closing.
                        lowerSparklePath.moveTo(19.0f, 15.0f);
                        lowerSparklePath.lineToRelative(-1.25f, 2.75f);
                        lowerSparklePath.lineToRelative(-2.75f, 1.25f);
                        lowerSparklePath.lineToRelative(2.75f, 1.25f);
                        lowerSparklePath.lineToRelative(1.25f, 2.75f);
                        lowerSparklePath.lineToRelative(1.25f, -2.75f);
                        lowerSparklePath.lineToRelative(2.75f, -1.25f);
                        lowerSparklePath.lineToRelative(-2.75f, -1.25f);
                        lowerSparklePath.close();
                        GraphicsBridges.addPath(iconBuilder, lowerSparklePath, lowerSparkleFill);
                        SolidColor starFill = GraphicsBridges.solidColor(fillColor);
                        PathBuilder starPath = new PathBuilder();
                        // Outer edge of the large star centred on (9, 12), with points at (9, 4),
                        // (1, 12), (9, 20) and (17, 12); the relative steps land on (6.5, 14.5)
                        // and (11.5, 14.5).
                        starPath.moveTo(11.5f, 9.5f);
                        starPath.lineTo(9.0f, 4.0f);
                        starPath.lineTo(6.5f, 9.5f);
                        starPath.lineTo(1.0f, 12.0f);
                        starPath.lineToRelative(5.5f, 2.5f);
                        starPath.lineTo(9.0f, 20.0f);
                        starPath.lineToRelative(2.5f, -5.5f);
                        starPath.lineTo(17.0f, 12.0f);
                        starPath.lineTo(11.5f, 9.5f);
                        starPath.close();
                        // Inner star with points at (9, 15.17), (5.83, 12), (9, 8.83) and (12.17,
                        // 12), traced in the opposite turning direction to the outer edge. Under
                        // either the non-zero or the even-odd fill rule this leaves the inner area
                        // unfilled, which gives the outlined look.
                        starPath.moveTo(9.99f, 12.99f);
                        starPath.lineTo(9.0f, 15.17f);
                        starPath.lineToRelative(-0.99f, -2.18f);
                        starPath.lineTo(5.83f, 12.0f);
                        starPath.lineToRelative(2.18f, -0.99f);
                        starPath.lineTo(9.0f, 8.83f);
                        starPath.lineToRelative(0.99f, 2.18f);
                        starPath.lineTo(12.17f, 12.0f);
                        starPath.lineTo(9.99f, 12.99f);
                        starPath.close();
                        GraphicsBridges.addPath(iconBuilder, starPath, starFill);
                        // build turns the three filled paths into one vector, which the static
                        // field then keeps for all later calls.
                        autoAwesomeIcon = iconBuilder.build();
                        autoAwesome = autoAwesomeIcon;
                    }
                    GuideSteps.StepRow(autoAwesomeIcon, "2. We clean it up", "TelreVel removes the background and detects the garment type — all on-device.", composer, 432);
                    GuideSteps.StepRow(GuideSteps.tryOnIcon(), "3. Try it on a model", "Pick an avatar and place the garment to preview the look.", composer, 432);
                    ComposeCalls.spacer(LayoutBridges.size(modifier, 8), composer);
                    // Both notes come from string resources, so their text follows the app's
                    // resources for the current locale, unlike the hardcoded English strings
                    // above.
                    ComposeButtons.showText(StringResources_androidKt.stringResource(R.string.fit_reason_sync, composer, 0), null, composer, 0);
                    ComposeButtons.showText(StringResources_androidKt.stringResource(R.string.fit_reason_offline, composer, 0), null, composer, 0);
                    ComposeCalls.spacer(LayoutBridges.size(modifier, 8), composer);
                    // This button triggers the same onClick the constructor received, and it is
                    // the only place in this branch that uses it.
                    ComposeButtons.showClickButton("Get started", onClick, null, false, composer, 6, 12);
                    ComposeCalls.spacer(LayoutBridges.size(modifier, 8), composer);
                    // Matches the startReusableNode call made before the column node was emitted.
                    // Every child above must be emitted between the two calls.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    ComposeButtons.showTopBar("Settings", onClick, composer, 6, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
