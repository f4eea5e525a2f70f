/*
 * Builds the garment review screen from direct composer calls. Each function opens a restart
 * group, builds a dirty mask from its changed bits, runs or skips its body, and then registers a
 * lambda through updateScope so that recomposition can call it again. ReviewScreen collects
 * LooksViewModel's state flow. While a cutout is being edited it gives the whole screen to the
 * cutout editor; otherwise it shows a step scaffold whose Continue button follows the load status.
 * The other functions build smaller pieces: category chips, a checkerboard panel, the decoded
 * garment image, notices and a toggle card, each drawing its colours and type from the current
 * theme locals.
 */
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

/**
 * Holds no state of its own: every function takes the composer and changed bits explicitly, and
 * after running or skipping it registers a lambda that calls itself again with changed or 1.
 */
object ReviewComposables {

    /**
     * Built once with composableLambdaInstance outside any composition, so CutoutWarning hands its
     * surface the same lambda object on every run.
     */
    @JvmField
    val cutoutWarningContent: ComposableLambda = composableLambdaInstance(-1213325233, false, ComposeLambda(27))

    @JvmField
    val emptyNoticeContent: ComposableLambda = composableLambdaInstance(1722684452, false, ComposeLambda(26))

    @JvmStatic
    fun CategoryChips(region: BodyRegion, onSelect: (BodyRegion) -> Unit, composer: Composer, changed: Int) {
        val composer = composer.startRestartGroup(-2035656562)
        // Slot 0 uses bits 1-3. When the caller left them 0 (uncertain), the region ordinal is
        // compared, giving 4 for changed or 2 for same; slot 1 does the same for onSelect with 32
        // or 16.
        var dirty = if ((changed and 6) == 0) (if (composer.changed(region.ordinal)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changedInstance(onSelect)) 32 else 16
        }
        // 0x13 covers the force bit and the low bit of each slot, and the body is skipped only at
        // exactly 18, where both parameters are the same and there is no force. A restart passes
        // changed or 1, and bit 0 keeps the masked value from ever being 18, e.g. 0x13.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // Lays the chips out in a FlowRow with 8f spacing; composableLambda keeps one lambda
            // under this key and updates its captured region and onSelect on each run.
            ComposeCalls.flowRow(
                null,
                spacedByBridge(8f),
                null,
                null,
                0,
                0,
                composableLambda(composer, -1333998797, true, GarmentEditorLambdas(region, 3, onSelect)),
                composer,
                1572912
            )
        } else {
            composer.skipToGroupEnd()
        }
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            // Present only when endRestartGroup returns a scope. Recomposition calls it with a
            // fresh composer and the original changed bits plus the force bit.
            endRestartGroup.updateScope { c, _ -> CategoryChips(region, onSelect, c, changed or 1) }
        }
    }

    @JvmStatic
    fun ColoredPanel(modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) {
        val composer = composer.startRestartGroup(-847857339)
        var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changedInstance(content)) 32 else 16
        }
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // Both colours are consumed from LocalColorScheme in the body, so a theme change
            // reaches the checkerboard when the panel recomposes.
            val backgroundColor = surfaceVariant(composer.consume(ComposeCalls.LocalColorScheme))
            val dotColor = surface(composer.consume(ComposeCalls.LocalColorScheme))
            // CheckerboardDrawer receives surfaceVariant as background and surface as dot colour. Its
            // 24f cell size is in draw pixels, not dp.
            val panelModifier = ComposeCalls.drawBehind(clipBridge(modifier, roundedCornerShapeBridge(16f)), CheckerboardDrawer(backgroundColor, 24.0f, dotColor, 0))
            // Creates the layout node and sets its measure policy, locals, key hash and modifier
            val measurePolicy = ComposeCalls.boxMeasurePolicy(Alignment.Center, false)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            // panelModifier applies clip before drawBehind, so the checkerboard is cut to the 16f
            // rounded corners.
            val materialized = ComposeCalls.materializeModifier(composer, panelModifier)
            val factory = ComposeCalls.NodeConstructor
            composer.startReusableNode()
            // inserting is true only while this position is being composed for the first time; the
            // node is created then, and later passes reuse it with useNode.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // These setters must stay between startReusableNode and content.invoke so that they
            // apply to this node before endNode closes it.
            setBridge(ComposeCalls.SetMeasurePolicy, measurePolicy, composer)
            setBridge(ComposeCalls.SetResolvedCompositionLocals, localMap, composer)
            setBridge(ComposeCalls.SetCompositeKeyHash, compositeKeyHash, composer)
            reconcileBridge(composer, ComposeCalls.ApplyOnDeactivatedNodeAssertion)
            setBridge(ComposeCalls.SetModifier, materialized, composer)
            // Moves content's slot-1 bits down to slot 0 to form the lambda's own changed value: a
            // changed content gives 32 shr 3 = 4, and an unchanged one gives 16 shr 3 = 2.
            content.invoke(composer, (dirty shr 3) and 0xe)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> ColoredPanel(modifier, content, c, changed or 1) }
        }
    }

    @JvmStatic
    fun GarmentImage(imagePath: String?, composer: Composer, changed: Int) {
        val composer = composer.startRestartGroup(420514066)
        val dirty = if ((changed and 6) == 0) (if (composer.changed(imagePath)) 4 else 2) or changed else changed
        // With a single parameter the mask is 3, so the body is skipped only when dirty holds the
        // same value (2) and no force bit.
        if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
            // (dirty and 14) == 4 means imagePath was reported changed, which forces a new decode even
            // if a value is remembered.
            val pathChanged = (dirty and 14) == 4
            var rememberedValue = composer.rememberedValue()
            // A remembered null is not Composer.Empty, so a missing file or failed decode is
            // stored as null and not retried until imagePath changes.
            if (pathChanged || rememberedValue === Composer.Empty) {
                rememberedValue = null
                if (imagePath != null) {
                    // Runs inline during composition and reads the whole file; decodeFile returns
                    // null when the file cannot be decoded.
                    val bitmap: Bitmap? = BitmapFactory.decodeFile(imagePath)
                    if (bitmap != null) {
                        rememberedValue = bitmap.asImageBitmap()
                    }
                }
                composer.updateRememberedValue(rememberedValue)
            }
            val imageBitmap = rememberedValue as ImageBitmap?
            if (imageBitmap != null) {
                // The two branches use different replace-group keys, so switching between an image
                // and nothing replaces the group instead of reusing its slots.
                composer.startReplaceGroup(-884872256)
                // The image fills its parent inside 16f padding and keeps its aspect ratio through
                // ContentScale.Fit.
                ComposeCalls.image(imageBitmap, "Garment cutout", paddingBridge(fillMaxSizeBridge(Modifier, 1f), 16f), ContentScale.Fit, composer, 25008)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-884666416)
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> GarmentImage(imagePath, c, changed or 1) }
        }
    }

    @JvmStatic
    fun EmptyGarmentNotice(modifier: Modifier, composer: Composer, changed: Int) {
        val composer = composer.startRestartGroup(1517978695)
        val dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
        if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
            // Creates the layout node and sets its measure policy, locals, key hash and modifier
            val measurePolicy = ComposeCalls.boxMeasurePolicy(Alignment.Center, false)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposeCalls.materializeModifier(composer, modifier)
            val factory = ComposeCalls.NodeConstructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            setBridge(ComposeCalls.SetMeasurePolicy, measurePolicy, composer)
            setBridge(ComposeCalls.SetResolvedCompositionLocals, localMap, composer)
            setBridge(ComposeCalls.SetCompositeKeyHash, compositeKeyHash, composer)
            reconcileBridge(composer, ComposeCalls.ApplyOnDeactivatedNodeAssertion)
            setBridge(ComposeCalls.SetModifier, materialized, composer)
            // The text uses bodyMedium with onSurfaceVariant, and the centring box policy places
            // it in the middle of the bounds given by modifier.
            val bodyStyle = composer.consume(ComposeCalls.LocalTypography).bodyMedium
            ComposeCalls.text(
                "No garment to review. Go back and capture one.",
                null,
                onSurfaceVariant(composer.consume(ComposeCalls.LocalColorScheme)),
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
                bodyStyle,
                composer,
                6,
                0,
                131066
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        val endRestartGroup = composer.endRestartGroup()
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
        val composer = composer.startRestartGroup(-1899611852)
        // Slots 0 and 1 compare the two callbacks by instance. The viewModel slot, bits 7-9, is
        // set to 0x80 (same) without any comparison, so the view model alone never makes the body
        // run.
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(onConfirmed)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changedInstance(onBack)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or 0x80
        }
        // In the check below, 0x93 covers the force bit and the low bit of all three slots, and
        // 146 is the all-same value; with viewModel fixed at same, the body runs when a callback
        // changes or on a restart.
        val resolvedViewModel: LooksViewModel?
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            // startDefaults brackets the default-value work so that a forced restart can skip it
            // with skipToGroupEnd.
            composer.startDefaults()
            val dirtyAfterDefaults: Int
            // Restarts set bit 0 and pass back the view model that was already resolved, so it is
            // reused without another Koin lookup. Otherwise the viewModel argument is not read at
            // all, and an instance is resolved from the store.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                // Clears the viewModel slot bits 7-9, leaving only the callbacks' bits for the
                // checks below.
                dirtyAfterDefaults = dirty and 0x380.inv()
                resolvedViewModel = viewModel
            } else {
                // Resolves the default view model from the current ViewModelStoreOwner
                composer.startReplaceGroup(-1614864554)
                val storeOwner = ComposeCalls.viewModelStoreOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = ComposeCalls.defaultExtras(storeOwner, composer)
                val scope = ComposeCalls.currentKoinScope(composer)
                // With no key or qualifier, repeated calls against the same store return the
                // LooksViewModel already held there.
                resolvedViewModel = resolveViewModel(LooksViewModel::class, storeOwner.viewModelStore, null, extras, null, scope, null)
                composer.endReplaceGroup()
                dirtyAfterDefaults = dirty and 0x380.inv()
            }
            composer.endDefaults()
            // !! throws if resolution produced null; each new value on stateFlow recomposes this
            // scope.
            val uiState = ComposeCalls.collectAsState(resolvedViewModel!!.stateFlow, composer)
            val cutoutPath = uiState.value.path
            val editing = uiState.value.editing
            val empty = Composer.Empty
            // While editing a known cutout the whole screen belongs to the cutout editor. It then
            // returns before the continue bar is built.
            if (editing && cutoutPath != null) {
                composer.startReplaceGroup(-847094400)
                // changed() also writes the path into its own slot, so it counts in the slot order
                // together with the remembered values that follow.
                val pathChanged = composer.changed(cutoutPath)
                var rememberedValue = composer.rememberedValue()
                if (pathChanged || rememberedValue === empty) {
                    // Built from the path and passed to Koin as the parameters supplier for the
                    // cutout view model; it is rebuilt only when the path changes.
                    rememberedValue = PathParameters(5, cutoutPath)
                    composer.updateRememberedValue(rememberedValue)
                }
                val parameters = rememberedValue as () -> org.koin.core.parameter.ParametersHolder
                composer.startReplaceGroup(-1614864554)
                val storeOwner = ComposeCalls.viewModelStoreOwner(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = ComposeCalls.defaultExtras(storeOwner, composer)
                val scope = ComposeCalls.currentKoinScope(composer)
                // The path is also the store key, so each distinct path gets its own
                // CutoutViewModel, and going back to a path edited earlier reuses that instance.
                val cutoutViewModel = resolveViewModel(CutoutViewModel::class, storeOwner.viewModelStore, cutoutPath, extras, null, scope, parameters)
                composer.endReplaceGroup()
                // Each changedInstance call compares against its own positional slot, so this
                // check and the one for onCancel are independent.
                val applyEditChanged = composer.changedInstance(resolvedViewModel)
                var onSaved = composer.rememberedValue()
                if (applyEditChanged || onSaved === empty) {
                    // A bound reference to applyEditedCutout on resolvedViewModel; its invoke
                    // writes the path, size and coverage into the state and sets editing to false.
                    onSaved = ApplyCutoutEditRef(
                        4,
                        0,
                        LooksViewModel::class.java,
                        resolvedViewModel,
                        "applyEditedCutout",
                        "applyEditedCutout(Ljava/lang/String;IIF)V"
                    )
                    composer.updateRememberedValue(onSaved)
                }
                val stopEditingChanged = composer.changedInstance(resolvedViewModel)
                var onCancel = composer.rememberedValue()
                if (stopEditingChanged || onCancel === empty) {
                    // A bound reference to stopEditing, remembered so the editor receives the same
                    // lambda until the view model instance changes.
                    onCancel = resolvedViewModel::stopEditing
                    composer.updateRememberedValue(onCancel)
                }
                CutoutEditorCalls.CutoutEditorScreen(
                    onSaved as Function4<String, Int, Int, Float, Unit>,
                    onCancel as () -> Unit,
                    cutoutViewModel,
                    composer,
                    0
                )
                composer.endReplaceGroup()
                // The early return skips the shared tail below, so this branch closes its group
                // and registers its own restart lambda here.
                val endRestartGroup = composer.endRestartGroup()
                if (endRestartGroup != null) {
                    endRestartGroup.updateScope { c, _ -> ReviewScreen(onConfirmed, onBack, resolvedViewModel, c, changed or 1) }
                }
                return
            }
            // An empty group with a different key stands for the non-editing branch, so moving
            // between branches swaps groups instead of reading the editor's slots.
            composer.startReplaceGroup(-846773426)
            composer.endReplaceGroup()
            // (dirtyAfterDefaults and 0xe) == 4 means onConfirmed changed. ContinueAction is rebuilt
            // then, or when the view model instance changes.
            val continueChanged = ((dirtyAfterDefaults and 0xe) == 4) or composer.changedInstance(resolvedViewModel)
            var onContinue = composer.rememberedValue()
            if (continueChanged || onContinue === empty) {
                onContinue = ContinueAction(resolvedViewModel, 4, onConfirmed)
                composer.updateRememberedValue(onContinue)
            }
            // Continue is enabled only while status is READY. ((dirtyAfterDefaults shl 6) and 0x1c00)
            // moves onBack's bits 4-6 into the fourth slot, bits 10-12; for example, 32 shl 6 = 0x800.
            ComposeButtons.showStepScaffold(
                "Review garment",
                "Continue",
                onContinue as () -> Unit,
                onBack,
                uiState.value.status == LoadState.READY,
                composableLambda(composer, -835647528, true, GarmentEditorLambdas(resolvedViewModel, 4, uiState)),
                composer,
                ((dirtyAfterDefaults shl 6) and 0x1c00) or 0x30036
            )
        } else {
            // On a skip the passed viewModel becomes resolvedViewModel, so the restart lambda
            // below keeps handing back the same instance.
            composer.skipToGroupEnd()
            resolvedViewModel = viewModel
        }
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> ReviewScreen(onConfirmed, onBack, resolvedViewModel, c, changed or 1) }
        }
    }

    @JvmStatic
    fun BackgroundRemovalProgress(composer: Composer, changed: Int) {
        val composer = composer.startRestartGroup(391532660)
        // With no parameters, changed carries only the force bit; any nonzero value, such as the 1
        // a restart passes, makes the body run.
        if (composer.shouldExecute(changed != 0, changed and 1)) {
            val horizontalAlignment = Alignment.CenterHorizontally
            val verticalArrangement = spacedByBridge(12f)
            val modifier = Modifier
            // Creates the layout node and sets its measure policy, locals, key hash and modifier
            val measurePolicy = ComposeCalls.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 54)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposeCalls.materializeModifier(composer, modifier)
            val factory = ComposeCalls.NodeConstructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            setBridge(ComposeCalls.SetMeasurePolicy, measurePolicy, composer)
            setBridge(ComposeCalls.SetResolvedCompositionLocals, localMap, composer)
            setBridge(ComposeCalls.SetCompositeKeyHash, compositeKeyHash, composer)
            reconcileBridge(composer, ComposeCalls.ApplyOnDeactivatedNodeAssertion)
            setBridge(ComposeCalls.SetModifier, materialized, composer)
            ComposeCalls.circularProgressIndicator(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
            val bodyStyle = composer.consume(ComposeCalls.LocalTypography).bodyMedium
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
                bodyStyle,
                composer,
                6,
                0,
                131070
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> BackgroundRemovalProgress(c, changed or 1) }
        }
    }

    @JvmStatic
    fun CutoutWarning(composer: Composer, changed: Int) {
        val composer = composer.startRestartGroup(1668457418)
        if (composer.shouldExecute(changed != 0, changed and 1)) {
            val containerColor = tertiaryContainer(composer.consume(ComposeCalls.LocalColorScheme))
            val contentColor = onTertiaryContainer(composer.consume(ComposeCalls.LocalColorScheme))
            val shape = roundedCornerShapeBridge(12f)
            // A full-width surface with tertiaryContainer colours and 12f corners. Its content is
            // the shared cutoutWarningContent, so between runs only the colours and shape are
            // rebuilt.
            ComposeCalls.surface(fillMaxWidthBridge(Modifier, 1.0f), shape, containerColor, contentColor, 0.0f, cutoutWarningContent, composer, 12582918, 112)
        } else {
            composer.skipToGroupEnd()
        }
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> CutoutWarning(c, changed or 1) }
        }
    }

    @JvmStatic
    fun ToggleContainer(enabled: Boolean, onToggle: (Boolean) -> Unit, composer: Composer, changed: Int) {
        val composer = composer.startRestartGroup(345026689)
        // Slot 0 compares the Boolean by value and slot 1 compares onToggle by instance, using the
        // same bit layout as CategoryChips.
        var dirty = if ((changed and 6) == 0) (if (composer.changed(enabled)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changedInstance(onToggle)) 32 else 16
        }
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val containerColor = surfaceVariant(composer.consume(ComposeCalls.LocalColorScheme))
            val shape = roundedCornerShapeBridge(12f)
            // The content lambda captures enabled and onToggle; composableLambda updates those
            // captures under a fixed key each time this body runs.
            ComposeCalls.surface(
                fillMaxWidthBridge(Modifier, 1.0f),
                shape,
                containerColor,
                0L,
                0.0f,
                composableLambda(composer, -1562319972, true, PhotoUiLambda(enabled, onToggle, 2)),
                composer,
                12582918,
                120
            )
        } else {
            composer.skipToGroupEnd()
        }
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> ToggleContainer(enabled, onToggle, c, changed or 1) }
        }
    }
}
