/*
 * Bundles twelve fabric and shading parameters into one immutable value whose constructor rejects
 * out-of-range input, so any instance that exists already meets the ranges below. ease and
 * shadowSoftness only have to be positive; the other ten must lie in 0..1 inclusive. Equality,
 * hashing and printing cover all twelve fields in declaration order.
 */
package app.tryon2;

/** Named fabric controls. */
public final class FabricProfile {
    /**
     * drapeStrength, edgeShadeFraction and sheen are limited to 0..1, while ease and
     * shadowSoftness only have to be above 0 and have no upper limit.
     */
    public final float drapeStrength, ease, edgeShadeFraction, sheen, shadowSoftness;
    /**
     * All three are limited to 0..1 by the constructor.
     */
    public final float bodyLightStrength, foldStrength, contactStrength;
    /**
     * All four are limited to 0..1, including delightAmbient.
     */
    public final float pbrRoughness, pbrReflectance, pbrClearcoat, delightAmbient;

    public FabricProfile(
        float drapeStrength,
        float ease,
        float edgeShadeFraction,
        float sheen,
        float shadowSoftness,
        float bodyLightStrength,
        float foldStrength,
        float contactStrength,
        float pbrRoughness,
        float pbrReflectance,
        float pbrClearcoat,
        float delightAmbient
    ) {
        // Each check negates the valid range instead of testing the failing side. Every comparison
        // with NaN is false, so a NaN argument also throws. The first failing parameter, in this
        // order, names the exception message.
        if (!(0f <= drapeStrength && drapeStrength <= 1f))
            throw new IllegalArgumentException("drapeStrength must be in [0,1]");
        // Zero fails this check, as do negative values and NaN.
        if (!(ease > 0f)) throw new IllegalArgumentException("ease must be positive");
        if (!(0f <= edgeShadeFraction && edgeShadeFraction <= 1f))
            throw new IllegalArgumentException("edgeShadeFraction must be in [0,1]");
        if (!(0f <= sheen && sheen <= 1f)) throw new IllegalArgumentException("sheen must be in [0,1]");
        // Same positive-only rule as ease: 0, negatives and NaN throw.
        if (!(shadowSoftness > 0f)) throw new IllegalArgumentException("shadowSoftness must be positive");
        if (!(0f <= bodyLightStrength && bodyLightStrength <= 1f))
            throw new IllegalArgumentException("bodyLightStrength must be in [0,1]");
        if (!(0f <= foldStrength && foldStrength <= 1f))
            throw new IllegalArgumentException("foldStrength must be in [0,1]");
        if (!(0f <= contactStrength && contactStrength <= 1f))
            throw new IllegalArgumentException("contactStrength must be in [0,1]");
        if (!(0f <= pbrRoughness && pbrRoughness <= 1f))
            throw new IllegalArgumentException("pbrRoughness must be in [0,1]");
        if (!(0f <= pbrReflectance && pbrReflectance <= 1f))
            throw new IllegalArgumentException("pbrReflectance must be in [0,1]");
        if (!(0f <= pbrClearcoat && pbrClearcoat <= 1f))
            throw new IllegalArgumentException("pbrClearcoat must be in [0,1]");
        if (!(0f <= delightAmbient && delightAmbient <= 1f))
            throw new IllegalArgumentException("delightAmbient must be in [0,1]");
        // Fields are assigned only after every check has passed, so a rejected argument never
        // leaves a partly built profile.
        this.drapeStrength = drapeStrength; this.ease = ease;
        this.edgeShadeFraction = edgeShadeFraction; this.sheen = sheen;
        this.shadowSoftness = shadowSoftness;
        this.bodyLightStrength = bodyLightStrength; this.foldStrength = foldStrength;
        this.contactStrength = contactStrength; this.pbrRoughness = pbrRoughness;
        this.pbrReflectance = pbrReflectance; this.pbrClearcoat = pbrClearcoat;
        this.delightAmbient = delightAmbient;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FabricProfile)) {
            return false;
        }
        FabricProfile other = (FabricProfile) o;
        // Compares field by field with Float.compare and stops at the first difference. NaN counts
        // as equal to NaN and 0.0 as unequal to -0.0, which is consistent with Float.hashCode in
        // hashCode.
        if (Float.compare(drapeStrength, other.drapeStrength) != 0) {
            return false;
        }
        if (Float.compare(ease, other.ease) != 0) {
            return false;
        }
        if (Float.compare(edgeShadeFraction, other.edgeShadeFraction) != 0) {
            return false;
        }
        if (Float.compare(sheen, other.sheen) != 0) {
            return false;
        }
        if (Float.compare(shadowSoftness, other.shadowSoftness) != 0) {
            return false;
        }
        if (Float.compare(bodyLightStrength, other.bodyLightStrength) != 0) {
            return false;
        }
        if (Float.compare(foldStrength, other.foldStrength) != 0) {
            return false;
        }
        if (Float.compare(contactStrength, other.contactStrength) != 0) {
            return false;
        }
        if (Float.compare(pbrRoughness, other.pbrRoughness) != 0) {
            return false;
        }
        if (Float.compare(pbrReflectance, other.pbrReflectance) != 0) {
            return false;
        }
        if (Float.compare(pbrClearcoat, other.pbrClearcoat) != 0) {
            return false;
        }
        return Float.compare(delightAmbient, other.delightAmbient) == 0;
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field's Float.hashCode and multiplies by 31, in the same order
        // as equals, so equal profiles give equal hashes.
        int result = Float.hashCode(drapeStrength) * 31;
        result = (result + Float.hashCode(ease)) * 31;
        result = (result + Float.hashCode(edgeShadeFraction)) * 31;
        result = (result + Float.hashCode(sheen)) * 31;
        result = (result + Float.hashCode(shadowSoftness)) * 31;
        result = (result + Float.hashCode(bodyLightStrength)) * 31;
        result = (result + Float.hashCode(foldStrength)) * 31;
        result = (result + Float.hashCode(contactStrength)) * 31;
        result = (result + Float.hashCode(pbrRoughness)) * 31;
        result = (result + Float.hashCode(pbrReflectance)) * 31;
        result = (result + Float.hashCode(pbrClearcoat)) * 31;
        return Float.hashCode(delightAmbient) + result;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order as name=value, using Java's default float
        // formatting.
        return "FabricProfile(drapeStrength=" + drapeStrength + ", ease=" + ease + ", edgeShadeFraction="
                + edgeShadeFraction + ", sheen=" + sheen + ", shadowSoftness=" + shadowSoftness
                + ", bodyLightStrength=" + bodyLightStrength + ", foldStrength=" + foldStrength
                + ", contactStrength=" + contactStrength + ", pbrRoughness=" + pbrRoughness + ", pbrReflectance="
                + pbrReflectance + ", pbrClearcoat=" + pbrClearcoat + ", delightAmbient=" + delightAmbient + ")";
    }
}
