package garment.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.avatar.BodyRegion
import app.bridges.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import modelpicker.ModelPickerLambdas
import modelpicker.ModelPickerViewModel
import app.review.ImageState
import app.review.LoadState
import app.review.LooksViewModel
import app.review.ReviewComposables
import app.review.SectionContentLambda
import app.review.selectCategory
import app.review.setRemoveBackground
import app.review.startEditing
import app.ui2.ComposeButtons

/**
 * Several three-argument function bodies sharing one class; [caseIndex] selects the body that runs:
 * 1 the avatar picker's body, 3 the garment-type chips, 4 the garment review's body.
 */
@OptIn(InternalComposeApi::class, ExperimentalLayoutApi::class)
class GarmentEditorLambdas(
    val receiver: Any?,
    val caseIndex: Int,
    val payload: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each case casts p1, p2 and p3 to the types its body expects, so a caller must pass arguments
     * matching the chosen caseIndex or the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (caseIndex) {
        1 -> {
            val modifier = p1 as Modifier
            val composer = p2 as Composer
            var changedFlags = p3 as Int
            // When bits 1-2 (mask 6) are both clear, they are filled in from changed(modifier): 4 if it
            // reports true, otherwise 2.
            if (changedFlags and 6 == 0) {
                changedFlags = changedFlags or if (composer.changed(modifier)) 4 else 2
            }
            // The body is skipped only when the masked bits equal exactly 18 (bits 1 and 4 set,
            // bit 0 clear). For example, flags 18 give false and flags 20 or 19 give true.
            val shouldCompose = changedFlags and 0x13 != 18
            val forceFlag = changedFlags and 1
            val composerImpl = composer
            if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                val fillWidth = ComposeCalls.FillMaxWidth
                val paddedModifier = paddingBridge(modifier.then(fillWidth), 16f, 0.0f, 2)
                val measurePolicy = ComposeCalls.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composerImpl, 0)
                val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = ComposeCalls.materializeModifier(composerImpl, paddedModifier)
                val nodeFactory = ComposeCalls.NodeConstructor
                // startReusableNode must come before either createNode or useNode, and the group it
                // begins is closed by endNode at the end of this branch.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                // The measure policy, locals, key hash and modifier are applied after the node is
                // created or reused, so both paths receive the same values.
                setBridge(ComposeCalls.SetMeasurePolicy, measurePolicy, composerImpl)
                setBridge(ComposeCalls.SetResolvedCompositionLocals, localMap, composerImpl)
                setBridge(ComposeCalls.SetCompositeKeyHash, compositeKeyHash, composerImpl)
                reconcileBridge(composerImpl, ComposeCalls.ApplyOnDeactivatedNodeAssertion)
                setBridge(ComposeCalls.SetModifier, materialized, composerImpl)
                val bodyStyle = (composerImpl.consume(ComposeCalls.LocalTypography) as Typography).bodyMedium
                val emptyModifier = Modifier
                val spacing = 12f
                ComposeCalls.text("Pick a model to preview your garment on. Models are AI-generated; the try-on is an illustrative overlay, not a real fit.",
                    paddingBridge(emptyModifier, 0.0f, spacing, 1), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, bodyStyle, composerImpl, 48, 0, 131068)
                val columns = GridCells.Fixed(2)
                val horizontalSpacing = spacedByBridge(spacing)
                val verticalSpacing = spacedByBridge(spacing)
                val modelsState = receiver as State<*>
                val changed = composerImpl.changed(modelsState)
                val viewModel = payload as ModelPickerViewModel
                val invalid = changed or composerImpl.changedInstance(viewModel)
                var rememberedValue = composerImpl.rememberedValue()
                // The item callback is rebuilt only when modelsState or viewModel changed or the
                // slot is still empty. Otherwise the stored instance is reused across passes.
                if (invalid || rememberedValue == Composer.Empty) {
                    rememberedValue = ModelPickerLambdas(modelsState, 0, viewModel)
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                ComposeCalls.lazyVerticalGrid(columns, fillWidth, null, null, false, verticalSpacing, horizontalSpacing, null, false, null,
                    rememberedValue as (Any?) -> Unit, composerImpl, 1769520, 0)
                composerImpl.endNode()
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            p1 as FlowRowScope
            val composer = p2 as Composer
            val changedFlags = p3 as Int
            // This case uses mask 0x11 instead of 0x13 because it does not track its p1 argument.
            // For example, flags 16 skip and flags 17 compose.
            val shouldCompose = changedFlags and 0x11 != 16
            val forceFlag = changedFlags and 1
            val composerImpl = composer
            if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                for (category in BodyRegion.entries) {
                    // A null receiver matches no category, so every chip renders unselected.
                    val isSelected = category == receiver as BodyRegion?
                    val onSelect = payload as (BodyRegion) -> Unit
                    // The select callback is keyed on both onSelect and the category ordinal, so
                    // each chip keeps its own bound callback.
                    val invalid = composerImpl.changed(onSelect) or composerImpl.changed(category.ordinal)
                    var rememberedValue = composerImpl.rememberedValue()
                    if (invalid || rememberedValue == Composer.Empty) {
                        rememberedValue = { onSelect(category) }
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    ComposeCalls.filterChip(isSelected, rememberedValue as () -> Unit, ComposeCalls.lambda(1346806947, chipLabel(category), composerImpl),
                        null, false, null, null, null, null, null, null, null, composerImpl, 384, 0, 4088)
                }
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        4 -> {
            val modifier = p1 as Modifier
            val composer = p2 as Composer
            var changedFlags = p3 as Int
            if (changedFlags and 6 == 0) {
                changedFlags = changedFlags or if (composer.changed(modifier)) 4 else 2
            }
            val shouldCompose = changedFlags and 0x13 != 18
            val forceFlag = changedFlags and 1
            val composerImpl = composer
            if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                val fillWidth = fillMaxSizeBridge(Modifier, 1f)
                val paddedModifier = paddingBridge(modifier.then(fillWidth), 20f)
                val measurePolicy = ComposeCalls.columnMeasurePolicy(spacedByBridge(16f), Alignment.Start, composerImpl, 6)
                val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = ComposeCalls.materializeModifier(composerImpl, paddedModifier)
                val nodeFactory = ComposeCalls.NodeConstructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                setBridge(ComposeCalls.SetMeasurePolicy, measurePolicy, composerImpl)
                setBridge(ComposeCalls.SetResolvedCompositionLocals, localMap, composerImpl)
                setBridge(ComposeCalls.SetCompositeKeyHash, compositeKeyHash, composerImpl)
                reconcileBridge(composerImpl, ComposeCalls.ApplyOnDeactivatedNodeAssertion)
                setBridge(ComposeCalls.SetModifier, materialized, composerImpl)
                val uiState = payload as State<*>
                val ordinal = (uiState.value as ImageState).status.ordinal
                val emptyModifier = Modifier
                // Ordinals 0, 1 and 2 each render their own content. Any other value closes its
                // group and then throws NoWhenBranchMatchedException.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Each branch opens a group with startReplaceGroup and closes it with endReplaceGroup(), so the
                            // calls stay balanced whichever branch runs.
                            composerImpl.startReplaceGroup(1226329756)
                            composerImpl.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composerImpl.startReplaceGroup(1226330502)
                        ReviewComposables.BackgroundRemovalProgress(composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(-638180945)
                        ReviewComposables.ColoredPanel(ComposeCalls.columnWeight(fillMaxWidthBridge(emptyModifier, 1.0f)),
                            ComposeCalls.lambda(754723523, SectionContentLambda(uiState, 0), composerImpl), composerImpl, 48)
                        val value = uiState.value as ImageState
                        val ready = LoadState.READY
                        // All three conditions are required. For example, coverage 0.10 shows the
                        // hint, while 0.12 or higher, or background removal turned off, does not.
                        if (value.status == ready && value.removeBackground && value.cutoutScale < 0.12f) {
                            composerImpl.startReplaceGroup(-637993705)
                            ReviewComposables.Checkerboard(composerImpl, 0)
                            composerImpl.endReplaceGroup()
                        } else {
                            composerImpl.startReplaceGroup(-637935084)
                            composerImpl.endReplaceGroup()
                        }
                        val viewModel = receiver as LooksViewModel
                        val editChanged = composerImpl.changedInstance(viewModel)
                        var rememberedValue = composerImpl.rememberedValue()
                        val empty = Composer.Empty
                        if (editChanged || rememberedValue == empty) {
                            // The method reference is stored once and reused until viewModel
                            // changes, so the button receives the same callback instance on later
                            // passes.
                            rememberedValue = viewModel::startEditing
                            composerImpl.updateRememberedValue(rememberedValue)
                        }
                        ComposeButtons.showClickButton("Edit cutout", rememberedValue as () -> Unit, null, false, composerImpl, 6, 12)
                        // The value is read again from uiState.value instead of reusing the
                        // earlier snapshot, so the toggle reflects the current state.
                        val removeBackground = (uiState.value as ImageState).removeBackground
                        val toggleChanged = composerImpl.changedInstance(viewModel)
                        var rememberedValue2 = composerImpl.rememberedValue()
                        if (toggleChanged || rememberedValue2 == empty) {
                            val reference = viewModel::setRemoveBackground
                            composerImpl.updateRememberedValue(reference)
                            rememberedValue2 = reference
                        }
                        ReviewComposables.ToggleContainer(removeBackground, rememberedValue2 as (Boolean) -> Unit, composerImpl, 0)
                        ComposeCalls.text("Garment type", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, (composerImpl.consume(ComposeCalls.LocalTypography) as Typography).titleSmall, composerImpl, 6, 0, 131070)
                        val category = (uiState.value as ImageState).category
                        val categoryChanged = composerImpl.changedInstance(viewModel)
                        var rememberedValue3 = composerImpl.rememberedValue()
                        if (categoryChanged || rememberedValue3 == empty) {
                            rememberedValue3 = viewModel::selectCategory
                            composerImpl.updateRememberedValue(rememberedValue3)
                        }
                        ReviewComposables.StatusBadge(category, rememberedValue3 as (BodyRegion) -> Unit, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    }
                } else {
                    composerImpl.startReplaceGroup(1226333734)
                    ReviewComposables.ColoredPanel(ComposeCalls.columnWeight(fillMaxWidthBridge(emptyModifier, 1.0f)), ReviewComposables.cutoutLambdaOne, composerImpl, 48)
                    composerImpl.endReplaceGroup()
                }
                composerImpl.endNode()
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        else -> throw IllegalArgumentException("No body $caseIndex")
    }

    /** A chip's label: the garment type's name. */
    private fun chipLabel(category: BodyRegion): @Composable () -> Unit = { Text(category.label) }
}
