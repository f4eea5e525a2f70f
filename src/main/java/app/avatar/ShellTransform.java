/*
 * Immutable transform value holding an X and Z position, a rotation and three per-axis scales. A Y
 * position fixed at 0.0 appears only as a constant in equals, hashCode and toString.
 */
package app.avatar;

import app.capture.FloatMath;

public final class ShellTransform {
    public final float positionX;
    public final float positionZ;
    public final float rotationRadians;
    public final float scaleX;
    public final float scaleY;
    public final float scaleZ;

    public ShellTransform(float positionX, float positionZ, float rotationRadians, float scaleX, float scaleY, float scaleZ) {
        this.positionX = positionX;
        this.positionZ = positionZ;
        this.rotationRadians = rotationRadians;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.scaleZ = scaleZ;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShellTransform)) {
            return false;
        }
        ShellTransform other = (ShellTransform) obj;
        // Float.compare treats NaN as equal to NaN but 0.0 as unequal to -0.0, so a transform with
        // scaleX -0.0f differs from one with scaleX 0.0f.
        return Float.compare(this.positionX, other.positionX) == 0
                && Float.compare(0.0f, 0.0f) == 0
                && Float.compare(this.positionZ, other.positionZ) == 0
                && Float.compare(this.rotationRadians, other.rotationRadians) == 0
                && Float.compare(this.scaleX, other.scaleX) == 0
                && Float.compare(this.scaleY, other.scaleY) == 0
                && Float.compare(this.scaleZ, other.scaleZ) == 0;
    }

    @Override
    public final int hashCode() {
        // The fields are mixed in declaration order, with the constant 0.0 placed after positionX,
        // the same place the fixed Y takes in equals and toString.
        return FloatMath.mixFloat(FloatMath.mixFloat(FloatMath.mixFloat(FloatMath.mixFloat(FloatMath.mixFloat(Float.hashCode(this.positionX) * 31, 31, 0.0f), 31, this.positionZ), 31, this.rotationRadians), 31, this.scaleX), 31, this.scaleY) + Float.hashCode(this.scaleZ);
    }

    @Override
    public final String toString() {
        return "ShellTransform(positionX=" + this.positionX
                + ", positionY=0.0, positionZ=" + this.positionZ
                + ", rotationRadians=" + this.rotationRadians
                + ", scaleX=" + this.scaleX + ", scaleY=" + this.scaleY + ", scaleZ=" + this.scaleZ + ")";
    }
}
