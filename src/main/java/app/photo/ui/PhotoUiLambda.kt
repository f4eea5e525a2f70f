package app.photo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import app.bridges.*
import telrevel.matting.ImageStats

/**
 * Composable bodies chosen by the tag in onRetake. For 1, onUsePhoto is an ImageStats and isBusy
 * picks the good or warning layout. For 2, isBusy and onUsePhoto are the switch's state and callback.
 */
@OptIn(InternalComposeApi::class)
class PhotoUiLambda(
    @JvmField val onUsePhoto: Any,
    @JvmField val isBusy: Boolean,
    @JvmField val onRetake: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the same three values in a different order and stores them in the same fields.
     */
    constructor(isBusy: Boolean, onUsePhoto: Any, onRetake: Int) : this(onUsePhoto, isBusy, onRetake)

    // onRetake selects which of the merged lambda bodies runs.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifierCompanion = Modifier
        when (this.onRetake) {
            1 -> {
                val composer = p1 as Composer
                val key1 = p2 as Int
                // Only the low two bits of key1 reach shouldExecute. When it returns false, the whole body is
                // skipped and skipToGroupEnd() runs instead.
                if (composer.shouldExecute((key1 and 3) != 2, key1 and 1)) {
                    // The column and the inner row share this gap.
                    val spacing = 8f
                    val columnModifier = paddingBridge(modifierCompanion, 14f)
                    val columnPolicy = ComposeCalls.columnMeasurePolicy(spacedByBridge(spacing), Alignment.Start, composer, 6)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = ComposeCalls.materializeModifier(composer, columnModifier)
                    val nodeFactory = ComposeCalls.NodeConstructor
                    // inserting selects between createNode(nodeFactory) and useNode(). The setters that follow run after
                    // either path, so the node always gets its policy, locals, key hash and
                    // modifier in this order.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeCalls.SetMeasurePolicy
                    setBridge(setMeasurePolicy, columnPolicy, composer)
                    val setLocalMap = ComposeCalls.SetResolvedCompositionLocals
                    setBridge(setLocalMap, currentCompositionLocalMap, composer)
                    val setCompositeKeyHash = ComposeCalls.SetCompositeKeyHash
                    setBridge(setCompositeKeyHash, currentCompositeKeyHash, composer)
                    val applyCompositeKeyHash = ComposeCalls.ApplyOnDeactivatedNodeAssertion
                    reconcileBridge(composer, applyCompositeKeyHash)
                    val setModifier = ComposeCalls.SetModifier
                    setBridge(setModifier, materialized, composer)
                    val verticalAlignment = Alignment.CenterVertically
                    val rowPolicy = ComposeCalls.rowMeasurePolicy(spacedByBridge(spacing), verticalAlignment, composer, 54)
                    val currentCompositeKeyHash2 = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                    val materialized2 = ComposeCalls.materializeModifier(composer, modifierCompanion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    setBridge(setMeasurePolicy, rowPolicy, composer)
                    setBridge(setLocalMap, currentCompositionLocalMap2, composer)
                    setKeyHashBridge(currentCompositeKeyHash2, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
                    setBridge(setModifier, materialized2, composer)
                    // Icons are built once and cached in their static fields.
                    val checkIcon = if (isBusy) {
                        checkCircleIcon ?: run {
                            val builder = vectorBuilderBridge("Outlined.CheckCircle", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                            val fill = solidColorBridge(blackBridge())
                            val `$this$materialPath` = PathBuilder()
                            `$this$materialPath`.moveTo(12f, 2f)
                            `$this$materialPath`.curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
                            `$this$materialPath`.reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
                            `$this$materialPath`.reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
                            val nodes = `$this$materialPath`.nodes
                            `$this$materialPath`.reflectiveCurveTo(17.52f, 2f, 12f, 2f)
                            `$this$materialPath`.close()
                            `$this$materialPath`.moveTo(12f, 20f)
                            `$this$materialPath`.curveToRelative(-4.41f, 0f, -8f, -3.59f, -8f, -8f)
                            `$this$materialPath`.reflectiveCurveToRelative(3.59f, -8f, 8f, -8f)
                            `$this$materialPath`.reflectiveCurveToRelative(8f, 3.59f, 8f, 8f)
                            `$this$materialPath`.reflectiveCurveToRelative(-3.59f, 8f, -8f, 8f)
                            `$this$materialPath`.close()
                            `$this$materialPath`.moveTo(16.59f, 7.58f)
                            `$this$materialPath`.lineTo(10f, 14.17f)
                            `$this$materialPath`.lineToRelative(-2.59f, -2.58f)
                            `$this$materialPath`.lineTo(6f, 13f)
                            `$this$materialPath`.lineToRelative(4f, 4f)
                            `$this$materialPath`.lineToRelative(8f, -8f)
                            `$this$materialPath`.close()
                            addPathBridge(builder, nodes, fill)
                            val built = builder.build()
                            checkCircleIcon = built
                            built
                        }
                    } else {
                        warningAmberIcon ?: run {
                            val builder = vectorBuilderBridge("Outlined.WarningAmber", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                            val fill = solidColorBridge(blackBridge())
                            val `$this$materialPath` = PathBuilder()
                            `$this$materialPath`.moveTo(12f, 5.99f)
                            `$this$materialPath`.lineTo(19.53f, 19f)
                            `$this$materialPath`.lineTo(4.47f, 19f)
                            `$this$materialPath`.lineTo(12f, 5.99f)
                            `$this$materialPath`.moveTo(12f, 2f)
                            `$this$materialPath`.lineTo(1f, 21f)
                            `$this$materialPath`.horizontalLineToRelative(22f)
                            `$this$materialPath`.lineTo(12f, 2f)
                            `$this$materialPath`.close()
                            `$this$materialPath`.moveTo(13f, 16f)
                            `$this$materialPath`.horizontalLineToRelative(-2f)
                            `$this$materialPath`.verticalLineToRelative(2f)
                            `$this$materialPath`.horizontalLineToRelative(2f)
                            `$this$materialPath`.verticalLineToRelative(-2f)
                            `$this$materialPath`.close()
                            `$this$materialPath`.moveTo(13f, 10f)
                            `$this$materialPath`.horizontalLineToRelative(-2f)
                            `$this$materialPath`.verticalLineToRelative(4f)
                            `$this$materialPath`.horizontalLineToRelative(2f)
                            `$this$materialPath`.verticalLineToRelative(-4f)
                            `$this$materialPath`.close()
                            addPathBridge(builder, `$this$materialPath`, fill)
                            val built = builder.build()
                            warningAmberIcon = built
                            built
                        }
                    }
                    ComposeCalls.icon(checkIcon, null, sizeBridge(modifierCompanion, 20f), 0L, composer, 432, 8)
                    val typography = ComposeCalls.LocalTypography
                    ComposeCalls.text(if (isBusy) "Looks good" else "This photo could be better", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(typography) as Typography).titleSmall, composer, 0, 0, 131070)
                    // Closes the row opened by the second startReusableNode(), so the messages below sit in the
                    // column, not beside the icon.
                    composer.endNode()
                    if (!isBusy) {
                        // Both groups opened here must be closed by the two endReplaceGroup() calls in
                        // this branch. An unmatched call would unbalance the groups.
                        composer.startReplaceGroup(-1286979405)
                        composer.startReplaceGroup(-318609283)
                        val stats = this.onUsePhoto as ImageStats
                        // With none of the three flags set, the list stays empty and no bullets
                        // are drawn. The closing sentence is still shown.
                        val reasons = mutableListOf<Any>()
                        if (stats.isBlurry) {
                            reasons.add("Photo looks blurry — hold steady, tap to focus, and try again.")
                        }
                        if (stats.isDark) {
                            reasons.add("Lighting looks dark — move somewhere brighter.")
                        }
                        if (stats.isBright) {
                            reasons.add("Photo looks washed out — avoid glare and direct light.")
                        }
                        // Each entry is cast to String, so anything else put in reasons would
                        // throw ClassCastException.
                        for (reason in reasons.toList().listIterator(0)) {
                            ComposeCalls.text("• " + (reason as String), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(ComposeCalls.LocalTypography) as Typography).bodyMedium, composer, 0, 0, 131070)
                        }
                        composer.endReplaceGroup()
                        ComposeCalls.text("You can still use this photo, but retaking may improve the result.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(ComposeCalls.LocalTypography) as Typography).bodySmall, composer, 6, 0, 131070)
                        composer.endReplaceGroup()
                    } else {
                        // This branch opens one group and closes it once, so the two branches stay
                        // balanced.
                        composer.startReplaceGroup(-1287178270)
                        ComposeCalls.text("Sharp and well-lit. You can use it or retake.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(typography) as Typography).bodyMedium, composer, 6, 0, 131070)
                        composer.endReplaceGroup()
                    }
                    // Closes the outer column opened by the first startReusableNode().
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val key1 = p2 as Int
                // This uses the same skip rule as tag 1. When shouldExecute returns false, only skipToGroupEnd() runs.
                if (composer.shouldExecute((key1 and 3) != 2, key1 and 1)) {
                    val modifier = paddingBridge(fillMaxWidthBridge(modifierCompanion, 1f), 14f, 6f)
                    val verticalAlignment = Alignment.CenterVertically
                    val internal = ComposeCalls.rowMeasurePolicy(Arrangement.SpaceBetween, verticalAlignment, composer, 54)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = ComposeCalls.materializeModifier(composer, modifier)
                    val nodeFactory = ComposeCalls.NodeConstructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeCalls.SetMeasurePolicy
                    setBridge(setMeasurePolicy, internal, composer)
                    val setLocalMap = ComposeCalls.SetResolvedCompositionLocals
                    setBridge(setLocalMap, currentCompositionLocalMap, composer)
                    val setCompositeKeyHash = ComposeCalls.SetCompositeKeyHash
                    setBridge(setCompositeKeyHash, currentCompositeKeyHash, composer)
                    val applyCompositeKeyHash = ComposeCalls.ApplyOnDeactivatedNodeAssertion
                    reconcileBridge(composer, applyCompositeKeyHash)
                    val setModifier = ComposeCalls.SetModifier
                    setBridge(setModifier, materialized, composer)
                    val modifier2 = ComposeCalls.rowWeight(modifierCompanion)
                    val internal2 = ComposeCalls.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val currentCompositeKeyHash2 = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                    val materialized2 = ComposeCalls.materializeModifier(composer, modifier2)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    setBridge(setMeasurePolicy, internal2, composer)
                    setBridge(setLocalMap, currentCompositionLocalMap2, composer)
                    setKeyHashBridge(currentCompositeKeyHash2, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
                    setBridge(setModifier, materialized2, composer)
                    val typography = ComposeCalls.LocalTypography
                    ComposeCalls.text("Remove background", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(typography) as Typography).bodyLarge, composer, 6, 0, 131070)
                    val bodyStyle = (composer.consume(typography) as Typography).bodySmall
                    // 131066 is 131070 with bit 2 cleared (131070 - 4). That matches the third
                    // argument being given a color here instead of 0L.
                    ComposeCalls.text("Turn off if the cutout looks wrong", null, onSurfaceVariant(composer.consume(ComposeCalls.LocalColorScheme) as ColorScheme), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 131066)
                    composer.endNode()
                    // The cast throws ClassCastException if a tag-2 instance was built with
                    // anything other than a (Boolean) -> Unit.
                    ComposeCalls.switchControl(this.isBusy, this.onUsePhoto as (Boolean) -> Unit, null, null, true, null, null, composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> throw IllegalArgumentException("No body $onRetake")
        }
    }

    companion object {
        /** The quality card's icons, built on first use. */
        private var checkCircleIcon: ImageVector? = null
        private var warningAmberIcon: ImageVector? = null
    }
}
