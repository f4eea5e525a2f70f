/*
 * Fixed table of the default garment for each body region, keyed by the same region that each
 * entry stores as its category.
 */
package app.avatar;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class GarmentPresets {
    /**
     * All seven entries use bounds (0, 0, 1, 1), and UPPER_BODY, SHOES, ACCESSORY and UNKNOWN
     * share one model path and subtype. A region missing from the map returns null from get. A
     * blank path in any entry would make class initialisation fail.
     */
    public static final Map<BodyRegion, GarmentConfig> garments = MapsKt.mapOf(new Pair[]{
            new Pair(BodyRegion.UPPER_BODY, new GarmentConfig(BodyRegion.UPPER_BODY, GarmentSubtype.T_SHIRT, "models/garments/t_shirt.glb", new RelativeBounds(0.0f, 0.0f, 1.0f, 1.0f))),
            new Pair(BodyRegion.OUTERWEAR, new GarmentConfig(BodyRegion.OUTERWEAR, GarmentSubtype.HOODIE, "models/garments/hoodie.glb", new RelativeBounds(0.0f, 0.0f, 1.0f, 1.0f))),
            new Pair(BodyRegion.LOWER_BODY, new GarmentConfig(BodyRegion.LOWER_BODY, GarmentSubtype.PANTS, "models/garments/pants.glb", new RelativeBounds(0.0f, 0.0f, 1.0f, 1.0f))),
            new Pair(BodyRegion.DRESS, new GarmentConfig(BodyRegion.DRESS, GarmentSubtype.DRESS, "models/garments/dress.glb", new RelativeBounds(0.0f, 0.0f, 1.0f, 1.0f))),
            new Pair(BodyRegion.SHOES, new GarmentConfig(BodyRegion.SHOES, GarmentSubtype.T_SHIRT, "models/garments/t_shirt.glb", new RelativeBounds(0.0f, 0.0f, 1.0f, 1.0f))),
            new Pair(BodyRegion.ACCESSORY, new GarmentConfig(BodyRegion.ACCESSORY, GarmentSubtype.T_SHIRT, "models/garments/t_shirt.glb", new RelativeBounds(0.0f, 0.0f, 1.0f, 1.0f))),
            new Pair(BodyRegion.UNKNOWN, new GarmentConfig(BodyRegion.UNKNOWN, GarmentSubtype.T_SHIRT, "models/garments/t_shirt.glb", new RelativeBounds(0.0f, 0.0f, 1.0f, 1.0f)))
    });
}
