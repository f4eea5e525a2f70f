/*
 * Draws the app's shared screen pieces: a text card, a step scaffold with top and bottom bars, a
 * top bar, and filled and outlined full-width buttons. Each function opens a restart group and
 * folds the caller's changed bits and any defaults bits into a local dirty value. It draws through
 * ComposeCalls only when composer.shouldExecute agrees, and otherwise skips to the group's end. It
 * then registers a restart lambda that calls the same function again with bit 0 of changed set.
 * Every function must be called during composition with the composer it receives.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.bridges.ComposeCalls
import app.bridges.onSecondaryContainer
import app.bridges.secondaryContainer
import app.capture.dispatch.ComposeLambda
import app.capture2.ScreenLambda
import app.capture2.TextContent
import app.screen.PaddedContent

@OptIn(InternalComposeApi::class)
object ComposeButtons {

    /**
     * The back arrow's icon, created once with the object and shared by every caller.
     */
    @JvmField
    val backIcon: ComposableLambda = composableLambdaInstance(160996007, false, ComposeLambda(25))

    /**
     * Draws text inside a full-width surface with 12 dp rounded corners in the color scheme's
     * secondary container colors. Text takes bits 1 and 2 of the flags and modifier takes bits 4
     * and 5; a null modifier starts from the bare Modifier.
     */
    @JvmStatic
    fun showText(text: String, modifier: Modifier?, composer: Composer, changed: Int) {
        composer.startRestartGroup(-905472574)
        // An empty text slot becomes 4 when composer.changed reports a new value and 2 when it
        // does not; a slot the caller already filled is left as is.
        var dirty = if ((changed and 6) == 0) (if (composer.changed(text)) 4 else 2) or changed else changed
        dirty = if ((changed and 48) == 0) dirty or (if (composer.changed(modifier)) 32 else 16) else dirty
        // Example: changed = 0 with both arguments unchanged gives dirty = 2 or 16 = 18, and 18
        // and 19 = 18, so the body is skipped. A restart call sets bit 0, which makes the masked
        // value odd and the first argument true.
        if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
            ComposeCalls.surface(
                (modifier ?: Modifier).fillMaxWidth(
                    1.0f
                ), RoundedCornerShape(12.dp), secondaryContainer(composer.consume(
                    ComposeCalls.LocalColorScheme
                )), onSecondaryContainer(composer.consume(
                    ComposeCalls.LocalColorScheme
                )), 0.0f, ComposeCalls.lambda(1428463047,
                    TextContent(text, 3), composer),
                composer,
                12582912,
                112
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> showText(text, modifier, c, ComposeCalls.updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Builds a scaffold whose top bar comes from TopBarContent with title and onBack, whose bottom
     * bar comes from BottomBarContent with actionLabel, onAction and enabled, and whose body is
     * content wrapped in PaddedContent.
     */
    @JvmStatic
    fun showStepScaffold(
        title: String,
        actionLabel: String,
        onAction: () -> Unit,
        onBack: () -> Unit,
        enabled: Boolean,
        content: ComposableLambda,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-1193550558)
        // each parameter takes its own bits in the changed flags
        var dirty =
            if ((changed and 6) == 0) changed or (if (composer.changed(title)) 4 else 2) else changed
        // Masks are tested on the incoming changed, so a slot the caller already filled is kept.
        // Only empty slots are filled from composer.changed or changedInstance.
        dirty =
            if ((changed and 48) == 0) dirty or (if (composer.changed(actionLabel)) 32 else 16) else dirty
        // The three lambdas are compared with changedInstance, while the strings and enabled are
        // compared with changed.
        dirty =
            if ((changed and 384) == 0) dirty or (if (composer.changedInstance(onAction)) 256 else 128) else dirty
        dirty =
            if ((changed and 3072) == 0) dirty or (if (composer.changedInstance(onBack)) 2048 else 1024) else dirty
        dirty =
            if ((changed and 24576) == 0) dirty or (if (composer.changed(enabled)) 16384 else 8192) else dirty
        dirty =
            if ((changed and 196608) == 0) dirty or (if (composer.changedInstance(content)) 131072 else 65536) else dirty
        // 74899 is bit 0 plus the lower bit of all six slots. With every argument unchanged and
        // bit 0 clear, dirty is 2, 16, 128, 1024, 8192 and 65536 combined, which is 74898, so
        // drawing is skipped.
        if (composer.shouldExecute((dirty and 74899) != 74898, dirty and 1)) {
            ComposeCalls.scaffold(
                null,
                ComposeCalls.lambda(-1561581082, TopBarContent(
                    title, 0,
                    onBack
                ), composer),
                ComposeCalls.lambda(-859646489, BottomBarContent(
                    actionLabel, onAction,
                    enabled, 1
                ), composer),
                null,
                null,
                0,
                0L,
                0L,
                null,
                ComposeCalls.lambda(-1733422415,
                    PaddedContent(
                        2,
                        content
                    ), composer),
                composer,
                805306800, 505
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The stored lambda receives the caller's original changed, not dirty.
            scope.updateScope { c, _ ->
                showStepScaffold(title, actionLabel, onAction, onBack, enabled, content, c, ComposeCalls.updateChangedFlags(changed or 1))
            }
        }
    }

    /**
     * Draws a top app bar whose title is TextContent kind 2 and whose second lambda is a
     * ScreenLambda built from onBack with kind 1.
     */
    @JvmStatic
    fun showTopBar(title: String, onBack: (() -> Unit)?, composer: Composer, changed: Int, defaults: Int) {
        var onBack: (() -> Unit)? = onBack
        composer.startRestartGroup(-697954745)
        var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(title)) 4 else 2) else changed
        // An omitted onBack fills its slot with 48 without asking the composer. That sets the
        // slot's lower bit, so the slot counts as unchanged in the skip test.
        dirty = if ((defaults and 2) != 0) {
            dirty or 48
        } else if ((changed and 48) == 0) {
            dirty or (if (composer.changedInstance(onBack)) 32 else 16)
        } else dirty

        // On the skip path, onBack keeps the caller's value even when defaults bit 1 is set.
        if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
            // Defaults bit 1 (2) marks onBack as omitted. On the drawing path it becomes null, and
            // the stored lambda receives that null.
            if ((defaults and 2) != 0) onBack = null
            ComposeCalls.topAppBar(
                ComposeCalls.lambda(-1293329726,
                    TextContent(title, 2), composer),
                null,
                ComposeCalls.lambda(-346291840, ScreenLambda(
                    onBack,
                    1
                ), composer),
                null,
                0.0f,
                null,
                null,
                composer,
                390,
                250
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        scope?.updateScope { c, _ -> showTopBar(title, onBack, c, ComposeCalls.updateChangedFlags(changed or 1), defaults) }
    }

    /**
     * Draws a filled button that spans the width and is at least 52 dp tall, labelled by
     * ButtonContent kind 1. Text takes bits 1 and 2 of the flags, onClick bits 4 and 5, modifier
     * bits 7 and 8, and enabled bits 10 and 11.
     */
    @JvmStatic
    fun showClickButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        var modifier: Modifier? = modifier
        var enabled: Boolean = enabled
        composer.startRestartGroup(730481507)
        var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(text)) 4 else 2) else changed
        dirty = if ((changed and 48) == 0) {
            dirty or (if (composer.changedInstance(onClick)) 32 else 16)
        } else dirty
        // Defaults bit 2 (4) marks the modifier as omitted. Its slot is filled with 384, and it
        // becomes Modifier before drawing. Bit 3 (8) does the same for enabled, which becomes true.
        dirty = if ((defaults and 4) != 0) {
            dirty or 384
        } else if ((changed and 384) == 0) {
            dirty or (if (composer.changed(modifier)) 256 else 128)
        } else dirty

        dirty = if ((defaults and 8) != 0) {
            dirty or 3072
        } else if ((changed and 3072) == 0) {
            dirty or (if (composer.changed(enabled)) 2048 else 1024)
        } else dirty

        // Example: text, onClick and enabled unchanged with the modifier omitted give dirty = 2 or
        // 16 or 384 or 1024 = 1426, and 1426 and 1171 = 1170, so the body is skipped.
        if (composer.shouldExecute((dirty and 1171) != 1170, dirty and 1)) {
            // Defaults are applied only here, so a skipped pass keeps the caller's modifier and
            // enabled; the restart lambda also receives defaults and applies them again.
            if ((defaults and 4) != 0) modifier = Modifier
            if ((defaults and 8) != 0) enabled = true
            // Shifting dirty right by 3 moves onClick's slot from bits 4 and 5 to bits 1 and 2
            // (mask 14). It moves enabled's slot from bits 10 and 11 to bits 7 and 8 (mask 896),
            // matching their places in the argument list. The modifier's slot is not forwarded,
            // since a new modifier chain is built here.
            ComposeCalls.button(
                onClick, (modifier ?: Modifier).fillMaxWidth(
                        1.0f
                    ).heightIn(52.0f.dp, Dp.Unspecified
                ), enabled, null, null, null, null, null, null, ComposeCalls.lambda(1907081043,
                    ButtonContent(text, 1), composer),
                composer,
                805306368 or ((dirty shr 3) and 14) or ((dirty shr 3) and 896),
                504
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // This passes the original changed and defaults, not dirty.
            scope.updateScope { c, _ -> showClickButton(text, onClick, modifier, enabled, c, ComposeCalls.updateChangedFlags(changed or 1), defaults) }
        }
    }

    /**
     * Matches showClickButton in its flag handling, defaults and layout, but draws through
     * outlinedButton with ButtonContent kind 0.
     */
    @JvmStatic
    fun showOutlinedClickButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        var modifier: Modifier? = modifier
        var enabled: Boolean = enabled
        composer.startRestartGroup(-360996779)
        var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(text)) 4 else 2) else changed
        dirty = if ((changed and 48) == 0) {
            dirty or (if (composer.changedInstance(onClick)) 32 else 16)
        } else dirty
        dirty = if ((defaults and 4) != 0) {
            dirty or 384
        } else if ((changed and 384) == 0) {
            dirty or (if (composer.changed(modifier)) 256 else 128)
        } else dirty

        dirty = if ((defaults and 8) != 0) {
            dirty or 3072
        } else if ((changed and 3072) == 0) {
            dirty or (if (composer.changed(enabled)) 2048 else 1024)
        } else dirty

        if (composer.shouldExecute((dirty and 1171) != 1170, dirty and 1)) {
            if ((defaults and 4) != 0) modifier = Modifier
            if ((defaults and 8) != 0) enabled = true
            ComposeCalls.outlinedButton(
                onClick, (modifier ?: Modifier).fillMaxWidth(
                        1.0f
                    ).heightIn(52.0f.dp, Dp.Unspecified
                ), enabled, null, null, null, null, null, null, ComposeCalls.lambda(1291745479,
                    ButtonContent(text, 0), composer),
                composer,
                805306368 or ((dirty shr 3) and 14) or ((dirty shr 3) and 896),
                504
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> showOutlinedClickButton(text, onClick, modifier, enabled, c, ComposeCalls.updateChangedFlags(changed or 1), defaults) }
        }
    }
}
