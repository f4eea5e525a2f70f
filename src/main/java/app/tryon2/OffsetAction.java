package app.tryon2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Sends a fixed (x, y) step to [sink], chosen by [kind]. */
public final class OffsetAction implements Function0<Unit> {
    /**
     * Selects the step: 0 moves x by -0.03, 1 moves y by -0.03, 2 moves y by +0.03, and any other
     * kind moves x by +0.03.
     */
    public final int kind;
    public final Function2 sink;

    public OffsetAction(final int kind, Function2 sink) {
        this.kind = kind;
        this.sink = sink;
    }

    /**
     * Every branch sends exactly one step before returning.
     */
    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0 -> {
                sink.invoke(-0.03F, 0.0F);
                return Unit.INSTANCE;
            }
            case 1 -> {
                sink.invoke(0.0F, -0.03F);
                return Unit.INSTANCE;
            }
            case 2 -> {
                sink.invoke(0.0F, 0.03F);
                return Unit.INSTANCE;
            }
            default -> {
                sink.invoke(0.03F, 0.0F);
                return Unit.INSTANCE;
            }
        }
    }
}
