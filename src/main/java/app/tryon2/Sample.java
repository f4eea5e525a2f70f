/*
 * Pairs a sideways centre with a half-width, the value BodyProfile.sampleAt returns, with
 * equality, hashing and printing over both floats.
 */
package app.tryon2;

/** A profile read-out at one height: the sideways [center] and the [halfWidth]. */
public final class Sample {
    public final float center, halfWidth;
    public Sample(float center, float halfWidth) { this.center = center; this.halfWidth = halfWidth; }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Sample)) {
            return false;
        }
        Sample other = (Sample) o;
        if (Float.compare(center, other.center) != 0) {
            return false;
        }
        return Float.compare(halfWidth, other.halfWidth) == 0;
    }

    @Override
    public final int hashCode() {
        // The center hash times 31, plus the halfWidth hash, which stays consistent with the
        // Float.compare checks in equals.
        return Float.hashCode(halfWidth) + Float.hashCode(center) * 31;
    }

    @Override
    public final String toString() {
        return "Sample(center=" + center + ", halfWidth=" + halfWidth + ")";
    }
}
