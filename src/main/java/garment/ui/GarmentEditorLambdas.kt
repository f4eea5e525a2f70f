package garment.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.bridges.ComposeCalls
import app.bridges.paddingBridge
import app.bridges.reconcileBridge
import app.bridges.setBridge
import app.bridges.spacedByBridge
import modelpicker.ModelPickerLambdas
import modelpicker.ModelPickerViewModel

/**
 * Three-argument function bodies; [caseIndex] selects the body that runs (1: the avatar picker's
 * body).
 */
@OptIn(InternalComposeApi::class)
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
        else -> throw IllegalArgumentException("No body $caseIndex")
    }
}
