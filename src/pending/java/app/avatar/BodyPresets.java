package app.avatar;

import app.avatar.PoseFacing;

import n3.y_2;

public abstract class BodyPresets {
    /**
     * Each key equals its config's avatarId, and each path is models/bodies/<id>.glb.
     */
    public static final Object bodies = y_2.p(new m3.g_2[]{
            new m3.g_2("ava", new BodyConfig("ava", "models/bodies/ava.glb", PoseFacing.FRONT_RELAXED)),
            new m3.g_2("ben", new BodyConfig("ben", "models/bodies/ben.glb", PoseFacing.FRONT_RELAXED)),
            new m3.g_2("cara", new BodyConfig("cara", "models/bodies/cara.glb", PoseFacing.FRONT_HANDS_HIPS)),
            new m3.g_2("deo", new BodyConfig("deo", "models/bodies/deo.glb", PoseFacing.FRONT_RELAXED)),
            new m3.g_2("mara", new BodyConfig("mara", "models/bodies/mara.glb", PoseFacing.FRONT_RELAXED)),
            new m3.g_2("rio", new BodyConfig("rio", "models/bodies/rio.glb", PoseFacing.FRONT_HANDS_HIPS))
    });
}
