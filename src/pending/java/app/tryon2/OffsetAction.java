package app.tryon2;

import A3.a_2;
import A3.e_2;
import m3.o_2;

/** Sends a fixed (x, y) step to [sink], chosen by [$id]. */
public final class OffsetAction implements a_2 {
    /**
     * Selects the step: 0 moves x by -0.03, 1 moves y by -0.03, 2 moves y by +0.03, and any other
     * id moves x by +0.03.
     */
    public final int $id;
    public final e_2 sink;

    public OffsetAction(final int i, e_2 sink) {
        this.$id = i;
        this.sink = sink;
    }

    /**
     * Every branch sends exactly one step before returning.
     */
    @Override
    public final Object invoke() {
        switch ($id) {
            case 0 -> {
                sink.invoke(-0.03F, 0.0F);
                return o_2.a;
            }
            case 1 -> {
                sink.invoke(0.0F, -0.03F);
                return o_2.a;
            }
            case 2 -> {
                sink.invoke(0.0F, 0.03F);
                return o_2.a;
            }
            default -> {
                sink.invoke(0.03F, 0.0F);
                return o_2.a;
            }
        }
    }
}
