/*
 * Draws two Compose UI pieces by calling the Composer directly: a photo-quality card, and a row
 * with a title, a subtitle and a switch. Each body first asks shouldExecute whether to run. It
 * then opens layout nodes with startReusableNode, creates or reuses each one, and pushes its
 * measure policy, composition locals, key hash and modifier. It emits the children and closes the
 * nodes with endNode, innermost first. The card builds its check or warning vector on first use
 * and keeps it in companion fields shared by every instance. Any kind other than 1 or 2 throws
 * IllegalArgumentException.
 */
package app.photo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import app.bridges.*
import telrevel.matting.ImageStats

/**
 * Composable bodies chosen by [kind]. For 1, payload is an ImageStats and flag picks the
 * good or warning layout. For 2, flag and payload are the switch's state and callback.
 */
@OptIn(InternalComposeApi::class)
class PhotoUiLambda(
    @JvmField val payload: Any,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes flag before payload and only reorders them into the primary constructor, so both forms
     * yield identical fields.
     */
    constructor(flag: Boolean, payload: Any, kind: Int) : this(payload, flag, kind)

    // kind selects which of the bodies runs.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The Modifier companion is the empty modifier; every chain below starts from it, and the
        // card's row uses it bare.
        val modifierCompanion = Modifier
        when (this.kind) {
            // Here p1 must be a Composer and p2 an Int; any other types fail the casts below with
            // ClassCastException.
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Only the low two bits of changed reach shouldExecute. When it returns false, the whole body is
                // skipped and skipToGroupEnd() runs instead.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The same 8f goes to spacedByBridge for the column and for the row inside it.
                    val spacing = 8f
                    val columnModifier = paddingBridge(modifierCompanion, 14f)
                    val columnPolicy = ComposeCalls.columnMeasurePolicy(spacedByBridge(spacing), Alignment.Start, composer, 6)
                    // The key hash and composition locals are read before startReusableNode and
                    // are handed to the node only after it is created or reused.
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
                    val applyOnDeactivatedNodeAssertion = ComposeCalls.ApplyOnDeactivatedNodeAssertion
                    // reconcileBridge sits between the key hash and modifier setters; the row
                    // below instead passes the same assertion object to setKeyHashBridge.
                    reconcileBridge(composer, applyOnDeactivatedNodeAssertion)
                    val setModifier = ComposeCalls.SetModifier
                    setBridge(setModifier, materialized, composer)
                    val verticalAlignment = Alignment.CenterVertically
                    // The row is opened while the column is still open, so it becomes the column's
                    // first child, before the messages.
                    val rowPolicy = ComposeCalls.rowMeasurePolicy(spacedByBridge(spacing), verticalAlignment, composer, 54)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized = ComposeCalls.materializeModifier(composer, modifierCompanion)
                    // Reuses the column's nodeFactory; each startReusableNode must later be
                    // matched by exactly one endNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    setBridge(setMeasurePolicy, rowPolicy, composer)
                    setBridge(setLocalMap, rowLocalMap, composer)
                    setKeyHashBridge(rowKeyHash, composer, setCompositeKeyHash, composer, applyOnDeactivatedNodeAssertion)
                    setBridge(setModifier, rowMaterialized, composer)
                    // Icons are built once and cached in their static fields.
                    val checkIcon = if (flag) {
                        checkCircleIcon ?: run {
                            // All path coordinates below stay between 0 and 24 on both axes.
                            val builder = vectorBuilderBridge("Outlined.CheckCircle", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                            val fill = solidColorBridge(blackBridge())
                            // Three subpaths: an outer round outline of radius 10 about (12,12),
                            // an inner one of radius 8 about the same point, and the check mark
                            // starting at (16.59,7.58).
                            val path = PathBuilder()
                            path.moveTo(12f, 2f)
                            path.curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
                            path.reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
                            path.reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
                            path.reflectiveCurveTo(17.52f, 2f, 12f, 2f)
                            path.close()
                            path.moveTo(12f, 20f)
                            path.curveToRelative(-4.41f, 0f, -8f, -3.59f, -8f, -8f)
                            path.reflectiveCurveToRelative(3.59f, -8f, 8f, -8f)
                            path.reflectiveCurveToRelative(8f, 3.59f, 8f, 8f)
                            path.reflectiveCurveToRelative(-3.59f, 8f, -8f, 8f)
                            path.close()
                            // The check runs from (16.59,7.58) down to (10,14.17), back to
                            // (7.41,11.59), over to (6,13), then by +4,+4 to (10,17) and by +8,-8
                            // to (18,9).
                            path.moveTo(16.59f, 7.58f)
                            path.lineTo(10f, 14.17f)
                            path.lineToRelative(-2.59f, -2.58f)
                            path.lineTo(6f, 13f)
                            path.lineToRelative(4f, 4f)
                            path.lineToRelative(8f, -8f)
                            path.close()
                            addPathBridge(builder, path, fill)
                            val built = builder.build()
                            checkCircleIcon = built
                            built
                        }
                    } else {
                        warningAmberIcon ?: run {
                            val builder = vectorBuilderBridge("Outlined.WarningAmber", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                            val fill = solidColorBridge(blackBridge())
                            // Subpaths: an inner triangle with apex (12,5.99), an outer triangle
                            // from (12,2) to (1,21) and (23,21), and two rectangles 2 wide for the
                            // mark's dot and bar.
                            val path = PathBuilder()
                            path.moveTo(12f, 5.99f)
                            path.lineTo(19.53f, 19f)
                            path.lineTo(4.47f, 19f)
                            path.lineTo(12f, 5.99f)
                            path.moveTo(12f, 2f)
                            path.lineTo(1f, 21f)
                            // Starting from x 1, this reaches x 23, the outer triangle's lower
                            // right corner.
                            path.horizontalLineToRelative(22f)
                            path.lineTo(12f, 2f)
                            path.close()
                            // Dot: x 11 to 13, y 16 to 18.
                            path.moveTo(13f, 16f)
                            path.horizontalLineToRelative(-2f)
                            path.verticalLineToRelative(2f)
                            path.horizontalLineToRelative(2f)
                            path.verticalLineToRelative(-2f)
                            path.close()
                            // Bar: x 11 to 13, y 10 to 14, above the dot.
                            path.moveTo(13f, 10f)
                            path.horizontalLineToRelative(-2f)
                            path.verticalLineToRelative(4f)
                            path.horizontalLineToRelative(2f)
                            path.verticalLineToRelative(-4f)
                            path.close()
                            addPathBridge(builder, path, fill)
                            val built = builder.build()
                            warningAmberIcon = built
                            built
                        }
                    }
                    ComposeCalls.icon(checkIcon, null, sizeBridge(modifierCompanion, 20f), 0L, composer, 432, 8)
                    val typography = ComposeCalls.LocalTypography
                    // The title string and the icon both follow flag, so they always agree.
                    ComposeCalls.text(if (flag) "Looks good" else "This photo could be better", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(typography).titleSmall, composer, 0, 0, 131070)
                    // Closes the row opened by the second startReusableNode(), so the messages below sit in the
                    // column, not beside the icon.
                    composer.endNode()
                    if (!flag) {
                        // Both groups opened here must be closed by the two endReplaceGroup() calls in
                        // this branch. An unmatched call would unbalance the groups.
                        composer.startReplaceGroup(-1286979405)
                        composer.startReplaceGroup(-318609283)
                        // payload is read only in this branch. With flag true a kind-1 instance
                        // never touches it, but with flag false anything other than ImageStats
                        // fails this cast.
                        val stats = this.payload as ImageStats
                        // Reasons are collected in a fixed order: blurry, dark, bright. Example:
                        // isDark and isBright both true give two bullets, dark first. If all three
                        // are false the list is empty, so no bullets appear, yet the closing note
                        // still shows.
                        val reasons = mutableListOf<String>()
                        if (stats.isBlurry) {
                            reasons.add("Photo looks blurry — hold steady, tap to focus, and try again.")
                        }
                        if (stats.isDark) {
                            reasons.add("Lighting looks dark — move somewhere brighter.")
                        }
                        if (stats.isBright) {
                            reasons.add("Photo looks washed out — avoid glare and direct light.")
                        }
                        for (reason in reasons) {
                            // Each reason gets a bullet prefix and bodyMedium, resolved through
                            // LocalTypography for every line.
                            ComposeCalls.text("• " + reason, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(ComposeCalls.LocalTypography).bodyMedium, composer, 0, 0, 131070)
                        }
                        // Closes the inner group, which wraps only the variable-length bullet
                        // list; the closing note belongs to the outer group alone.
                        composer.endReplaceGroup()
                        ComposeCalls.text("You can still use this photo, but retaking may improve the result.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(ComposeCalls.LocalTypography).bodySmall, composer, 6, 0, 131070)
                        composer.endReplaceGroup()
                    } else {
                        // Each branch has its own group keys, so the composer can tell the good
                        // and warning contents apart when flag changes between compositions.
                        composer.startReplaceGroup(-1287178270)
                        ComposeCalls.text("Sharp and well-lit. You can use it or retake.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(typography).bodyMedium, composer, 6, 0, 131070)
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
                // These are the same casts as in kind 1: p1 must be a Composer and p2 an Int.
                val composer = p1 as Composer
                val changed = p2 as Int
                // This uses the same skip rule as kind 1. When shouldExecute returns false, only skipToGroupEnd() runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The row's modifier chains fillMaxWidthBridge and then paddingBridge onto the
                    // empty modifier.
                    val modifier = paddingBridge(fillMaxWidthBridge(modifierCompanion, 1f), 14f, 6f)
                    val verticalAlignment = Alignment.CenterVertically
                    // SpaceBetween places the first child, the text column, at the start and the
                    // last child, the switch, at the end.
                    val rowPolicy = ComposeCalls.rowMeasurePolicy(Arrangement.SpaceBetween, verticalAlignment, composer, 54)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = ComposeCalls.materializeModifier(composer, modifier)
                    val nodeFactory = ComposeCalls.NodeConstructor
                    // Opens the outer row; it is closed by the final endNode after the switch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeCalls.SetMeasurePolicy
                    setBridge(setMeasurePolicy, rowPolicy, composer)
                    val setLocalMap = ComposeCalls.SetResolvedCompositionLocals
                    setBridge(setLocalMap, currentCompositionLocalMap, composer)
                    val setCompositeKeyHash = ComposeCalls.SetCompositeKeyHash
                    setBridge(setCompositeKeyHash, currentCompositeKeyHash, composer)
                    val applyOnDeactivatedNodeAssertion = ComposeCalls.ApplyOnDeactivatedNodeAssertion
                    reconcileBridge(composer, applyOnDeactivatedNodeAssertion)
                    val setModifier = ComposeCalls.SetModifier
                    setBridge(setModifier, materialized, composer)
                    // The column's modifier comes from rowWeight on the empty modifier, not from
                    // the row's chain.
                    val columnModifier = ComposeCalls.rowWeight(modifierCompanion)
                    val columnPolicy = ComposeCalls.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized = ComposeCalls.materializeModifier(composer, columnModifier)
                    // Opened inside the row, so the column is the row's first child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    setBridge(setMeasurePolicy, columnPolicy, composer)
                    setBridge(setLocalMap, columnLocalMap, composer)
                    setKeyHashBridge(columnKeyHash, composer, setCompositeKeyHash, composer, applyOnDeactivatedNodeAssertion)
                    setBridge(setModifier, columnMaterialized, composer)
                    val typography = ComposeCalls.LocalTypography
                    ComposeCalls.text("Remove background", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(typography).bodyLarge, composer, 6, 0, 131070)
                    // Only the subtitle passes a color argument, onSurfaceVariant from
                    // LocalColorScheme; the title leaves that slot at 0L.
                    val bodyStyle = composer.consume(typography).bodySmall
                    ComposeCalls.text("Turn off if the cutout looks wrong", null, onSurfaceVariant(composer.consume(ComposeCalls.LocalColorScheme)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 131066)
                    // Closes the text column, so the switch that follows is the row's second
                    // child, not part of the column.
                    composer.endNode()
                    // The cast throws ClassCastException if a kind-2 instance was built with
                    // anything other than a (Boolean) -> Unit.
                    ComposeCalls.switchControl(this.flag, this.payload as (Boolean) -> Unit, null, null, true, null, null, composer, 0)
                    // Closes the row opened by the first startReusableNode in this branch.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> throw IllegalArgumentException("No body $kind")
        }
    }

    /**
     * Shared by all instances, so one built vector serves every later card; each field is filled
     * the first time its icon is needed.
     */
    companion object {
        /** The quality card's icons, built on first use. */
        private var checkCircleIcon: ImageVector? = null
        /**
         * Stays null until a kind-1 render with flag false.
         */
        private var warningAmberIcon: ImageVector? = null
    }
}
