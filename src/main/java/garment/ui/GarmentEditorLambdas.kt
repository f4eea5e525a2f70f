/*
 * Provides three Compose bodies behind one Function3, chosen by caseIndex: a padded column with an
 * intro text above a two-column grid of models, a row of filter chips covering every BodyRegion,
 * and the garment review column whose content follows the image state's status. Each composable
 * body first decides from its changed flags whether to run, then either emits its node and
 * children or skips to the group end. Lambdas handed to child composables are cached with
 * rememberedValue and updateRememberedValue, and rebuilt only when the captured state or view
 * model reports a change. Any other caseIndex throws IllegalArgumentException.
 */
package garment.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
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
            // shouldCompose is false only for flags whose 0x13 bits equal 18 (16 and 2 set, 1
            // clear): 18 skips, while 19 or 2 run; the 1 bit is also passed as forceFlag to
            // shouldExecute.
            val shouldCompose = changedFlags and 0x13 != 18
            val forceFlag = changedFlags and 1
            if (composer.shouldExecute(shouldCompose, forceFlag)) {
                val fillWidth = ComposeCalls.FillMaxWidth
                // The full-width modifier is kept in fillWidth and reused as the grid's modifier
                // below, while the column gets it with padding 16 added.
                val paddedModifier = paddingBridge(modifier.then(fillWidth), 16f, 0.0f, 2)
                val measurePolicy = ComposeCalls.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = ComposeCalls.materializeModifier(composer, paddedModifier)
                val nodeFactory = ComposeCalls.NodeConstructor
                // startReusableNode must come before either createNode or useNode, and the group it
                // begins is closed by endNode at the end of this branch.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // These setters run on both the create and reuse paths, so the node receives the
                // current measure policy, locals, key hash and modifier before its children are
                // emitted.
                setBridge(ComposeCalls.SetMeasurePolicy, measurePolicy, composer)
                setBridge(ComposeCalls.SetResolvedCompositionLocals, localMap, composer)
                setBridge(ComposeCalls.SetCompositeKeyHash, compositeKeyHash, composer)
                reconcileBridge(composer, ComposeCalls.ApplyOnDeactivatedNodeAssertion)
                setBridge(ComposeCalls.SetModifier, materialized, composer)
                val bodyStyle = composer.consume(ComposeCalls.LocalTypography).bodyMedium
                val emptyModifier = Modifier
                val spacing = 12f
                // The text is padded with the same spacing value, 12, that both grid gaps use.
                ComposeCalls.text("Pick a model to preview your garment on. Models are AI-generated; the try-on is an illustrative overlay, not a real fit.",
                    paddingBridge(emptyModifier, 0.0f, spacing, 1), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, bodyStyle, composer, 48, 0, 131068)
                val columns = GridCells.Fixed(2)
                val horizontalSpacing = spacedByBridge(spacing)
                val verticalSpacing = spacedByBridge(spacing)
                // The grid content is a ModelPickerLambdas built from the models state and the
                // view model; it is rebuilt when changed(modelsState) or
                // changedInstance(viewModel) is true, or when the slot is still Composer.Empty on
                // first composition.
                val modelsState = receiver as State<*>
                val modelsChanged = composer.changed(modelsState)
                val viewModel = payload as ModelPickerViewModel
                val invalid = modelsChanged or composer.changedInstance(viewModel)
                var rememberedValue = composer.rememberedValue()
                if (invalid || rememberedValue == Composer.Empty) {
                    rememberedValue = ModelPickerLambdas(modelsState, 0, viewModel)
                    composer.updateRememberedValue(rememberedValue)
                }
                ComposeCalls.lazyVerticalGrid(columns, fillWidth, null, null, false, verticalSpacing, horizontalSpacing, null, false, null,
                    rememberedValue as (Any?) -> Unit, composer, 1769520, 0)
                composer.endNode()
            } else {
                // When shouldExecute returns false, the whole body, grid included, is skipped and
                // the earlier output is kept.
                composer.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            p1 as FlowRowScope
            val composer = p2 as Composer
            val changedFlags = p3 as Int
            // The scope argument is ignored and only the 0x11 bits gate the body: flags 16 skip
            // it, while 17 or 0 run it; unlike the other bodies, no modifier bit is filled in.
            val shouldCompose = changedFlags and 0x11 != 16
            val forceFlag = changedFlags and 1
            if (composer.shouldExecute(shouldCompose, forceFlag)) {
                // One chip is emitted per BodyRegion entry in declaration order and marked
                // selected when it equals the receiver, so a null receiver leaves every chip
                // unselected.
                for (category in BodyRegion.entries) {
                    val isSelected = category == receiver as BodyRegion?
                    val onSelect = payload as (BodyRegion) -> Unit
                    // The click lambda captures this entry; it is rebuilt when onSelect or the
                    // entry's ordinal reports a change, or when the slot is still empty.
                    val invalid = composer.changed(onSelect) or composer.changed(category.ordinal)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue == Composer.Empty) {
                        rememberedValue = { onSelect(category) }
                        composer.updateRememberedValue(rememberedValue)
                    }
                    ComposeCalls.filterChip(isSelected, rememberedValue as () -> Unit, ComposeCalls.lambda(1346806947, chipLabel(category), composer),
                        null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088)
                }
            } else {
                composer.skipToGroupEnd()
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
            if (composer.shouldExecute(shouldCompose, forceFlag)) {
                // The column fills the available size, is padded 20 inside that, and spaces its
                // children 16 apart.
                val fillSize = fillMaxSizeBridge(Modifier, 1f)
                val paddedModifier = paddingBridge(modifier.then(fillSize), 20f)
                val measurePolicy = ComposeCalls.columnMeasurePolicy(spacedByBridge(16f), Alignment.Start, composer, 6)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = ComposeCalls.materializeModifier(composer, paddedModifier)
                val nodeFactory = ComposeCalls.NodeConstructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                setBridge(ComposeCalls.SetMeasurePolicy, measurePolicy, composer)
                setBridge(ComposeCalls.SetResolvedCompositionLocals, localMap, composer)
                setBridge(ComposeCalls.SetCompositeKeyHash, compositeKeyHash, composer)
                reconcileBridge(composer, ComposeCalls.ApplyOnDeactivatedNodeAssertion)
                setBridge(ComposeCalls.SetModifier, materialized, composer)
                val uiState = payload as State<*>
                // Branches go by the status's ordinal rather than by named values: 0 shows the
                // empty notice panel, 2 the background-removal progress, 1 the full review
                // controls, and any other ordinal throws NoWhenBranchMatchedException.
                val ordinal = (uiState.value as ImageState).status.ordinal
                val emptyModifier = Modifier
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Each branch opens a group with startReplaceGroup and closes it with endReplaceGroup(), so the
                            // calls stay balanced whichever branch runs.
                            composer.startReplaceGroup(1226329756)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(1226330502)
                        ReviewComposables.BackgroundRemovalProgress(composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-638180945)
                        ReviewComposables.ColoredPanel(ComposeCalls.columnWeight(fillMaxWidthBridge(emptyModifier, 1.0f)),
                            ComposeCalls.lambda(754723523, SectionContentLambda(uiState, 0), composer), composer, 48)
                        val value = uiState.value as ImageState
                        // The warning needs all three conditions, a READY status, removeBackground
                        // on and coverage below 0.12, so coverage 0.05 shows it while exactly 0.12
                        // does not.
                        if (value.status == LoadState.READY && value.removeBackground && value.coverage < 0.12f) {
                            composer.startReplaceGroup(-637993705)
                            ReviewComposables.CutoutWarning(composer, 0)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-637935084)
                            composer.endReplaceGroup()
                        }
                        // The three view model callbacks are each remembered in their own slot and
                        // refreshed whenever changedInstance(viewModel) reports a new instance;
                        // all three compare against the Composer.Empty value held in empty.
                        val viewModel = receiver as LooksViewModel
                        val editChanged = composer.changedInstance(viewModel)
                        var onEdit = composer.rememberedValue()
                        val empty = Composer.Empty
                        if (editChanged || onEdit == empty) {
                            onEdit = viewModel::startEditing
                            composer.updateRememberedValue(onEdit)
                        }
                        ComposeButtons.showClickButton("Edit cutout", onEdit as () -> Unit, null, false, composer, 6, 12)
                        // removeBackground and category are read fresh from uiState rather than
                        // from the earlier value, so each child sees the state as of its own read.
                        val removeBackground = (uiState.value as ImageState).removeBackground
                        val toggleChanged = composer.changedInstance(viewModel)
                        var onToggle = composer.rememberedValue()
                        if (toggleChanged || onToggle == empty) {
                            val reference = viewModel::setRemoveBackground
                            composer.updateRememberedValue(reference)
                            onToggle = reference
                        }
                        ReviewComposables.ToggleContainer(removeBackground, onToggle as (Boolean) -> Unit, composer, 0)
                        ComposeCalls.text("Garment type", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, composer.consume(ComposeCalls.LocalTypography).titleSmall, composer, 6, 0, 131070)
                        val category = (uiState.value as ImageState).category
                        val categoryChanged = composer.changedInstance(viewModel)
                        var onSelectCategory = composer.rememberedValue()
                        if (categoryChanged || onSelectCategory == empty) {
                            onSelectCategory = viewModel::selectCategory
                            composer.updateRememberedValue(onSelectCategory)
                        }
                        ReviewComposables.CategoryChips(category, onSelectCategory as (BodyRegion) -> Unit, composer, 0)
                        // Closes the group opened at the top of the ordinal 1 branch, after all of
                        // that branch's children.
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.startReplaceGroup(1226333734)
                    ReviewComposables.ColoredPanel(ComposeCalls.columnWeight(fillMaxWidthBridge(emptyModifier, 1.0f)), ReviewComposables.emptyNoticeContent, composer, 48)
                    composer.endReplaceGroup()
                }
                // endNode runs after whichever status branch completed, closing the node begun
                // above.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> throw IllegalArgumentException("No body $caseIndex")
    }

    /** A chip's label: the garment type's name. */
    private fun chipLabel(category: BodyRegion): @Composable () -> Unit = { Text(category.label) }
}
