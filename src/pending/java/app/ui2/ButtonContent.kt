package app.ui2

import Z.q0_2
import o0.A1_2
import o0.o1_2
import o0.z1_2
import s0.H_2

// Button content: draws the label with the theme's text style (kind 0 for outlined buttons, otherwise filled ones)
class ButtonContent(
    @JvmField val label: String,
    @JvmField val kind: Int,
) : A3.f_2<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Both branches run the same steps, so kind does not change what is drawn here.
        when (kind) {
            0 -> {
                p1 as q0_2
                val composer = p2 as H_2
                val changed = p3 as Int
                // The second argument is false only when bit 4 of changed is set and bit 0 is
                // clear. For example, changed = 16 gives 16 and 17 = 16, so composer.S() runs
                // instead of drawing.
                if (composer.P(changed and 1, (changed and 17) != 16)) {
                    val style = (composer.j(A1_2.a) as z1_2).h
                    o1_2.b(
                        label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.S()
                }
            }
            else -> {
                p1 as q0_2
                val composer = p2 as H_2
                val changed = p3 as Int
                if (composer.P(changed and 1, (changed and 17) != 16)) {
                    val style = (composer.j(A1_2.a) as z1_2).h
                    o1_2.b(
                        label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.S()
                }
            }
        }
        return m3.o_2.a
    }
}
