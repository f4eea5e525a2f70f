package app.tryon2;

import kotlin.ranges.RangesKt;

/** Shared light direction and greyscale colour helper. */
public abstract class ShadingConstants {
    /**
     * Unit-length light direction, set once when the class loads.
     */
    public static final float lightX;
    public static final float lightY;
    public static final float lightZ;

    static {
        // Normalizes (-0.3, -0.45, 0.84), whose squared length is 0.9980999.
        float scale = 1.0F / (float) Math.sqrt(0.9980999F);
        lightX = -0.3F * scale;
        lightY = -0.45F * scale;
        lightZ = scale * 0.84F;
    }

    /** Opaque grey ARGB colour for [value] clamped to 0..1. */
    public static int grayArgb(float value) {
        // Adding 0.5 rounds to the nearest level: value 0.5 gives 127.5 + 0.5, which is level 128.
        int level = RangesKt.coerceIn((int) (RangesKt.coerceIn(value, 0.0F, 1.0F) * 255.0F + 0.5F), 0, 255);
        // The same level fills red, green and blue under full alpha, so 128 gives 0xFF808080.
        return level | (level << 16 | 0xff000000 | level << 8);
    }
}
