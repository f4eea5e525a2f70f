/*
 * Applies one of thirty node-specific builder steps, chosen by a stored index, to the single
 * argument passed to invoke, and returns that step's result. The steps belong to CylinderNode,
 * GeometryNode, ImageNode, LineNode, MeshNode, PathNode, PlaneNode, ShapeNode and SphereNode,
 * grouped by node class in index order. Most steps take a RenderableManager.Builder, but three
 * ImageNode steps take an ImageTexture.Builder, so the argument type must match the index.
 */
package io.github.sceneview.node;

import A3.c_2;

import com.google.android.filament.RenderableManager;

import io.github.sceneview.texture.ImageTexture;

public final class RenderableBuilderAction implements c_2 {
    /** Selects which function {@link #invoke} runs. */
    public final int kind;

    /**
     * Only the index is stored. No node or builder is held, so one instance per index can serve
     * any number of builders.
     */
    public RenderableBuilderAction(int variant) {
        kind = variant;
    }

    @Override
    public final Object invoke(Object p0) {
        // Each case casts p0 to the builder type its step expects. Passing the wrong type, for
        // example a RenderableManager.Builder with index 4, throws ClassCastException before the
        // step runs.
        switch (kind) {
            case 0:
                return CylinderNode.builderApply((RenderableManager.Builder) p0);
            case 1:
                return GeometryNode.firstBuilderApply((RenderableManager.Builder) p0);
            case 2:
                return GeometryNode.secondBuilderApply((RenderableManager.Builder) p0);
            case 3:
                return ImageNode.firstBuilderApply((RenderableManager.Builder) p0);
            // Indices 4, 7 and 9 are the texture-builder steps; every other index takes a
            // renderable builder.
            case 4:
                return ImageNode.firstTextureBuilderApply((ImageTexture.Builder) p0);
            case 5:
                return ImageNode.secondBuilderApply((RenderableManager.Builder) p0);
            case 6:
                return ImageNode.thirdBuilderApply((RenderableManager.Builder) p0);
            case 7:
                return ImageNode.secondTextureBuilderApply((ImageTexture.Builder) p0);
            case 8:
                return ImageNode.fourthBuilderApply((RenderableManager.Builder) p0);
            case 9:
                return ImageNode.thirdTextureBuilderApply((ImageTexture.Builder) p0);
            case 10:
                return LineNode.firstBuilderApply((RenderableManager.Builder) p0);
            case 11:
                return LineNode.secondBuilderApply((RenderableManager.Builder) p0);
            case 12:
                return LineNode.thirdBuilderApply((RenderableManager.Builder) p0);
            case 13:
                return MeshNode.builderApply((RenderableManager.Builder) p0);
            case 14:
                return PathNode.firstBuilderApply((RenderableManager.Builder) p0);
            case 15:
                return PathNode.secondBuilderApply((RenderableManager.Builder) p0);
            case 16:
                return PathNode.thirdBuilderApply((RenderableManager.Builder) p0);
            case 17:
                return PlaneNode.firstBuilderApply((RenderableManager.Builder) p0);
            case 18:
                return PlaneNode.secondBuilderApply((RenderableManager.Builder) p0);
            case 19:
                return PlaneNode.thirdBuilderApply((RenderableManager.Builder) p0);
            case 20:
                return PlaneNode.fourthBuilderApply((RenderableManager.Builder) p0);
            case 21:
                return PlaneNode.fifthBuilderApply((RenderableManager.Builder) p0);
            case 22:
                return ShapeNode.firstBuilderApply((RenderableManager.Builder) p0);
            case 23:
                return ShapeNode.secondBuilderApply((RenderableManager.Builder) p0);
            case 24:
                return ShapeNode.thirdBuilderApply((RenderableManager.Builder) p0);
            case 25:
                return ShapeNode.fourthBuilderApply((RenderableManager.Builder) p0);
            case 26:
                return ShapeNode.fifthBuilderApply((RenderableManager.Builder) p0);
            case 27:
                return ShapeNode.sixthBuilderApply((RenderableManager.Builder) p0);
            case 28:
                return SphereNode.firstBuilderApply((RenderableManager.Builder) p0);
            // Index 29 and any value outside 0 to 28 reach SphereNode.secondBuilderApply, so an
            // unknown index still casts p0 to RenderableManager.Builder.
            default:
                return SphereNode.secondBuilderApply((RenderableManager.Builder) p0);
        }
    }
}
