/*
 * Immutable description of one avatar body, storing its id, model path and pose. A world height of
 * 1.75, a top of 1.7, a bottom of 0.0 and a skeleton root exist only as constants in equals,
 * hashCode and toString. The constructor stores the fields first, then rejects a blank path with
 * IllegalArgumentException.
 */
package app.avatar;

import app.capture.FloatMath;

import kotlin.text.StringsKt;

public final class BodyConfig {
    public final String avatarId;
    public final String glbPath;
    public final PoseFacing pose;

    public BodyConfig(String avatarId, String glbPath, PoseFacing pose) {
        this.avatarId = avatarId;
        this.glbPath = glbPath;
        this.pose = pose;
        if (StringsKt.isBlank(glbPath)) {
            throw new IllegalArgumentException("glbPath must not be blank");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BodyConfig)) {
            return false;
        }
        BodyConfig other = (BodyConfig) obj;
        // The constant float comparisons always hold, so equality rests only on avatarId, glbPath
        // and pose.
        return this.avatarId.equals(other.avatarId)
                && this.glbPath.equals(other.glbPath)
                && Float.compare(1.75f, 1.75f) == 0
                && Float.compare(1.7f, 1.7f) == 0
                && Float.compare(0.0f, 0.0f) == 0
                && this.pose == other.pose;
    }

    // 3202756 is the hash of the fixed skeleton root bone name
    @Override
    public final int hashCode() {
        // Every input is either a field compared in equals or a constant, so equal configs hash
        // alike; avatarId, glbPath and pose must be non-null here, because each is dereferenced.
        return (FloatMath.mixFloat(FloatMath.mixFloat(FloatMath.mixFloat((this.glbPath.hashCode() + (this.avatarId.hashCode() * 31)) * 31, 31, 1.75f), 31, 1.7f), 31, 0.0f) + this.pose.hashCode()) * 31 + 3202756;
    }

    @Override
    public final String toString() {
        return "BodyGlbConfig(avatarId=" + this.avatarId
                + ", glbPath=" + this.glbPath
                + ", worldHeight=1.75, worldTopY=1.7, worldBottomY=0.0, "
                + "pose=" + this.pose + ", skeletonRootBone=hips)";
    }
}
