package app.ui2

import app.capture.dispatch.ComposeLambda
import app.capture2.ScreenLambda
import app.capture2.TextContent
import app.screen.PaddedContent
import C0.g_2
import C0.i
import C0.o_2
import I0.l_2
import Z.t0_2
import o0.A0_2
import o0.F_2
import o0.G_2
import o0.j1_2
import o0.m_2
import o0.r0_2
import s0.H_2

object ComposeButtons {

    /**
     * It is created once with the object and shared by every caller.
     */
    @JvmField
    val cachedContent: i = i(ComposeLambda(25), false, 160996007)

    @JvmStatic
    fun showText(text: String, modifier: l_2, composer: s0.l_2, changed: Int) {
        var modifier = modifier
        val composer = composer as H_2
        composer.Z(-905472574)
        // the modifier always counts as a default value
        val changed1 = (if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed) or 48
        // The modifier slot is always 48, so this test depends only on text's slot and bit 0. It
        // is false when text reads 2 and bit 0 is clear.
        if (composer.P(changed1 and 1, (changed1 and 19) != 18)) {
            modifier = I0.i.a
            j1_2.a(
                t0_2.b(
                    modifier,
                    1.0f
                ), g0.e_2.a(12), (composer.j(
                    G_2.a
                ) as F_2).h, (composer.j(
                    G_2.a
                ) as F_2).i, 0.0f, o_2.d(1428463047,
                    TextContent(text, 3), composer),
                composer,
                12582912,
                112
            )
        } else {
            composer.S()
        }
        val afVar = composer.s()
        if (afVar != null) {
            afVar.d = g_2(changed, 2, text, modifier)
        }
    }

    @JvmStatic
    fun showPrimaryButton(
        text: String,
        secondaryText: String,
        onPrimary: A3.a_2,
        onSecondary: A3.a_2,
        enabled: Boolean,
        icon: i,
        composer: s0.l_2,
        changed: Int
    ) {
        val composer = composer as H_2
        composer.Z(-1193550558)
        // each parameter takes its own bits in the changed flags
        var changed1 =
            if ((changed and 6) == 0) changed or (if (composer.f(text)) 4 else 2) else changed
        // Masks are tested on the incoming changed, so a slot the caller already filled is kept.
        // Only empty slots are filled from composer.f, h or g.
        changed1 =
            if ((changed and 48) == 0) changed1 or (if (composer.f(secondaryText)) 32 else 16) else changed1
        changed1 =
            if ((changed and 384) == 0) changed1 or (if (composer.h(onPrimary)) 256 else 128) else changed1
        changed1 =
            if ((changed and 3072) == 0) changed1 or (if (composer.h(onSecondary)) 2048 else 1024) else changed1
        changed1 =
            if ((changed and 24576) == 0) changed1 or (if (composer.g(enabled)) 16384 else 8192) else changed1
        changed1 =
            if ((changed and 196608) == 0) changed1 or (if (composer.h(icon)) 131072 else 65536) else changed1
        // An unchanged slot reads 2 in its own bits: 2 + 16 + 128 + 1024 + 8192 + 65536 = 74898,
        // and 74899 adds bit 0. The test is false only when all six slots read unchanged and bit 0
        // is clear.
        if (composer.P(changed1 and 1, (changed1 and 74899) != 74898)) {
            A0_2.a(
                null,
                o_2.d(-1561581082, TopBarContent(
                    text, 0,
                    onSecondary
                ), composer),
                o_2.d(-859646489, BottomBarContent(
                    secondaryText, onPrimary,
                    enabled, 1
                ), composer),
                null,
                null,
                0,
                0L,
                0L,
                null,
                o_2.d(-1733422415,
                    PaddedContent(
                        2,
                        icon
                    ), composer),
                composer,
                805306800, 505
            )
        } else {
            composer.S()
        }
        val afVar = composer.s()
        if (afVar != null) {
            // The stored lambda receives the caller's original changed, not changed1.
            afVar.d = ScreenRestartLambda(
                text, secondaryText, onPrimary, onSecondary, enabled, icon, changed
            )
        }
    }

    @JvmStatic
    fun showActionChip(text: String, onClick: A3.a_2?, composer: s0.l_2, changed: Int, defaults: Int) {
        var onClick: A3.a_2? = onClick
        var composer = composer
        composer = composer as H_2
        composer.Z(-697954745)
        var changed1 = if ((changed and 6) == 0) changed or (if (composer.f(text)) 4 else 2) else changed
        changed1 = if ((defaults and 2) != 0) {
            changed1 or 48
        } else if ((changed and 48) == 0) {
            changed1 or (if (composer.h(onClick)) 32 else 16)
        } else changed1

        if (composer.P(changed1 and 1, (changed1 and 19) != 18)) {
            // Defaults bit 2 marks onClick as omitted. On the drawing path it becomes null, and
            // the stored lambda receives that null.
            if ((defaults and 2) != 0) onClick = null
            m_2.a(
                o_2.d(-1293329726,
                    TextContent(text, 2), composer),
                null,
                o_2.d(-346291840, ScreenLambda(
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
            composer.S()
        }
        val afVar = composer.s()
        afVar?.d = DelegatingLambda(text, onClick, changed, defaults, 0)
    }

    @JvmStatic
    fun showClickButton(
        text: String,
        onClick: A3.a_2,
        modifier: l_2,
        enabled: Boolean,
        composer: s0.l_2,
        changed: Int,
        defaults: Int
    ) {
        var modifier: l_2 = modifier
        var enabled: Boolean = enabled
        var composer = composer
        composer = composer as H_2
        composer.Z(730481507)
        var changed1 = if ((changed and 6) == 0) changed or (if (composer.f(text)) 4 else 2) else changed
        changed1 = if ((changed and 48) == 0) {
            changed1 or (if (composer.h(onClick)) 32 else 16)
        } else changed1
        // Defaults bit 4 marks the modifier as omitted. Its slot is filled with 384, and it
        // becomes I0.i.a before drawing. Bit 8 does the same for enabled, which becomes true.
        changed1 = if ((defaults and 4) != 0) {
            changed1 or 384
        } else if ((changed and 384) == 0) {
            changed1 or (if (composer.f(modifier)) 256 else 128)
        } else changed1

        changed1 = if ((defaults and 8) != 0) {
            changed1 or 3072
        } else if ((changed and 3072) == 0) {
            changed1 or (if (composer.g(enabled)) 2048 else 1024)
        } else changed1

        // 1170 = 2 + 16 + 128 + 1024 is the unchanged value of all four slots, and 1171 adds bit
        // 0.
        if (composer.P(changed1 and 1, (changed1 and 1171) != 1170)) {
            if ((defaults and 4) != 0) modifier = I0.i.a
            if ((defaults and 8) != 0) enabled = true
            // The flags move onClick's slot (bits 4-6) down to bits 1-3 and enabled's slot (bits
            // 10-12) down to bits 7-9, matching their first and third places in this call. The
            // modifier slot is not forwarded because the modifier is wrapped first.
            r0_2.b(
                onClick, t0_2.d(
                    t0_2.b(
                        modifier,
                        1.0f
                    ), 52.0f, Float.NaN
                ), enabled, null, null, null, null, null, null, o_2.d(1907081043,
                    ButtonContent(text, 1), composer),
                composer,
                805306368 or ((changed1 shr 3) and 14) or ((changed1 shr 3) and 896),
                504
            )
        } else {
            composer.S()
        }
        val afVar = composer.s()
        if (afVar != null) {
            // This passes the original changed and defaults, not changed1.
            afVar.d = ButtonRestartLambda(text, onClick, modifier, enabled, changed, defaults, 1)
        }
    }

    @JvmStatic
    fun showFilledClickButton(
        text: String,
        onClick: A3.a_2,
        modifier: l_2,
        enabled: Boolean,
        composer: s0.l_2,
        changed: Int,
        defaults: Int
    ) {
        var modifier: l_2 = modifier
        var enabled: Boolean = enabled
        var composer = composer
        composer = composer as H_2
        composer.Z(-360996779)
        var changed1 = if ((changed and 6) == 0) changed or (if (composer.f(text)) 4 else 2) else changed
        changed1 = if ((changed and 48) == 0) {
            changed1 or (if (composer.h(onClick)) 32 else 16)
        } else changed1
        changed1 = if ((defaults and 4) != 0) {
            changed1 or 384
        } else if ((changed and 384) == 0) {
            changed1 or (if (composer.f(modifier)) 256 else 128)
        } else changed1

        // enabled always counts as a default value
        changed1 = changed1 or 3072

        if (composer.P(changed1 and 1, (changed1 and 1171) != 1170)) {
            if ((defaults and 4) != 0) modifier = I0.i.a
            // On the drawing path enabled becomes true whatever was passed, and the stored lambda
            // receives that value.
            enabled = true
            r0_2.f(
                onClick, t0_2.d(
                    t0_2.b(
                        modifier,
                        1.0f
                    ), 52.0f, Float.NaN
                ), enabled, null, null, null, null, null, null, o_2.d(1291745479,
                    ButtonContent(text, 0), composer),
                composer,
                805306368 or ((changed1 shr 3) and 14) or ((changed1 shr 3) and 896),
                504
            )
        } else {
            composer.S()
        }
        val afVar = composer.s()
        if (afVar != null) {
            afVar.d = ButtonRestartLambda(text, onClick, modifier, enabled, changed, defaults, 0)
        }
    }
}
