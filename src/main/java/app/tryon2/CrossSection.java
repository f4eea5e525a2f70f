/*
 * Carries one body slice as BodyGeometry.sampleAt returns it, and compares, hashes and prints
 * itself by its three floats.
 */
package app.tryon2;

/** One horizontal slice of the body: its sideways [center], [halfWidth] and [roundness]. */
public final class CrossSection {
    public final float center, halfWidth, roundness;
    public CrossSection(float center, float halfWidth, float roundness) {
        this.center = center; this.halfWidth = halfWidth; this.roundness = roundness;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CrossSection)) {
            return false;
        }
        CrossSection other = (CrossSection) o;
        // Fields are compared with Float.compare, so NaN equals NaN and 0.0 differs from -0.0,
        // which matches Float.hashCode below.
        if (Float.compare(center, other.center) != 0) {
            return false;
        }
        if (Float.compare(halfWidth, other.halfWidth) != 0) {
            return false;
        }
        return Float.compare(roundness, other.roundness) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes with multiplier 31 in field order, so equal slices hash alike.
        int result = (Float.hashCode(center) * 31 + Float.hashCode(halfWidth)) * 31;
        return Float.hashCode(roundness) + result;
    }

    @Override
    public final String toString() {
        return "CrossSection(center=" + center + ", halfWidth=" + halfWidth + ", roundness=" + roundness + ")";
    }
}
