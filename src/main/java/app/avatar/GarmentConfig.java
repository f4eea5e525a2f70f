/*
 * Immutable description of one garment model, storing its region, subtype, model path and bounds.
 * A scale of 1.0, a Y offset of 0.0 and material slot 0 exist only as constants in equals,
 * hashCode and toString. A blank path is rejected with IllegalArgumentException after the fields
 * are stored.
 */
package app.avatar;

import app.capture.FloatMath;

import kotlin.text.StringsKt;

public final class GarmentConfig {
    public final BodyRegion category;
    public final GarmentSubtype subtype;
    public final String glbPath;
    public final RelativeBounds uvRect;

    public GarmentConfig(BodyRegion category, GarmentSubtype subtype, String glbPath, RelativeBounds uvRect) {
        this.category = category;
        this.subtype = subtype;
        this.glbPath = glbPath;
        this.uvRect = uvRect;
        if (StringsKt.isBlank(glbPath)) {
            throw new IllegalArgumentException("glbPath must not be blank");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GarmentConfig)) {
            return false;
        }
        GarmentConfig other = (GarmentConfig) obj;
        // The constant float comparisons always hold, so equality rests on category, subtype,
        // glbPath and uvRect. The enums are compared by identity and the other two with equals.
        return this.category == other.category
                && this.subtype == other.subtype
                && this.glbPath.equals(other.glbPath)
                && Float.compare(1.0f, 1.0f) == 0
                && Float.compare(0.0f, 0.0f) == 0
                && this.uvRect.equals(other.uvRect);
    }

    @Override
    public final int hashCode() {
        // glbPath and uvRect must be non-null because their hashCode is called. Every other input
        // is either an enum field or a constant, which keeps the hash consistent with equals.
        return FloatMath.mixInt(0, FloatMath.mixFloat(FloatMath.mixFloat((this.glbPath.hashCode() + ((this.subtype.hashCode() + (this.category.hashCode() * 31)) * 31)) * 31, 31, 1.0f), 31, 0.0f), 31) + this.uvRect.hashCode();
    }

    @Override
    public final String toString() {
        return "GarmentShellConfig(category=" + this.category
                + ", subtype=" + this.subtype
                + ", glbPath=" + this.glbPath
                + ", defaultScale=1.0, worldYOffset=0.0, materialSlotIndex=0, uvRect=" + this.uvRect + ")";
    }
}
