package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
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
     * It is created once with the object and shared by every caller.
     */
    @JvmField
    val cachedContent: ComposableLambda = composableLambdaInstance(160996007, false, ComposeLambda(25))

    @JvmStatic
    fun showText(text: String, modifier: Modifier?, composer: Composer, changed: Int) {
        var modifier = modifier
        val composer = composer
        composer.startRestartGroup(-905472574)
        var changed1 = if ((changed and 6) == 0) (if (composer.changed(text)) 4 else 2) or changed else changed
        changed1 = if ((changed and 48) == 0) changed1 or (if (composer.changed(modifier)) 32 else 16) else changed1
        if (composer.shouldExecute((changed1 and 19) != 18, changed1 and 1)) {
            ComposeCalls.surface(
                (modifier ?: Modifier).fillMaxWidth(
                    1.0f
                ), RoundedCornerShape(12.dp), secondaryContainer(composer.consume(
                    ComposeCalls.LocalColorScheme
                ) as ColorScheme), onSecondaryContainer(composer.consume(
                    ComposeCalls.LocalColorScheme
                ) as ColorScheme), 0.0f, ComposeCalls.lambda(1428463047,
                    TextContent(text, 3), composer),
                composer,
                12582912,
                112
            )
        } else {
            composer.skipToGroupEnd()
        }
        val afVar = composer.endRestartGroup()
        if (afVar != null) {
            afVar.updateScope { c, _ -> showText(text, modifier, c, ComposeCalls.updateChangedFlags(changed or 1)) }
        }
    }

    @JvmStatic
    fun showPrimaryButton(
        text: String,
        secondaryText: String,
        onPrimary: () -> Unit,
        onSecondary: () -> Unit,
        enabled: Boolean,
        icon: ComposableLambda,
        composer: Composer,
        changed: Int
    ) {
        val composer = composer
        composer.startRestartGroup(-1193550558)
        // each parameter takes its own bits in the changed flags
        var changed1 =
            if ((changed and 6) == 0) changed or (if (composer.changed(text)) 4 else 2) else changed
        // Masks are tested on the incoming changed, so a slot the caller already filled is kept.
        // Only empty slots are filled from composer.changed or changedInstance.
        changed1 =
            if ((changed and 48) == 0) changed1 or (if (composer.changed(secondaryText)) 32 else 16) else changed1
        changed1 =
            if ((changed and 384) == 0) changed1 or (if (composer.changedInstance(onPrimary)) 256 else 128) else changed1
        changed1 =
            if ((changed and 3072) == 0) changed1 or (if (composer.changedInstance(onSecondary)) 2048 else 1024) else changed1
        changed1 =
            if ((changed and 24576) == 0) changed1 or (if (composer.changed(enabled)) 16384 else 8192) else changed1
        changed1 =
            if ((changed and 196608) == 0) changed1 or (if (composer.changedInstance(icon)) 131072 else 65536) else changed1
        // An unchanged slot reads 2 in its own bits: 2 + 16 + 128 + 1024 + 8192 + 65536 = 74898,
        // and 74899 adds bit 0. The test is false only when all six slots read unchanged and bit 0
        // is clear.
        if (composer.shouldExecute((changed1 and 74899) != 74898, changed1 and 1)) {
            ComposeCalls.scaffold(
                null,
                ComposeCalls.lambda(-1561581082, TopBarContent(
                    text, 0,
                    onSecondary
                ), composer),
                ComposeCalls.lambda(-859646489, BottomBarContent(
                    secondaryText, onPrimary,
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
                        icon
                    ), composer),
                composer,
                805306800, 505
            )
        } else {
            composer.skipToGroupEnd()
        }
        val afVar = composer.endRestartGroup()
        if (afVar != null) {
            // The stored lambda receives the caller's original changed, not changed1.
            afVar.updateScope { c, _ ->
                showPrimaryButton(text, secondaryText, onPrimary, onSecondary, enabled, icon, c, ComposeCalls.updateChangedFlags(changed or 1))
            }
        }
    }

    @JvmStatic
    fun showActionChip(text: String, onClick: (() -> Unit)?, composer: Composer, changed: Int, defaults: Int) {
        var onClick: (() -> Unit)? = onClick
        var composer = composer
        composer = composer
        composer.startRestartGroup(-697954745)
        var changed1 = if ((changed and 6) == 0) changed or (if (composer.changed(text)) 4 else 2) else changed
        changed1 = if ((defaults and 2) != 0) {
            changed1 or 48
        } else if ((changed and 48) == 0) {
            changed1 or (if (composer.changedInstance(onClick)) 32 else 16)
        } else changed1

        if (composer.shouldExecute((changed1 and 19) != 18, changed1 and 1)) {
            // Defaults bit 2 marks onClick as omitted. On the drawing path it becomes null, and
            // the stored lambda receives that null.
            if ((defaults and 2) != 0) onClick = null
            ComposeCalls.topAppBar(
                ComposeCalls.lambda(-1293329726,
                    TextContent(text, 2), composer),
                null,
                ComposeCalls.lambda(-346291840, ScreenLambda(
                    onClick,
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
        val afVar = composer.endRestartGroup()
        afVar?.updateScope { c, _ -> showActionChip(text, onClick, c, ComposeCalls.updateChangedFlags(changed or 1), defaults) }
    }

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
        var composer = composer
        composer = composer
        composer.startRestartGroup(730481507)
        var changed1 = if ((changed and 6) == 0) changed or (if (composer.changed(text)) 4 else 2) else changed
        changed1 = if ((changed and 48) == 0) {
            changed1 or (if (composer.changedInstance(onClick)) 32 else 16)
        } else changed1
        // Defaults bit 4 marks the modifier as omitted. Its slot is filled with 384, and it
        // becomes Modifier before drawing. Bit 8 does the same for enabled, which becomes true.
        changed1 = if ((defaults and 4) != 0) {
            changed1 or 384
        } else if ((changed and 384) == 0) {
            changed1 or (if (composer.changed(modifier)) 256 else 128)
        } else changed1

        changed1 = if ((defaults and 8) != 0) {
            changed1 or 3072
        } else if ((changed and 3072) == 0) {
            changed1 or (if (composer.changed(enabled)) 2048 else 1024)
        } else changed1

        // 1170 = 2 + 16 + 128 + 1024 is the unchanged value of all four slots, and 1171 adds bit
        // 0.
        if (composer.shouldExecute((changed1 and 1171) != 1170, changed1 and 1)) {
            if ((defaults and 4) != 0) modifier = Modifier
            if ((defaults and 8) != 0) enabled = true
            // The flags move onClick's slot (bits 4-6) down to bits 1-3 and enabled's slot (bits
            // 10-12) down to bits 7-9, matching their first and third places in this call. The
            // modifier slot is not forwarded because the modifier is wrapped first.
            ComposeCalls.button(
                onClick, (modifier ?: Modifier).fillMaxWidth(
                        1.0f
                    ).heightIn(52.0f.dp, Dp.Unspecified
                ), enabled, null, null, null, null, null, null, ComposeCalls.lambda(1907081043,
                    ButtonContent(text, 1), composer),
                composer,
                805306368 or ((changed1 shr 3) and 14) or ((changed1 shr 3) and 896),
                504
            )
        } else {
            composer.skipToGroupEnd()
        }
        val afVar = composer.endRestartGroup()
        if (afVar != null) {
            // This passes the original changed and defaults, not changed1.
            afVar.updateScope { c, _ -> showClickButton(text, onClick, modifier, enabled, c, ComposeCalls.updateChangedFlags(changed or 1), defaults) }
        }
    }

    @JvmStatic
    fun showFilledClickButton(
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
        var composer = composer
        composer = composer
        composer.startRestartGroup(-360996779)
        var changed1 = if ((changed and 6) == 0) changed or (if (composer.changed(text)) 4 else 2) else changed
        changed1 = if ((changed and 48) == 0) {
            changed1 or (if (composer.changedInstance(onClick)) 32 else 16)
        } else changed1
        changed1 = if ((defaults and 4) != 0) {
            changed1 or 384
        } else if ((changed and 384) == 0) {
            changed1 or (if (composer.changed(modifier)) 256 else 128)
        } else changed1

        changed1 = if ((defaults and 8) != 0) {
            changed1 or 3072
        } else if ((changed and 3072) == 0) {
            changed1 or (if (composer.changed(enabled)) 2048 else 1024)
        } else changed1

        if (composer.shouldExecute((changed1 and 1171) != 1170, changed1 and 1)) {
            if ((defaults and 4) != 0) modifier = Modifier
            if ((defaults and 8) != 0) enabled = true
            ComposeCalls.outlinedButton(
                onClick, (modifier ?: Modifier).fillMaxWidth(
                        1.0f
                    ).heightIn(52.0f.dp, Dp.Unspecified
                ), enabled, null, null, null, null, null, null, ComposeCalls.lambda(1291745479,
                    ButtonContent(text, 0), composer),
                composer,
                805306368 or ((changed1 shr 3) and 14) or ((changed1 shr 3) and 896),
                504
            )
        } else {
            composer.skipToGroupEnd()
        }
        val afVar = composer.endRestartGroup()
        if (afVar != null) {
            afVar.updateScope { c, _ -> showFilledClickButton(text, onClick, modifier, enabled, c, ComposeCalls.updateChangedFlags(changed or 1), defaults) }
        }
    }
}
