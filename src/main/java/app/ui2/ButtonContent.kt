package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.bridges.ComposeCalls

// Button content: draws the label with the theme's text style (kind 0 for outlined buttons, otherwise filled ones)
@OptIn(InternalComposeApi::class)
class ButtonContent(
    @JvmField val label: String,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Both branches run the same steps, so kind does not change what is drawn here.
        when (kind) {
            0 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // The first argument is false only when bit 4 of changed is set and bit 0 is
                // clear. For example, changed = 16 gives 16 and 17 = 16, so composer.skipToGroupEnd() runs
                // instead of drawing.
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    val style = composer.consume(ComposeCalls.LocalTypography).titleMedium
                    ComposeCalls.text(
                        label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    val style = composer.consume(ComposeCalls.LocalTypography).titleMedium
                    ComposeCalls.text(
                        label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
