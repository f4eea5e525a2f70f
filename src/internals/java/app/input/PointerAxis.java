/*
 * Immutable wrapper around one int with value-based equality, so two instances holding the same
 * int are interchangeable as map keys or in comparisons.
 */
package app.input;

public final class PointerAxis {
    public final int value;

    public PointerAxis(int value) {
        this.value = value;
    }

    public static final boolean valuesEqual(int first, int second) {
        return first == second;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof PointerAxis) {
            return this.value == ((PointerAxis) other).value;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so value 3 hashes to 3, which keeps it in step
        // with equals.
        return Integer.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "IndirectPointerEventPrimaryDirectionalMotionAxis(value=" + this.value + ")";
    }
}
