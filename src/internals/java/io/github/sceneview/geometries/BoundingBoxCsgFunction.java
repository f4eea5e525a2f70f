/*
 * Binds a BoundingBox and an operation index so that invoke applies one of six CSG box functions
 * to a Float3 point and returns the result. Values 0 to 4 pick the first five functions. Any other
 * value, whether negative or 5 and above, picks the sixth.
 */
package io.github.sceneview.geometries;

import A3.c_2;

import dev.romainguy.kotlin.math.Float3;

public final class BoundingBoxCsgFunction implements c_2 {
    /** Selects which function {@link #invoke} runs. */
    public final int operation;
    public final BoundingBox box;

    public BoundingBoxCsgFunction(BoundingBox box, int operation) {
        this.operation = operation;
        this.box = box;
    }

    @Override
    public final Object invoke(Object point) {
        switch (operation) {
            case 0:
                return CSG.applyFirstBoxFunction(box, (Float3) point);
            case 1:
                return CSG.applySecondBoxFunction(box, (Float3) point);
            case 2:
                return CSG.applyThirdBoxFunction(box, (Float3) point);
            case 3:
                return CSG.applyFourthBoxFunction(box, (Float3) point);
            case 4:
                return CSG.applyFifthBoxFunction(box, (Float3) point);
            default:
                return CSG.applySixthBoxFunction(box, (Float3) point);
        }
    }
}
