/*
 * Slot content lambda chosen by variant: variant 0 draws an icon button that shows
 * settingsIconLambda and calls onClick, and any other variant throws IllegalArgumentException when
 * invoked.
 */
package app.tryon.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.bridges.ComposeCalls

/** Slot content: variant 0 is the top bar action icon. */
@OptIn(InternalComposeApi::class)
class HomeSlotLambda(@JvmField val onClick: () -> Unit, @JvmField val variant: Int) : (Any?, Any?, Any?) -> Any? {

  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    when (variant) {
      0 -> {
        p1 as RowScope
        val composer = p2 as Composer
        val changed = p3 as Int
        // 0x11 keeps bit 0 and bit 4; the button can be skipped only when they read 16, leaving
        // the choice to shouldExecute.
        val shouldCompose = (changed and 0x11) != 16
        if (composer.shouldExecute(shouldCompose, changed and 1)) {
          ComposeCalls.iconButton(onClick, null, false, null, null, null, settingsIconLambda, composer, 1572864, 62)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      else -> throw IllegalArgumentException("No slot $variant")
    }
  }
}
