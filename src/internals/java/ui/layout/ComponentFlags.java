package ui.layout;

/** Pair of flags returned by {@link ScrollClipper}. */
public final class ComponentFlags {
    public boolean visible;
    public final boolean clipped;

    /**
     * Argument order is clipped then visible, the reverse of the field order.
     */
    public ComponentFlags(boolean clipped, boolean visible) {
        this.clipped = clipped;
        this.visible = visible;
    }

    /** Reads both flags from the given source; the variant selects which lookups are used. */
    public ComponentFlags(A.g0_2 source, int variant) {
        // Variant 2 always leaves visible false; every other variant reads both flags.
        switch (variant) {
            case 2:
                visible = false;
                clipped = source.e(u.d_2.class) != null;
                return;
            default:
                clipped = source.b(u.r_2.class);
                visible = u.k_2.a.e(u.j_2.class) != null;
                return;
        }
    }
}
