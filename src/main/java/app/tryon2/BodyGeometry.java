/*
 * Holds a body sampled as equally spaced rows between two heights, with parallel per-row arrays
 * for sideways position, half-width, roundness and ao, plus one depth ratio. The constructor
 * checks that the arrays line up, so sampleAt can index rows from a height-derived fraction
 * without further checks. sampleAt blends the two rows around a height into a CrossSection; ao and
 * depthRatio are only stored, compared and printed here.
 */
package app.tryon2;

import kotlin.ranges.RangesKt;
import java.util.Arrays;

/** Body rows from [topY] down to [bottomY]: each row's sideways [centers], silhouette
 *  [halfWidths], cross-section [roundness] and [ao], plus the body's [depthRatio].
 *  [sampleAt] reads these at any height. */
public final class BodyGeometry {
    public final float topY, bottomY;
    public final float[] centers, halfWidths, roundness, ao;
    public final float depthRatio;

    public BodyGeometry(float topY, float bottomY,
                         float[] centers, float[] halfWidths, float[] roundness, float[] ao,
                         float depthRatio) {
        // At least two rows are required because sampleAt blends row i with row i + 1 and splits
        // the span into length - 1 steps.
        if (centers.length < 2) throw new IllegalArgumentException("geometry needs at least 2 rows");
        if (halfWidths.length != centers.length) throw new IllegalArgumentException("halfWidths must be parallel to centers");
        if (roundness.length != centers.length) throw new IllegalArgumentException("roundness must be parallel to centers");
        if (ao.length != centers.length) throw new IllegalArgumentException("ao must be parallel to centers");
        // The check is a negated comparison so that NaN heights also fail; a positive span keeps
        // the division in sampleAt away from zero.
        if (!(bottomY > topY)) throw new IllegalArgumentException("bottomY must be below topY");
        if (!(depthRatio > 0f)) throw new IllegalArgumentException("depthRatio must be positive");
        // The arrays are kept as passed, not copied, so later writes by the caller change this
        // geometry.
        this.topY = topY; this.bottomY = bottomY; this.centers = centers;
        this.halfWidths = halfWidths; this.roundness = roundness; this.ao = ao; this.depthRatio = depthRatio;
    }

    /** Interpolate centre, half-width and roundness at height [y], holding the end rows
     *  beyond the range; the half-width is 0 wherever a neighbouring row has none. */
    public CrossSection sampleAt(final float y) {
        final float[] rounds = roundness;
        final float[] widths = halfWidths;
        final float[] xs = centers;
        // Any y up to topY returns row 0 unblended, with its width raised to 0 if negative; the y
        // >= bottomY branch does the same with the last row.
        if (y <= topY) return new CrossSection(xs[0], RangesKt.coerceAtLeast(widths[0], 0f), rounds[0]);
        if (y >= bottomY) {
            final int last = xs.length - 1;
            return new CrossSection(xs[last], RangesKt.coerceAtLeast(widths[last], 0f), rounds[last]);
        }
        // Maps y to a fractional row: with topY 0, bottomY 10 and five rows, y 6.25 gives s 2.5,
        // so i is 2 and t is 0.5.
        final float s = (y - topY) / (bottomY - topY) * (xs.length - 1);
        // The clamp keeps i + 1 inside the arrays if float rounding pushes s onto the last row; t
        // then becomes 1, which selects that last row.
        final int i = RangesKt.coerceIn((int) s, 0, xs.length - 2);
        final float t = s - i;
        final float w0 = widths[i];
        final float w1 = widths[i + 1];
        // A row with zero or negative width on either side yields 0, so the half-width returned is
        // never negative; widths 4 and 6 at t 0.5 give 5, but 4 and 0 give 0.
        final float w = (w0 <= 0f || w1 <= 0f) ? 0f : (w1 - w0) * t + w0;
        final float x = (xs[i + 1] - xs[i]) * t + xs[i];
        final float rnd = (rounds[i + 1] - rounds[i]) * t + rounds[i];
        return new CrossSection(x, w, rnd);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BodyGeometry)) {
            return false;
        }
        BodyGeometry other = (BodyGeometry) o;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, and
        // Arrays.equals compares the arrays by content.
        return Float.compare(topY, other.topY) == 0 && Float.compare(bottomY, other.bottomY) == 0
                && Float.compare(depthRatio, other.depthRatio) == 0
                && Arrays.equals(centers, other.centers) && Arrays.equals(halfWidths, other.halfWidths)
                && Arrays.equals(roundness, other.roundness) && Arrays.equals(ao, other.ao);
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(topY) * 31;
        result = (result + Float.hashCode(bottomY)) * 31;
        result = (result + Float.hashCode(depthRatio)) * 31;
        result = (Arrays.hashCode(centers) + result) * 31;
        result = (Arrays.hashCode(halfWidths) + result) * 31;
        result = (Arrays.hashCode(roundness) + result) * 31;
        return Arrays.hashCode(ao) + result;
    }

    @Override
    public final String toString() {
        return "BodyGeometry(topY=" + topY + ", bottomY=" + bottomY + ", centers=" + Arrays.toString(centers)
                + ", halfWidths=" + Arrays.toString(halfWidths) + ", roundness=" + Arrays.toString(roundness)
                + ", ao=" + Arrays.toString(ao) + ", depthRatio=" + depthRatio + ")";
    }
}
