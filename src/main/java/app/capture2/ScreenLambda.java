package app.capture2;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.PhotoCameraKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.ColorScheme;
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
 * One two-argument callback whose body is chosen by $r8$classId. Branches 0, 2 and default draw a
 * titled top bar with $onPick. Branch 1 draws a control only for a non-null $onPick. Branch 3
 * draws a bar with a home slot, and branch 4 draws the onboarding column.
 */
public final class ScreenLambda implements Function2<Object, Object, Object> {
    public final int $r8$classId;
    public final Function0<Unit> $onPick;

    /** The AutoAwesome icon, built on first use. */
    private static ImageVector autoAwesome;

    /**
     * Any classId other than 0 to 4 falls to the default branch, which shows the "Settings" bar.
     */
    public ScreenLambda(Function0<Unit> onPick, int classId) {
        this.$r8$classId = classId;
        this.$onPick = onPick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch casts composerArg to Composer and changedArg to Number, so other types throw
        // ClassCastException. All branches return the same unit value.
        Function0<Unit> onPick = this.$onPick;
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Both arguments come from the low two bits of changedArg. For 2 the second
                // argument is false, and for 0, 1 or 3 it is true. When P returns false the branch
                // only calls S and draws nothing. Every branch below follows this same pattern.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ComposeButtons.showActionChip("Review photo", onPick, composer, 6, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Both outcomes call X with a distinct key and then p(false). They differ only
                    // in key and content, so keep the keys apart and the pairing intact when
                    // editing either side.
                    if (onPick != null) {
                        composer2.startReplaceGroup(131278583);
                        IconButtonKt.IconButton(onPick, null, false, null, null, null, (Function2) ComposeButtons.cachedContent, composer2, 1572864, 62);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(131442914);
                        composer2.endReplaceGroup();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    ComposeButtons.showActionChip("History", onPick, composer3, 6, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) composerArg;
                int intValue4 = ((Number) changedArg).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    // The slot lambda receives the same $onPick with index 0 under a fixed key.
                    ComposeCalls.topAppBar(HomeScreenKt.topBarTitleLambda, null, null, ComposeCalls.lambda(2042855614, new HomeSlotLambda(onPick, 0), composer4), 0.0F, null, null, composer4, 3078, 246);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) composerArg;
                int intValue5 = ((Number) changedArg).intValue();
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    Modifier modifier = Modifier.Companion;
                    Modifier columnModifier = LayoutBridges.padding(ScrollKt.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1f), ScrollKt.rememberScrollState(0, composer5, 0, 1), true, null, false), 24);
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(LayoutBridges.spacedBy(16), Alignment.Companion.getStart(), composer5, 6);
                    int compositeKeyHash = Long.hashCode(composer5.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer5.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer5, columnModifier);
                    Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Emit the column node and set its policy, locals, key hash and modifier
                    composer5.startReusableNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(nodeFactory);
                    } else {
                        composer5.useNode();
                    }
                    LayoutBridges.set(ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy, composer5);
                    LayoutBridges.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap, composer5);
                    Integer hashValue = Integer.valueOf(compositeKeyHash);
                    LayoutBridges.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), hashValue, composer5);
                    LayoutBridges.reconcile(composer5, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    LayoutBridges.set(ComposeUiNode.Companion.getSetModifier(), materializedModifier, composer5);
                    ComposeCalls.spacer(LayoutBridges.size(modifier, 16), composer5);
                    CompositionLocal<Typography> typographyLocal = TypographyKt.getLocalTypography();
                    TextStyle titleStyle = ((Typography) composer5.consume(typographyLocal)).getDisplaySmall();
                    ComposeCalls.text("TelreVel", null, Material3Bridges.primary((ColorScheme) composer5.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer5, 6, 0, 131066);
                    ComposeCalls.text("Snap a piece of clothing and see it on a model — right on your phone.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer5.consume(typographyLocal)).getTitleMedium(), composer5, 6, 0, 131070);
                    ComposeCalls.spacer(LayoutBridges.size(modifier, 8), composer5);
                    GuideSteps.StepRow(PhotoCameraKt.getPhotoCamera(Icons.Outlined.INSTANCE), "1. Photograph a garment", "Lay an item flat on a plain background and snap it, or pick a photo from your gallery.", composer5, 432);
                    // Build the AutoAwesome icon once and cache it
                    ImageVector autoAwesomeIcon = autoAwesome;
                    if (autoAwesomeIcon == null) {
                        // All path coordinates below fall within 0 to 24, matching the four 24
                        // values passed here.
                        ImageVector.Builder iconBuilder = GraphicsBridges.vectorBuilder("Outlined.AutoAwesome", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        long fillColor = GraphicsBridges.black();
                        SolidColor solidFill = GraphicsBridges.solidColor(fillColor);
                        PathBuilder pathBuilder = new PathBuilder();
                        pathBuilder.moveTo(19.0f, 9.0f);
                        pathBuilder.lineToRelative(1.25f, -2.75f);
                        pathBuilder.lineToRelative(2.75f, -1.25f);
                        pathBuilder.lineToRelative(-2.75f, -1.25f);
                        pathBuilder.lineToRelative(-1.25f, -2.75f);
                        pathBuilder.lineToRelative(-1.25f, 2.75f);
                        pathBuilder.lineToRelative(-2.75f, 1.25f);
                        pathBuilder.lineToRelative(2.75f, 1.25f);
                        pathBuilder.close();
                        GraphicsBridges.addPath(iconBuilder, pathBuilder, solidFill);
                        SolidColor solidFill2 = GraphicsBridges.solidColor(fillColor);
                        PathBuilder pathBuilder2 = new PathBuilder();
                        // Second sparkle: each relative offset of the first one with both signs
                        // flipped, starting at (19, 15) instead of (19, 9).
                        pathBuilder2.moveTo(19.0f, 15.0f);
                        pathBuilder2.lineToRelative(-1.25f, 2.75f);
                        pathBuilder2.lineToRelative(-2.75f, 1.25f);
                        pathBuilder2.lineToRelative(2.75f, 1.25f);
                        pathBuilder2.lineToRelative(1.25f, 2.75f);
                        pathBuilder2.lineToRelative(1.25f, -2.75f);
                        pathBuilder2.lineToRelative(2.75f, -1.25f);
                        pathBuilder2.lineToRelative(-2.75f, -1.25f);
                        pathBuilder2.close();
                        GraphicsBridges.addPath(iconBuilder, pathBuilder2, solidFill2);
                        SolidColor solidFill3 = GraphicsBridges.solidColor(fillColor);
                        PathBuilder pathBuilder3 = new PathBuilder();
                        // Two runs in one path: an outer star and then a smaller star from (9.99,
                        // 12.99), both centred on (9, 12).
                        pathBuilder3.moveTo(11.5f, 9.5f);
                        pathBuilder3.lineTo(9.0f, 4.0f);
                        pathBuilder3.lineTo(6.5f, 9.5f);
                        pathBuilder3.lineTo(1.0f, 12.0f);
                        pathBuilder3.lineToRelative(5.5f, 2.5f);
                        pathBuilder3.lineTo(9.0f, 20.0f);
                        pathBuilder3.lineToRelative(2.5f, -5.5f);
                        pathBuilder3.lineTo(17.0f, 12.0f);
                        pathBuilder3.lineTo(11.5f, 9.5f);
                        pathBuilder3.close();
                        pathBuilder3.moveTo(9.99f, 12.99f);
                        pathBuilder3.lineTo(9.0f, 15.17f);
                        pathBuilder3.lineToRelative(-0.99f, -2.18f);
                        pathBuilder3.lineTo(5.83f, 12.0f);
                        pathBuilder3.lineToRelative(2.18f, -0.99f);
                        pathBuilder3.lineTo(9.0f, 8.83f);
                        pathBuilder3.lineToRelative(0.99f, 2.18f);
                        pathBuilder3.lineTo(12.17f, 12.0f);
                        pathBuilder3.lineTo(9.99f, 12.99f);
                        pathBuilder3.close();
                        GraphicsBridges.addPath(iconBuilder, pathBuilder3, solidFill3);
                        ImageVector builtIcon = iconBuilder.build();
                        autoAwesome = builtIcon;
                        autoAwesomeIcon = builtIcon;
                    }
                    GuideSteps.StepRow(autoAwesomeIcon, "2. We clean it up", "TelreVel removes the background and detects the garment type — all on-device.", composer5, 432);
                    GuideSteps.StepRow(GuideSteps.tryOnIcon(), "3. Try it on a model", "Pick an avatar and place the garment to preview the look.", composer5, 432);
                    ComposeCalls.spacer(LayoutBridges.size(modifier, 8), composer5);
                    ComposeButtons.showText(StringResources_androidKt.stringResource(R.string.fit_reason_sync, composer5, 0), null, composer5, 0);
                    ComposeButtons.showText(StringResources_androidKt.stringResource(R.string.fit_reason_offline, composer5, 0), null, composer5, 0);
                    ComposeCalls.spacer(LayoutBridges.size(modifier, 8), composer5);
                    // Same callback as the one passed to the top bars in the other branches.
                    ComposeButtons.showClickButton("Get started", this.$onPick, null, false, composer5, 6, 12);
                    ComposeCalls.spacer(LayoutBridges.size(modifier, 8), composer5);
                    // Matches the b0() call made before the column node was emitted. Every child
                    // above must be emitted between the two calls.
                    composer5.endNode();
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer6 = (Composer) composerArg;
                int intValue6 = ((Number) changedArg).intValue();
                if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    ComposeButtons.showActionChip("Settings", onPick, composer6, 6, 0);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
        }
    }
}
