package app.tryon2;

import kotlin.ranges.RangesKt;
import java.util.Arrays;

/** A horizontal profile down the body [topY]..[bottomY] in uniform rows:
 *  [halfWidths] is each row's half-width and [centers] where that row sits
 *  sideways. [sampleAt] interpolates a row at any height. */
public final class BodyProfile {
    public final float topY, bottomY;
    public final float[] centers, halfWidths;

    /**
     * The arrays are kept by reference, one entry per row from top to bottom. Later writes by the
     * caller change sampling, equality and hash.
     */
    public BodyProfile(float topY, float bottomY, float[] centers, float[] halfWidths) {
        if (centers.length != halfWidths.length) throw new IllegalArgumentException("centers and halfWidths must be parallel");
        if (centers.length < 2) throw new IllegalArgumentException("a profile needs at least 2 samples");
        // The negated form also rejects NaN bounds.
        if (!(bottomY > topY)) throw new IllegalArgumentException("bottomY must be below topY");
        this.topY = topY; this.bottomY = bottomY; this.centers = centers; this.halfWidths = halfWidths;
    }

    /** Interpolate the horizontal centre + half-width at height [y] (clamped to the
     *  profile range); the half-width is 0 wherever a neighbouring row has none. */
    public Sample sampleAt(final float y) {
        final float[] ws = halfWidths;
        final float[] xs = centers;
        if (y <= topY) return new Sample(xs[0], RangesKt.coerceAtLeast(ws[0], 0f));
        if (y >= bottomY) {
            final int last = xs.length - 1;
            return new Sample(xs[last], RangesKt.coerceAtLeast(ws[last], 0f));
        }
        // Rows are uniform. With topY 0, bottomY 4 and 3 rows, y 3 gives s 1.5, halfway between
        // rows 1 and 2.
        final float s = (y - topY) / (bottomY - topY) * (xs.length - 1);
        // Keeps i + 1 a valid row when s reaches the last index.
        final int i = RangesKt.coerceIn((int) s, 0, xs.length - 2);
        final float t = s - i;
        final float w0 = ws[i];
        final float w1 = ws[i + 1];
        // A row with zero or negative width zeroes both spans it touches. w0 0 and w1 6 at t 0.5
        // give 0 rather than 3.
        final float w = (w0 <= 0f || w1 <= 0f) ? 0f : (w1 - w0) * t + w0;
        final float x = (xs[i + 1] - xs[i]) * t + xs[i];
        return new Sample(x, w);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BodyProfile)) {
            return false;
        }
        BodyProfile other = (BodyProfile) o;
        return Float.compare(topY, other.topY) == 0 && Float.compare(bottomY, other.bottomY) == 0
                && Arrays.equals(centers, other.centers) && Arrays.equals(halfWidths, other.halfWidths);
    }

    @Override
    public final int hashCode() {
        int result = (Float.hashCode(topY) * 31 + Float.hashCode(bottomY)) * 31;
        result = (Arrays.hashCode(centers) + result) * 31;
        return Arrays.hashCode(halfWidths) + result;
    }

    @Override
    public final String toString() {
        return "BodyProfile(topY=" + topY + ", bottomY=" + bottomY + ", centers=" + Arrays.toString(centers)
                + ", halfWidths=" + Arrays.toString(halfWidths) + ")";
    }
}
