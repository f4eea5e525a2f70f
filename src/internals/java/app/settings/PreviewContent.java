/*
 * Wraps a content value as a two-argument callback that forwards it, with the stored changed
 * flags, to one of three composables chosen by kind.
 */
package app.settings;

import d0.m_2;

import m3.o_2;

import s0.l_2;
import s0.r_2;

public final class PreviewContent implements A3.e_2 {
    public final int kind;
    public final C0.i content;
    public final int changedFlags;

    /**
     * Fixes kind at 2, so invoke always takes the default branch to o0.j_2.b.
     */
    public PreviewContent(C0.i content, int changedFlags) {
        this.kind = 2;
        float value = o0.j_2.a;
        float sameValue = o0.j_2.a;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public PreviewContent(C0.i content, int changedFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        o_2 unit = o_2.a;
        C0.i content = this.content;
        int changedFlags = this.changedFlags;
        int kind = this.kind;
        l_2 composer = (l_2) obj;
        ((Integer) obj2).getClass();
        // Kind 0 goes to SettingsSection, kind 1 to m_2.c, and any other value to o0.j_2.b.
        switch (kind) {
            case 0:
                SettingsScreenKt.SettingsSection(content, composer, r_2.F(changedFlags | 1));
                return unit;
            case 1:
                m_2.c(content, composer, r_2.F(changedFlags | 1));
                return unit;
            default: {
                int changed = r_2.F(changedFlags | 1);
                float value = o0.j_2.a;
                float sameValue = o0.j_2.a;
                o0.j_2.b(content, composer, changed);
                return unit;
            }
        }
    }
}
