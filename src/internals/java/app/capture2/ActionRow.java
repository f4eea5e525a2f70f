/*
 * Forwards two stored actions, a state value and stored flags to one of two CameraScreenKt panels
 * chosen by kind, and returns m3.o_2.a after either call.
 */
package app.capture2;

public final class ActionRow implements A3.e_2 {
    public final int kind;
    public final A3.a_2 onFirst;
    public final A3.a_2 onSecond;
    public final I0.l_2 state;
    public final int changed;

    public ActionRow(A3.a_2 onFirst, A3.a_2 onSecond, I0.l_2 state, int changed, int kind) {
        this.kind = kind;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        // The incoming flag argument is only cast and touched, so a null there throws
        // NullPointerException. The flags that get forwarded come from the field, with bit 0 set.
        s0.l_2 $composer = (s0.l_2) value;
        ((Integer) changed).getClass();

        // Kind 0 selects ActionButtons. Every other value, negatives included, selects
        // ConfirmPanel.
        switch(kind){
            case 0:
                CameraScreenKt.ActionButtons(onFirst,onSecond,state,$composer,s0.r_2.F(this.changed | 1));
                return m3.o_2.a;
            default:
                CameraScreenKt.ConfirmPanel(onFirst,onSecond,state,$composer,s0.r_2.F(this.changed | 1));
                return m3.o_2.a;
        }

    }

}
