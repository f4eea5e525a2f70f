/*
 * Routes a stored source object into a renderer chosen by kind, casting it to a different type for
 * each kind. Kinds 0, 1 and the default use the stored int, with bit 0 set, as flags. Kinds 2 and
 * 3 instead treat that int as an item index and take their flags from the incoming argument.
 */
package app.capture2;

import G0.z_2;

import S.I_2;

import o0.o1_2;

import s0.H_2;

import telrevel.matting.ImageStats;

public final class SectionRouter implements A3.e_2 {
    public final int kind;
    public final Object source;
    public final int changed;

    /**
     * Arguments arrive as changed, kind, source. The other classes in this package that have a
     * kind field take kind last.
     */
    public SectionRouter(int changed, int kind, Object source) {
        this.kind = kind;
        this.source = source;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        int kind = this.kind;
        s0.l_2 composer = (s0.l_2) value;
        Integer changed1 = (Integer) changed;
        // The cast applied to source must match kind: ImageStats for 0, S.I_2 for 1, b0.i for 2,
        // c0.h_2 for 3, and s1.I_2 otherwise. A mismatch throws ClassCastException.
        switch(kind){
            case 0:
                changed1.intValue();
                int $changed1 = s0.r_2.F(this.changed | 1);
                CameraScreenKt.StatusCard((ImageStats) this.source, composer, $changed1);
                return m3.o_2.a;

            case 1:
                changed1.intValue();
                int $changed2 = s0.r_2.F(this.changed | 1);
                ((I_2) this.source).a(composer, $changed2);


                return m3.o_2.a;
            case 2:
                {
                    int changed2 = changed1;
                    // Flags of 2 or 6 make shouldCompose false, while 0, 1 or 3 make it true. Bit
                    // 0 is passed on separately as forceFlag.
                    boolean shouldCompose = (changed2 & 3) != 2;
                    int forceFlag = changed2 & 1;
                    H_2 composerImpl = (H_2) composer;
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        b0.i itemProvider = (b0.i) this.source;
                        z_2 intervals = itemProvider.b.b;
                        // The stored int is an absolute index here. If intervals.c returns an
                        // object whose a field is 5 and index is 7, localIndex becomes 2.
                        int index = this.changed;
                        d0.j_2 interval = intervals.c(index);
                        // index relative to the start of its interval
                        int localIndex = index - interval.a;
                        C0.i itemContent = ((b0.f_2) interval.c).c;
                        Integer localIndexBoxed = localIndex;
                        Integer zero = 0;
                        itemContent.a(itemProvider.c, localIndexBoxed, composer, zero);
                    } else {
                        composerImpl.S();
                    }
                }
                return m3.o_2.a;
            case 3:
                {
                    int changed3 = changed1;
                    boolean shouldCompose = (changed3 & 3) != 2;
                    int forceFlag = changed3 & 1;
                    H_2 composerImpl = (H_2) composer;
                    if (composerImpl.P(forceFlag, shouldCompose)) {
                        z_2 intervals = ((c0.h_2) this.source).b.c;
                        int index = this.changed;
                        d0.j_2 interval = intervals.c(index);
                        // Unlike kind 2, the content call receives c0.i.a rather than a field of
                        // the source, and the constant 6 as its last argument.
                        int localIndex = index - interval.a;
                        ((c0.f_2) interval.c).d.a(c0.i.a, localIndex, composer, 6);
                    } else {
                        composerImpl.S();
                    }
                }

                return m3.o_2.a;
            default:
                changed1.getClass();
                int $changed3 = s0.r_2.F(this.changed | 1);
                o1_2.a((s1.I_2) this.source, composer, $changed3);


                return m3.o_2.a;
        }

    }
}
