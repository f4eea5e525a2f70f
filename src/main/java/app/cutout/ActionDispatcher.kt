/*
 * Supplies the content of four row-scoped buttons, selected by caseIndex 3 to 6; any other index
 * throws IllegalArgumentException. Each case asks the Composer through shouldExecute whether to
 * emit, then either calls ComposeCalls.icon and ComposeCalls.text or skips to the end of the
 * group, and returns Unit either way. Cases 4 and 5 draw icons traced with PathBuilder on first
 * use and kept in companion fields, so every instance shares the same vectors. Cases 3 and 6 use
 * the stock Icons.Outlined.Delete and Share vectors instead.
 */
package app.cutout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Share
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import app.bridges.ComposeCalls
import app.bridges.addPathBridge
import app.bridges.blackBridge
import app.bridges.paddingBridge
import app.bridges.sizeBridge
import app.bridges.solidColorBridge
import app.bridges.vectorBuilderBridge

/**
 * Several button contents in one class; [caseIndex] picks the one that [invoke] runs.
 */
@OptIn(InternalComposeApi::class)
class ActionDispatcher(val caseIndex: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Each case casts p1, p2 and p3 to the types it expects. A caseIndex that does not match the
     * arguments therefore throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Modifier here is the companion object, the empty modifier, which each paddingBridge
        // chain starts from.
        val modifier = Modifier
        return when (caseIndex) {
            3 -> {
                // The RowScope is only cast and never used afterwards, but the cast still throws
                // if p1 is something else.
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Worked values: changed 16 makes the first argument false, while 0 or 17 make it
                // true; the second argument keeps only the lowest bit of changed.
                if (composer.shouldExecute(changed and 17 != 16, changed and 1)) {
                    ComposeCalls.icon(Icons.Outlined.Delete, null, paddingBridge(modifier, 0.0f, 0.0f, 6f, 0.0f), 0L, composer, 432, 8)
                    ComposeCalls.text("Delete", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 17 != 16, changed and 1)) {
                    // Here the text is emitted before the icon, unlike cases 3, 5 and 6, so the
                    // arrow follows the label in the row.
                    ComposeCalls.text("View all", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                    // Icon vector is built once and cached
                    val arrowIcon = forwardIcon ?: run {
                        // The builder uses a 24 by 24 viewport; apart from the name, the only
                        // argument that differs from the Save builder is this true flag, which is
                        // false there.
                        val iconBuilder = vectorBuilderBridge("AutoMirrored.Filled.ArrowForward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                        val fill = solidColorBridge(blackBridge())
                        val path = PathBuilder()
                        path.moveTo(12.0f, 4.0f)
                        // Relative steps are added to the current point, so this one ends at
                        // (10.59, 5.41); later, lineToRelative(-5.58, 5.59) goes from (16.17, 13)
                        // to (10.59, 18.59).
                        path.lineToRelative(-1.41f, 1.41f)
                        path.lineTo(16.17f, 11.0f)
                        path.horizontalLineTo(4.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(12.17f)
                        path.lineToRelative(-5.58f, 5.59f)
                        path.lineTo(12.0f, 20.0f)
                        path.lineToRelative(8.0f, -8.0f)
                        path.close()
                        addPathBridge(iconBuilder, path, fill)
                        iconBuilder.build().also {
                            forwardIcon = it
                        }
                    }
                    // The 4 padding is applied first and the 18 size after it, and 432 and 8 are
                    // the same trailing values that every icon call in this class passes.
                    ComposeCalls.icon(arrowIcon, null, sizeBridge(paddingBridge(modifier, 4f, 0.0f, 0.0f, 0.0f), 18f), 0L, composer, 432, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 17 != 16, changed and 1)) {
                    // The vector is built on first use and stored in saveIcon, so later calls reuse
                    // it instead of tracing the path again.
                    val downloadIcon = saveIcon ?: run {
                        val iconBuilder = vectorBuilderBridge("Outlined.Download", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = solidColorBridge(blackBridge())
                        val path = PathBuilder()
                        // The path has three closed subpaths, each started by moveTo: an outline
                        // from (19, 9), a smaller outline from (11, 11) that lies within it, and a
                        // 14 by 2 bar running from (5, 18) to (19, 20).
                        path.moveTo(19.0f, 9.0f)
                        path.horizontalLineToRelative(-4.0f)
                        path.lineTo(15.0f, 3.0f)
                        path.lineTo(9.0f, 3.0f)
                        path.verticalLineToRelative(6.0f)
                        path.lineTo(5.0f, 9.0f)
                        path.lineToRelative(7.0f, 7.0f)
                        path.lineToRelative(7.0f, -7.0f)
                        path.close()
                        path.moveTo(11.0f, 11.0f)
                        path.lineTo(11.0f, 5.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(6.0f)
                        path.horizontalLineToRelative(1.17f)
                        path.lineTo(12.0f, 13.17f)
                        path.lineTo(9.83f, 11.0f)
                        path.lineTo(11.0f, 11.0f)
                        path.close()
                        path.moveTo(5.0f, 18.0f)
                        path.horizontalLineToRelative(14.0f)
                        path.verticalLineToRelative(2.0f)
                        path.lineTo(5.0f, 20.0f)
                        path.close()
                        addPathBridge(iconBuilder, path, fill)
                        iconBuilder.build().also {
                            saveIcon = it
                        }
                    }
                    // The download icon comes before the label and carries the same padding values
                    // as the Delete and Share icons.
                    ComposeCalls.icon(downloadIcon, null, paddingBridge(modifier, 0.0f, 0.0f, 6f, 0.0f), 0L, composer, 432, 8)
                    ComposeCalls.text("Save", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 17 != 16, changed and 1)) {
                    ComposeCalls.icon(Icons.Outlined.Share, null, paddingBridge(modifier, 0.0f, 0.0f, 6f, 0.0f), 0L, composer, 432, 8)
                    ComposeCalls.text("Share", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> throw IllegalArgumentException("No content $caseIndex")
        }
    }

    /**
     * Both caches live in the companion, so the first instance to run case 4 or case 5 fills them
     * for all other instances.
     */
    companion object {
        /** The forward arrow, built on first use. */
        private var forwardIcon: ImageVector? = null

        /** The Save button's download arrow, built on first use. */
        private var saveIcon: ImageVector? = null
    }
}
