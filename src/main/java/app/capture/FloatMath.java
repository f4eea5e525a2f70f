package app.capture;

/**
 * The steps of a Kotlin data class's generated hashCode, as shared helpers: each adds one field's
 * hash to the running result and multiplies by the next factor (31, or 961 across a skipped field).
 */
public final class FloatMath {
    private FloatMath() {
    }

    public static int mixFloat(int acc, int factor, float value) {
        return (acc + Float.hashCode(value)) * factor;
    }

    public static int mixBoolean(int acc, int factor, boolean value) {
        return (acc + Boolean.hashCode(value)) * factor;
    }

    /** Here the field's hash comes first: mixInt(0, acc, 31) is the step of an Int field holding 0. */
    public static int mixInt(int value, int acc, int factor) {
        return (acc + value) * factor;
    }
}
