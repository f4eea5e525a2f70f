package app.tryon.home

import app.lists.ActionItem
import s0.H_2
import s0.l_2

/** Slot content: variant 0 is the top bar action icon, any other variant a list item. */
class HomeSlotLambda(@JvmField val content: A3.a_2, @JvmField val variant: Int) : A3.f_2 {

  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    // variant decides both the expected type of p1 and the content. A p1 of the other type throws
    // ClassCastException.
    when (variant) {
      else -> {
        p1 as b0.c_2
        val composer = p2 as l_2
        val changed = p3 as Int
        val shouldCompose = (changed and 0x11) != 16
        val composerImpl = composer as H_2
        if (composerImpl.P(changed and 1, shouldCompose)) {
          ActionItem(content, composerImpl, 0)
        } else {
          composerImpl.S()
        }
        return m3.o_2.a
      }
    }
  }
}
