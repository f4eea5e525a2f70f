/*
 * Holds five heights down the body as a plain value type. The constructor stores them without
 * checks, so an order such as shoulderY coming before waistY is not enforced here.
 */
package app.tryon2;

/** Vertical body landmarks: top, shoulder, waist, hip and bottom heights. */
public final class Landmarks {
    public final float topY, shoulderY, waistY, hipY, bottomY;

    public Landmarks(float topY, float shoulderY, float waistY, float hipY, float bottomY) {
        this.topY = topY; this.shoulderY = shoulderY; this.waistY = waistY;
        this.hipY = hipY; this.bottomY = bottomY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Landmarks)) {
            return false;
        }
        // Compares the heights one at a time with Float.compare and returns at the first mismatch.
        Landmarks other = (Landmarks) o;
        if (Float.compare(topY, other.topY) != 0) {
            return false;
        }
        if (Float.compare(shoulderY, other.shoulderY) != 0) {
            return false;
        }
        if (Float.compare(waistY, other.waistY) != 0) {
            return false;
        }
        if (Float.compare(hipY, other.hipY) != 0) {
            return false;
        }
        return Float.compare(bottomY, other.bottomY) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the five Float.hashCode values with multiplier 31 in constructor order,
        // matching the fields that equals compares.
        int result = Float.hashCode(topY) * 31;
        result = (result + Float.hashCode(shoulderY)) * 31;
        result = (result + Float.hashCode(waistY)) * 31;
        result = (result + Float.hashCode(hipY)) * 31;
        return Float.hashCode(bottomY) + result;
    }

    @Override
    public final String toString() {
        return "Landmarks(topY=" + topY + ", shoulderY=" + shoulderY + ", waistY=" + waistY + ", hipY=" + hipY
                + ", bottomY=" + bottomY + ")";
    }
}
