package app.avatar;

import app.avatar.BodyRegion;
import app.avatar.RelativeBounds;

import n3.y_2;

public abstract class GarmentPresets {
    /**
     * Each entry's key equals its config's category, and every uvRect is (0, 0, 1, 1).
     */
    public static final Object garments = y_2.p(new m3.g_2[]{
            new m3.g_2(BodyRegion.UPPER_BODY, new GarmentConfig(BodyRegion.UPPER_BODY, GarmentSubtype.T_SHIRT, "models/garments/t_shirt.glb", new RelativeBounds(0.0f, 0.0f, 1.0f, 1.0f))),
            new m3.g_2(BodyRegion.OUTERWEAR, new GarmentConfig(BodyRegion.OUTERWEAR, GarmentSubtype.HOODIE, "models/garments/hoodie.glb", new RelativeBounds(0.0f, 0.0f, 1.0f, 1.0f))),
            new m3.g_2(BodyRegion.LOWER_BODY, new GarmentConfig(BodyRegion.LOWER_BODY, GarmentSubtype.PANTS, "models/garments/pants.glb", new RelativeBounds(0.0f, 0.0f, 1.0f, 1.0f))),
            new m3.g_2(BodyRegion.DRESS, new GarmentConfig(BodyRegion.DRESS, GarmentSubtype.DRESS, "models/garments/dress.glb", new RelativeBounds(0.0f, 0.0f, 1.0f, 1.0f))),
            new m3.g_2(BodyRegion.SHOES, new GarmentConfig(BodyRegion.SHOES, GarmentSubtype.T_SHIRT, "models/garments/t_shirt.glb", new RelativeBounds(0.0f, 0.0f, 1.0f, 1.0f))),
            new m3.g_2(BodyRegion.ACCESSORY, new GarmentConfig(BodyRegion.ACCESSORY, GarmentSubtype.T_SHIRT, "models/garments/t_shirt.glb", new RelativeBounds(0.0f, 0.0f, 1.0f, 1.0f))),
            new m3.g_2(BodyRegion.UNKNOWN, new GarmentConfig(BodyRegion.UNKNOWN, GarmentSubtype.T_SHIRT, "models/garments/t_shirt.glb", new RelativeBounds(0.0f, 0.0f, 1.0f, 1.0f)))
    });
}
