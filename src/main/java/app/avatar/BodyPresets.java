/*
 * Fixed table of the built-in avatar bodies, keyed by the same id each config stores, with each
 * model under models/bodies/<id>.glb.
 */
package app.avatar;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class BodyPresets {
    /**
     * Kotlin's mapOf keeps insertion order, and the table is built once when the class
     * initialises; an unknown id returns null from get.
     */
    public static final Map<String, BodyConfig> bodies = MapsKt.mapOf(new Pair[]{
            new Pair("ava", new BodyConfig("ava", "models/bodies/ava.glb", PoseFacing.FRONT_RELAXED)),
            new Pair("ben", new BodyConfig("ben", "models/bodies/ben.glb", PoseFacing.FRONT_RELAXED)),
            new Pair("cara", new BodyConfig("cara", "models/bodies/cara.glb", PoseFacing.FRONT_HANDS_HIPS)),
            new Pair("deo", new BodyConfig("deo", "models/bodies/deo.glb", PoseFacing.FRONT_RELAXED)),
            new Pair("mara", new BodyConfig("mara", "models/bodies/mara.glb", PoseFacing.FRONT_RELAXED)),
            new Pair("rio", new BodyConfig("rio", "models/bodies/rio.glb", PoseFacing.FRONT_HANDS_HIPS))
    });
}
