/*
 * Selects one of five composable bodies by index: a framing hint text, a gallery icon, a back
 * arrow icon, an empty-garment notice, and an error row with an icon and a message. Each body
 * takes a Composer and an int of changed flags. Each one checks shouldExecute first and calls
 * skipToGroupEnd when the body can be skipped. The gallery icon's vector is built once, stored in
 * a companion field and reused after that. Any other index throws IllegalArgumentException.
 */
package app.capture.dispatch

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.ui.Alignment
import app.bridges.reconcileBridge
import app.bridges.setBridge
import app.bridges.spacedByBridge
import app.review.ReviewComposables
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import app.bridges.ComposeCalls
import app.bridges.addPathBridge
import app.bridges.blackBridge
import app.bridges.paddingBridge
import app.bridges.solidColorBridge
import app.bridges.vectorBuilderBridge

/**
 * Runs one of several composable bodies, selected by [index].
 */
@OptIn(InternalComposeApi::class)
class ComposeLambda(
    val index: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val emptyModifier = Modifier
        return when (index) {
            23 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                // The low two bits of the flags decide the first argument: with flags 2 it is
                // false, and with 0, 1 or 3 it is true. Bit 0 is passed along as well. When
                // shouldExecute returns false, the else branch skips the body.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // Reads bodyMedium from the current LocalTypography, so the hint follows
                    // whatever typography the enclosing theme provides.
                    val style = composer.consume(ComposeCalls.LocalTypography).bodyMedium
                    ComposeCalls.text(
                        "Keep the full item inside the frame",
                        paddingBridge(emptyModifier, 10f, 6f),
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
                        style,
                        composer,
                        54,
                        0,
                        131068,
                    )
                } else {
                    // Skipping moves the composer past this group's stored content, so the next
                    // sibling group still lines up with its slots.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // The icon is built once and stored in photoLibraryIcon, so later compositions
                    // skip the path construction.
                    var icon = photoLibraryIcon
                    // The icon is null only until this branch first runs. The field lives in the
                    // companion object, so every instance then reuses the same vector.
                    if (icon == null) {
                        // The builder is named Outlined.PhotoLibrary, and all four size arguments
                        // are 24f.
                        val builder = vectorBuilderBridge("Outlined.PhotoLibrary", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = solidColorBridge(blackBridge())
                        val path = PathBuilder()
                        // The first subpath is the inner square from (8,4) to (20,16). The next
                        // one outlines the rounded front card from (6,2) to (22,18).
                        path.moveTo(20.0f, 4.0f)
                        path.verticalLineToRelative(12.0f)
                        path.lineTo(8.0f, 16.0f)
                        path.lineTo(8.0f, 4.0f)
                        path.horizontalLineToRelative(12.0f)
                        val nodes = path.nodes
                        path.moveToRelative(0.0f, -2.0f)
                        path.lineTo(8.0f, 2.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.verticalLineToRelative(12.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(12.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(22.0f, 4.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        // A peaked shape inside the card: it steps to (13.19,13.93) and
                        // (15.67,10.83), then drops to the baseline y = 15 between x 9 and x 19.
                        path.moveTo(11.5f, 11.67f)
                        path.lineToRelative(1.69f, 2.26f)
                        path.lineToRelative(2.48f, -3.1f)
                        path.lineTo(19.0f, 15.0f)
                        path.lineTo(9.0f, 15.0f)
                        path.close()
                        // The back card is an L-shaped strip two units thick. It runs from (2,6)
                        // down to (2,20), rounds to (4,22) and goes across to (18,22).
                        path.moveTo(2.0f, 6.0f)
                        path.verticalLineToRelative(14.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(14.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.lineTo(4.0f, 20.0f)
                        path.lineTo(4.0f, 6.0f)
                        path.lineTo(2.0f, 6.0f)
                        path.close()
                        // All subpaths are added as one path with a solid black fill, and build
                        // turns the builder into the ImageVector kept in the cache.
                        addPathBridge(builder, nodes, fill)
                        icon = builder.build()
                        photoLibraryIcon = icon
                    }
                    // Shows the icon, labelled "Choose from gallery" for accessibility.
                    ComposeCalls.icon(
                        icon,
                        "Choose from gallery",
                        null,
                        0L,
                        composer,
                        48,
                        12,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                val composer = composerArg as Composer
                // Branch 25 uses the same skip gate as the others, with only a call inside.
                val flags = changedArg as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // The arrow comes from the auto-mirrored set, so it flips in right-to-left
                    // layouts.
                    ComposeCalls.icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        "Back",
                        null,
                        0L,
                        composer,
                        48,
                        12,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // Passes a plain Modifier and 0 as the changed flags to the shared notice.
                    ReviewComposables.EmptyGarmentNotice(
                        Modifier,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // Emits a Row by hand. It builds the measure policy and opens a reusable
                    // layout node. It then sets the node's properties, composes the icon and text
                    // into it, and closes it with endNode.
                    val rowModifier = paddingBridge(emptyModifier, 12f)
                    val alignment = Alignment.CenterVertically
                    // Places children 10 apart horizontally and centers them vertically in the
                    // row.
                    val policy = ComposeCalls.rowMeasurePolicy(
                        spacedByBridge(10f),
                        alignment,
                        composer,
                        54,
                    )
                    // The composite key hash is a Long, so it is folded to an Int before being
                    // stored on the node.
                    val keyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val localMap = composer.currentCompositionLocalMap
                    // Resolves the padded modifier against this composer before it is set on the
                    // node.
                    val materialized = ComposeCalls.materializeModifier(composer, rowModifier)
                    val nodeFactory = ComposeCalls.NodeConstructor
                    composer.startReusableNode()
                    // On first composition, while inserting, a new node is created from the
                    // factory. On recomposition the existing node is reused, and the setters below
                    // update it.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Writes the policy, locals, key hash and modifier onto the current node
                    // before its children are composed.
                    setBridge(ComposeCalls.SetMeasurePolicy, policy, composer)
                    setBridge(ComposeCalls.SetResolvedCompositionLocals, localMap, composer)
                    setBridge(ComposeCalls.SetCompositeKeyHash, keyHash, composer)
                    reconcileBridge(composer, ComposeCalls.ApplyOnDeactivatedNodeAssertion)
                    setBridge(ComposeCalls.SetModifier, materialized, composer)
                    // The null content description keeps the icon out of accessibility output; the
                    // message beside it carries the meaning.
                    ComposeCalls.icon(
                        Icons.Outlined.ErrorOutline,
                        null,
                        null,
                        0L,
                        composer,
                        48,
                        12,
                    )
                    // The error message is styled with the theme's bodyMedium.
                    ComposeCalls.text(
                        "We couldn't separate the garment cleanly. Try turning off background removal, or retake on a plainer background.",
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
                        composer.consume(ComposeCalls.LocalTypography).bodyMedium,
                        composer,
                        0,
                        0,
                        131070,
                    )
                    // Closes the node opened by startReusableNode.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> throw IllegalArgumentException("No composable body $index")
        }
    }

    /**
     * Holds state shared by every ComposeLambda instance, whatever its index.
     */
    companion object {
        /** The gallery icon, built on first use. */
        private var photoLibraryIcon: ImageVector? = null
    }
}
