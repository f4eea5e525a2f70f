/*
 * Immutable PBR material settings with three stored floats. Metallic 0.0, no normal map and no
 * base color factor appear only as constants in hashCode and toString.
 */
package app.avatar;

import app.capture.FloatMath;

import java.util.Arrays;

public final class MaterialParams {
    public final float roughness;
    public final float reflectance;
    public final float clearcoat;

    public MaterialParams(float roughness, float reflectance, float clearcoat) {
        this.roughness = roughness;
        this.reflectance = reflectance;
        this.clearcoat = clearcoat;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MaterialParams)) {
            return false;
        }
        MaterialParams other = (MaterialParams) obj;
        // Compared by Float.compare, as hashCode hashes the bits: NaN matches NaN, 0.0 not -0.0.
        return Float.compare(this.roughness, other.roughness) == 0
                && Float.compare(this.reflectance, other.reflectance) == 0
                && Float.compare(this.clearcoat, other.clearcoat) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash chains a constant seed, roughness, reflectance, a false flag and clearcoat
        // through FloatMath helpers. The only inputs that vary are the three stored floats, which
        // matches equals; 961 is 31 squared.
        return FloatMath.mixBoolean(FloatMath.mixFloat(FloatMath.mixFloat(Float.hashCode(0.0f) * 31, 31, this.roughness), 31, this.reflectance), 961, false) + Float.hashCode(this.clearcoat);
    }

    @Override
    public final String toString() {
        // Arrays.toString on a null array returns the text null, so baseColorFactor always prints
        // as null.
        String baseColorFactorStr = Arrays.toString((float[]) null);
        return "PbrMaterialParams(metallic=0.0"
                + ", roughness=" + this.roughness
                + ", reflectance=" + this.reflectance
                + ", useNormalMap=false, baseColorFactor=" + baseColorFactorStr
                + ", clearcoat=" + this.clearcoat + ")";
    }
}
