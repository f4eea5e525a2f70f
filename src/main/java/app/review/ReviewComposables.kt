@file:OptIn(InternalComposeApi::class, KoinInternalApi::class)

package app.review

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import app.actions.ContinueAction
import app.avatar.BodyRegion
import app.bridges.*
import app.capture.dispatch.ComposeLambda
import app.cutout.CutoutEditorCalls
import app.cutout.CutoutViewModel
import app.params.PathParameters
import app.photo.ui.PhotoUiLambda
import app.ui2.ComposeButtons
import garment.ui.GarmentEditorLambdas
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

object ReviewComposables {

    @JvmField
    val sheetLambda: ComposableLambda = composableLambdaInstance(-1213325233, false, ComposeLambda(27))

    @JvmField
    val cutoutLambdaOne: ComposableLambda = composableLambdaInstance(1722684452, false, ComposeLambda(26))

    @JvmStatic
    fun StatusBadge(region: BodyRegion, onSelect: (BodyRegion) -> Unit, composer: Composer, changed: Int) {
        val composer2 = composer.startRestartGroup(-2035656562)
        // changed packs 3 bits per parameter after bit 0: region in bits 1-3, onSelect in 4-6.
        // When a slot is 0 the value is compared here, recording 4 for changed or 2 for same (32
        // or 16 in the second slot).
        var i = if ((changed and 6) == 0) (if (composer2.changed(region.ordinal)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            i = i or if (composer2.changedInstance(onSelect)) 32 else 16
        }
        // The body is skipped only when both slots read same and bit 0 is clear. 2|16 = 18 may
        // skip, while 4|16 masks to 16 and runs.
        if (composer2.shouldExecute((i and 0x13) != 18, i and 1)) {
            ComposeCalls.flowRow(
                null,
                spacedByBridge(8f),
                null,
                null,
                0,
                0,
                composableLambda(composer2, -1333998797, true, GarmentEditorLambdas(region, 3, onSelect)),
                composer2,
                1572912
            )
        } else {
            composer2.skipToGroupEnd()
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            // The restart re-invokes with bit 0 set. shouldExecute takes that as a force flag, so
            // the body runs even when the arguments compare equal.
            endRestartGroup.updateScope { c, _ -> StatusBadge(region, onSelect, c, changed or 1) }
        }
    }

    @JvmStatic
    fun ColoredPanel(modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) {
        val composer2 = composer.startRestartGroup(-847857339)
        var i = if ((changed and 6) == 0) (if (composer2.changed(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            i = i or if (composer2.changedInstance(content)) 32 else 16
        }
        if (composer2.shouldExecute((i and 0x13) != 18, i and 1)) {
            val colors = surfaceVariant(composer2.consume(ComposeCalls.LocalColorScheme) as ColorScheme)
            val backgroundContent = surface(composer2.consume(ComposeCalls.LocalColorScheme) as ColorScheme)
            // CheckerboardDrawer receives r as background and p as cell colour. Its 24f cell size
            // is in draw pixels, not dp.
            val panelModifier = ComposeCalls.drawBehind(clipBridge(modifier, roundedCornerShapeBridge(16f)), CheckerboardDrawer(colors, 24.0f, backgroundContent, 0))
            // Creates the layout node and sets its measure policy, locals, key hash and modifier
            val measurePolicy = ComposeCalls.boxMeasurePolicy(Alignment.Center, false)
            val compositeKeyHash = composer2.compositeKeyHashCode.hashCode()
            val localMap = composer2.currentCompositionLocalMap
            val materialized = ComposeCalls.materializeModifier(composer2, panelModifier)
            val factory = ComposeCalls.NodeConstructor
            composer2.startReusableNode()
            // When inserting, the node is created from factory; on recomposition the node already
            // in this slot is reused.
            if (composer2.inserting) {
                composer2.createNode(factory)
            } else {
                composer2.useNode()
            }
            setBridge(ComposeCalls.SetMeasurePolicy, measurePolicy, composer2)
            setBridge(ComposeCalls.SetResolvedCompositionLocals, localMap, composer2)
            setBridge(ComposeCalls.SetCompositeKeyHash, compositeKeyHash, composer2)
            reconcileBridge(composer2, ComposeCalls.ApplyOnDeactivatedNodeAssertion)
            setBridge(ComposeCalls.SetModifier, materialized, composer2)
            // This shifts content's bits 4-6 down to the lambda's first slot, bits 1-3. For
            // example, 32 shr 3 = 4, which still marks it changed.
            content.invoke(composer2, (i shr 3) and 0xe)
            composer2.endNode()
        } else {
            composer2.skipToGroupEnd()
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> ColoredPanel(modifier, content, c, changed or 1) }
        }
    }

    @JvmStatic
    fun GarmentImage(imagePath: String?, composer: Composer, changed: Int) {
        val composer2 = composer.startRestartGroup(420514066)
        val z = if ((changed and 6) == 0) (if (composer2.changed(imagePath)) 4 else 2) or changed else changed
        if (composer2.shouldExecute((z and 3) != 2, z and 1)) {
            // (z and 14) == 4 means imagePath was reported changed, which forces a new decode even
            // if a value is remembered.
            val i2 = (z and 14) == 4
            var rememberedValue = composer2.rememberedValue()
            // The decode result is remembered, including null for a null path or an unreadable
            // file. The file is read again only when imagePath changes.
            if (i2 || rememberedValue === Composer.Empty) {
                rememberedValue = null
                if (imagePath != null) {
                    val bitmap: Bitmap? = BitmapFactory.decodeFile(imagePath)
                    if (bitmap != null) {
                        rememberedValue = bitmap.asImageBitmap()
                    }
                }
                composer2.updateRememberedValue(rememberedValue)
            }
            val imageBitmap = rememberedValue as ImageBitmap?
            if (imageBitmap != null) {
                // Distinct replace groups for the image and empty cases keep slot positions stable
                // when a bitmap appears or disappears.
                composer2.startReplaceGroup(-884872256)
                ComposeCalls.image(imageBitmap, "Garment cutout", paddingBridge(fillMaxSizeBridge(Modifier, 1f), 16f), ContentScale.Fit, composer2, 25008)
                composer2.endReplaceGroup()
            } else {
                composer2.startReplaceGroup(-884666416)
                composer2.endReplaceGroup()
            }
        } else {
            composer2.skipToGroupEnd()
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> GarmentImage(imagePath, c, changed or 1) }
        }
    }

    @JvmStatic
    fun EmptyGarmentNotice(modifier: Modifier, composer: Composer, changed: Int) {
        val composer2 = composer.startRestartGroup(1517978695)
        val i = if ((changed and 6) == 0) (if (composer2.changed(modifier)) 4 else 2) or changed else changed
        if (composer2.shouldExecute((i and 3) != 2, i and 1)) {
            // Creates the layout node and sets its measure policy, locals, key hash and modifier
            val measurePolicy = ComposeCalls.boxMeasurePolicy(Alignment.Center, false)
            val compositeKeyHash = composer2.compositeKeyHashCode.hashCode()
            val localMap = composer2.currentCompositionLocalMap
            val materialized = ComposeCalls.materializeModifier(composer2, modifier)
            val factory = ComposeCalls.NodeConstructor
            composer2.startReusableNode()
            if (composer2.inserting) {
                composer2.createNode(factory)
            } else {
                composer2.useNode()
            }
            setBridge(ComposeCalls.SetMeasurePolicy, measurePolicy, composer2)
            setBridge(ComposeCalls.SetResolvedCompositionLocals, localMap, composer2)
            setBridge(ComposeCalls.SetCompositeKeyHash, compositeKeyHash, composer2)
            reconcileBridge(composer2, ComposeCalls.ApplyOnDeactivatedNodeAssertion)
            setBridge(ComposeCalls.SetModifier, materialized, composer2)
            val k = (composer2.consume(ComposeCalls.LocalTypography) as Typography).bodyMedium
            ComposeCalls.text(
                "No garment to review. Go back and capture one.",
                null,
                onSurfaceVariant(composer2.consume(ComposeCalls.LocalColorScheme) as ColorScheme),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                k,
                composer2,
                6,
                0,
                131066
            )
            composer2.endNode()
        } else {
            composer2.skipToGroupEnd()
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> EmptyGarmentNotice(modifier, c, changed or 1) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun ReviewScreen(
        onConfirmed: () -> Unit,
        onBack: () -> Unit,
        viewModel: LooksViewModel?,
        composer: Composer,
        changed: Int
    ) {
        val composer2: Composer = composer.startRestartGroup(-1899611852)
        var i3 = if ((changed and 6) == 0) (if (composer2.changedInstance(onConfirmed)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            i3 = i3 or if (composer2.changedInstance(onBack)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            // viewModel is never compared. Its slot is set to 0x80, the same value that 2 and 16
            // mean for the first two slots.
            i3 = i3 or 0x80
        }
        val viewModel2: LooksViewModel?
        if (composer2.shouldExecute((i3 and 0x93) != 146, i3 and 1)) {
            composer2.startDefaults()
            val i4: Int
            // When restarted with bit 0 set and defaults still valid, the defaults block is
            // skipped and the passed viewModel is used as it is.
            if ((changed and 1) != 0 && !composer2.defaultsInvalid) {
                composer2.skipToGroupEnd()
                i4 = i3 and 0x380.inv()
                viewModel2 = viewModel
            } else {
                // Resolves the default view model from the current ViewModelStoreOwner
                composer2.startReplaceGroup(-1614864554)
                val current = ComposeCalls.viewModelStoreOwner(composer2)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = ComposeCalls.defaultExtras(current, composer2)
                val scope = ComposeCalls.currentKoinScope(composer2)
                val resolved = resolveViewModel(LooksViewModel::class, current.viewModelStore, null, extras, null, scope, null)
                composer2.endReplaceGroup()
                viewModel2 = resolved as LooksViewModel
                i4 = i3 and 0x380.inv()
            }
            composer2.endDefaults()
            val collectAsState = ComposeCalls.collectAsState(viewModel2!!.stateFlow, composer2)
            val string = (collectAsState.value as ImageState).path
            val editing = (collectAsState.value as ImageState).editing
            val empty = Composer.Empty
            // While editing a known cutout the whole screen belongs to the cutout editor. It then
            // returns before the continue bar is built.
            if (editing && string != null) {
                composer2.startReplaceGroup(-847094400)
                val f1 = composer2.changed(string)
                var rememberedValue = composer2.rememberedValue()
                // The parameters lambda is rebuilt only when the path string changes.
                if (f1 || rememberedValue === empty) {
                    rememberedValue = PathParameters(5, string)
                    composer2.updateRememberedValue(rememberedValue)
                }
                val parameters = rememberedValue as () -> Any?
                composer2.startReplaceGroup(-1614864554)
                val i0 = ComposeCalls.viewModelStoreOwner(composer2)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras2 = ComposeCalls.defaultExtras(i0, composer2)
                val scope2 = ComposeCalls.currentKoinScope(composer2)
                val cutoutViewModel = resolveViewModel(CutoutViewModel::class, i0.viewModelStore, string, extras2, null, scope2, parameters as () -> org.koin.core.parameter.ParametersHolder)
                composer2.endReplaceGroup()
                val objCutoutViewModel = cutoutViewModel as CutoutViewModel
                val f12 = composer2.changedInstance(viewModel2)
                var rememberedValue2 = composer2.rememberedValue()
                if (f12 || rememberedValue2 === empty) {
                    // Both callbacks are remembered per viewModel instance, so the editor receives
                    // the same objects across recompositions until the view model changes.
                    rememberedValue2 = ApplyCutoutEditRef(
                        4,
                        0,
                        LooksViewModel::class.java,
                        viewModel2,
                        "applyEditedCutout",
                        "applyEditedCutout(Ljava/lang/String;IIF)V"
                    )
                    composer2.updateRememberedValue(rememberedValue2)
                }
                val f13 = composer2.changedInstance(viewModel2)
                var rememberedValue3 = composer2.rememberedValue()
                if (f13 || rememberedValue3 === empty) {
                    rememberedValue3 = viewModel2::stopEditing
                    composer2.updateRememberedValue(rememberedValue3)
                }
                CutoutEditorCalls.CutoutEditorScreen(
                    rememberedValue2 as Function4<String, Int, Int, Float, Unit>,
                    rememberedValue3 as () -> Unit,
                    objCutoutViewModel,
                    composer2,
                    0
                )
                composer2.endReplaceGroup()
                // This branch returns early, so it must end the restart group and register the
                // restart lambda itself. The shared tail below never runs.
                val endRestartGroup = composer2.endRestartGroup()
                if (endRestartGroup != null) {
                    endRestartGroup.updateScope { c, _ -> ReviewScreen(onConfirmed, onBack, viewModel2, c, changed or 1) }
                }
                return
            }
            // This empty group mirrors the editor branch's group, so slot positions line up when
            // switching between the two branches.
            composer2.startReplaceGroup(-846773426)
            composer2.endReplaceGroup()
            // (i4 and 0xe) == 4 means onConfirmed changed. ContinueAction is rebuilt then, or when
            // the view model instance changes.
            val value2 = ((i4 and 0xe) == 4) or composer2.changedInstance(viewModel2)
            var rememberedValue3 = composer2.rememberedValue()
            if (value2 || rememberedValue3 === empty) {
                rememberedValue3 = ContinueAction(viewModel2, 4, onConfirmed)
                composer2.updateRememberedValue(rememberedValue3)
            }
            // Continue is enabled only while status is READY. ((i4 shl 6) and 0x1c00) moves
            // onBack's bits 4-6 into the fourth slot, bits 10-12; for example, 32 shl 6 = 0x800.
            ComposeButtons.showPrimaryButton(
                "Review garment",
                "Continue",
                rememberedValue3 as () -> Unit,
                onBack,
                (collectAsState.value as ImageState).status == LoadState.READY,
                composableLambda(composer2, -835647528, true, GarmentEditorLambdas(viewModel2, 4, collectAsState)),
                composer2,
                ((i4 shl 6) and 0x1c00) or 0x30036
            )
        } else {
            composer2.skipToGroupEnd()
            // The skipped path keeps the incoming viewModel so the restart lambda passes it on.
            viewModel2 = viewModel
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> ReviewScreen(onConfirmed, onBack, viewModel2, c, changed or 1) }
        }
    }

    @JvmStatic
    fun BackgroundRemovalProgress(composer: Composer, changed: Int) {
        val composer2: Composer = composer.startRestartGroup(391532660)
        // With no parameters, any nonzero changed runs the body. Only 0 lets the composer skip it.
        if (composer2.shouldExecute(changed != 0, changed and 1)) {
            val horizontalAlignment = Alignment.CenterHorizontally
            val verticalArrangement = spacedByBridge(12f)
            val modifier = Modifier
            // Creates the layout node and sets its measure policy, locals, key hash and modifier
            val measurePolicy = ComposeCalls.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer2, 54)
            val compositeKeyHash = composer2.compositeKeyHashCode.hashCode()
            val localMap = composer2.currentCompositionLocalMap
            val materialized = ComposeCalls.materializeModifier(composer2, modifier)
            val factory = ComposeCalls.NodeConstructor
            composer2.startReusableNode()
            if (composer2.inserting) {
                composer2.createNode(factory)
            } else {
                composer2.useNode()
            }
            setBridge(ComposeCalls.SetMeasurePolicy, measurePolicy, composer2)
            setBridge(ComposeCalls.SetResolvedCompositionLocals, localMap, composer2)
            setBridge(ComposeCalls.SetCompositeKeyHash, compositeKeyHash, composer2)
            reconcileBridge(composer2, ComposeCalls.ApplyOnDeactivatedNodeAssertion)
            setBridge(ComposeCalls.SetModifier, materialized, composer2)
            ComposeCalls.circularProgressIndicator(null, 0L, 0.0f, 0L, 0, 0.0f, composer2, 0, 63)
            val k = (composer2.consume(ComposeCalls.LocalTypography) as Typography).bodyMedium
            ComposeCalls.text(
                "Removing background\u2026",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                k,
                composer2,
                6,
                0,
                131070
            )
            composer2.endNode()
        } else {
            composer2.skipToGroupEnd()
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> BackgroundRemovalProgress(c, changed or 1) }
        }
    }

    @JvmStatic
    fun Checkerboard(composer: Composer, changed: Int) {
        val composer2 = composer.startRestartGroup(1668457418)
        if (composer2.shouldExecute(changed != 0, changed and 1)) {
            val colors = tertiaryContainer(composer2.consume(ComposeCalls.LocalColorScheme) as ColorScheme)
            val backgroundContent = onTertiaryContainer(composer2.consume(ComposeCalls.LocalColorScheme) as ColorScheme)
            val shape = roundedCornerShapeBridge(12f)
            ComposeCalls.surface(fillMaxWidthBridge(Modifier, 1.0f), shape, colors, backgroundContent, 0.0f, sheetLambda, composer2, 12582918, 112)
        } else {
            composer2.skipToGroupEnd()
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> Checkerboard(c, changed or 1) }
        }
    }

    @JvmStatic
    fun ToggleContainer(enabled: Boolean, onToggle: (Boolean) -> Unit, composer: Composer, changed: Int) {
        val composer2: Composer = composer.startRestartGroup(345026689)
        var z = if ((changed and 6) == 0) (if (composer2.changed(enabled)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            z = z or if (composer2.changedInstance(onToggle)) 32 else 16
        }
        if (composer2.shouldExecute((z and 0x13) != 18, z and 1)) {
            val colors = surfaceVariant(composer2.consume(ComposeCalls.LocalColorScheme) as ColorScheme)
            val shape = roundedCornerShapeBridge(12f)
            ComposeCalls.surface(
                fillMaxWidthBridge(Modifier, 1.0f),
                shape,
                colors,
                0L,
                0.0f,
                composableLambda(composer2, -1562319972, true, PhotoUiLambda(enabled, onToggle, 2)),
                composer2,
                12582918,
                120
            )
        } else {
            composer2.skipToGroupEnd()
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> ToggleContainer(enabled, onToggle, c, changed or 1) }
        }
    }
}
