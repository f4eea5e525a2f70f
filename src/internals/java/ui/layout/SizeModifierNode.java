/*
 * B works out each axis on its own. An axis the direction does not exclude, with D1.a_2.d or
 * D1.a_2.c true for the constraints, gets one fixed size from fraction; any other axis keeps its
 * incoming lower and upper bounds. The child is measured once with the four results, its placeable
 * sizes the layout, and a k_2 built from that placeable is the placement step.
 */
package ui.layout;

/**
 * Sizes the child to a fraction of the incoming maximum constraints on the
 * axes selected by the direction, clamped to the incoming constraints.
 */
public final class SizeModifierNode extends I0.k_2 implements i1.w_2 {
    public float fraction;
    public B_2 direction;

    @Override
    public final g1.O_2 B(g1.P_2 measureScope, g1.M_2 measurable, long constraints) {
        int minWidth, maxWidth, minHeight, maxHeight;
        // Direction Vertical skips this branch. Example with upperWidth 200 and lowerWidth 50:
        // fraction 0.5 gives Math.round(100.0f) = 100; fraction 0.1 gives 20, raised to 50;
        // fraction 1.5 gives 300, held at 200.
        if (D1.a_2.d(constraints) && this.direction != B_2.Vertical) {
            int round = Math.round(((float) D1.a_2.h(constraints)) * this.fraction);
            int lowerWidth = D1.a_2.j(constraints);
            int upperWidth = D1.a_2.h(constraints);
            if (round < lowerWidth) {
                round = lowerWidth;
            }
            if (round <= upperWidth) {
                upperWidth = round;
            }
            // Both bounds take the clamped value, so the child cannot pick another width.
            minWidth = upperWidth;
            maxWidth = upperWidth;
        } else {
            minWidth = D1.a_2.j(constraints);
            maxWidth = D1.a_2.h(constraints);
        }
        // Height repeats the width steps with D1.a_2.g and D1.a_2.i; direction Horizontal skips
        // it.
        if (D1.a_2.c(constraints) && this.direction != B_2.Horizontal) {
            int roundHeight = Math.round(((float) D1.a_2.g(constraints)) * this.fraction);
            int lowerHeight = D1.a_2.i(constraints);
            int upperHeight = D1.a_2.g(constraints);
            if (roundHeight < lowerHeight) {
                roundHeight = lowerHeight;
            }
            if (roundHeight <= upperHeight) {
                upperHeight = roundHeight;
            }
            maxHeight = upperHeight;
            minHeight = upperHeight;
        } else {
            int lowerHeight = D1.a_2.i(constraints);
            int upperHeight = D1.a_2.g(constraints);
            minHeight = lowerHeight;
            maxHeight = upperHeight;
        }
        g1.a0_2 placeable = measurable.e(D1.b_2.a(minWidth, maxWidth, minHeight, maxHeight));
        // The layout's size comes from placeable.r and placeable.v as reported, with no further
        // clamp in this method.
        int width = placeable.r;
        int height = placeable.v;
        n3.u_2 alignmentLines = n3.u_2.r;
        k_2 placeAction = new k_2(placeable, 1);
        return measureScope.q(width, height, alignmentLines, placeAction);
    }
}
