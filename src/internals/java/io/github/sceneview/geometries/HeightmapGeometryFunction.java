/*
 * Stores heightmap parameters so that a two-argument invoke, taking float coordinates u and v,
 * returns HeightmapGeometryKt.sampleHeight for them.
 */
package io.github.sceneview.geometries;

import A3.e_2;

public final class HeightmapGeometryFunction implements e_2 {
    public final float width;
    public final int rows;
    public final float scale;

    public HeightmapGeometryFunction(int rows, float width, float scale) {
        this.width = width;
        this.rows = rows;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        float u = (Float) p0;
        float v = (Float) p1;
        // The call takes width, scale, u, v, rows, which is not the constructor's rows, width,
        // scale order.
        return HeightmapGeometryKt.sampleHeight(width, scale, u, v, rows);
    }
}
