/*
 * B loosens the constraints on the wrapped axes and measures the child once. It sizes the layout
 * through a.a_2.r applied to the child's values and the incoming bounds. It then hands a
 * PlaceChildrenLambda holding this node to measureScope.q for placement.
 */
package ui.layout;

/**
 * Measures the child with relaxed constraints on the axes selected by the
 * direction and places it inside the clamped size using the alignment function.
 */
public final class WrapContentModifierNode extends I0.k_2 implements i1.w_2 {
    public A3.e_2 alignment;
    public B_2 direction;
    public boolean unboundedWrap;

    @Override
    public final g1.O_2 B(g1.P_2 measureScope, g1.M_2 measurable, long constraints) {
        int minWidth;
        int minHeight;
        // A minimum survives only on the axis the direction leaves alone: Vertical keeps the
        // incoming minimum width and Horizontal the minimum height, while any other direction
        // zeroes both.
        if (this.direction == B_2.Vertical) {
            minWidth = D1.a_2.j(constraints);
        } else {
            minWidth = 0;
        }
        if (this.direction == B_2.Horizontal) {
            minHeight = D1.a_2.i(constraints);
        } else {
            minHeight = 0;
        }
        // With unboundedWrap set, each wrapped axis gets Integer.MAX_VALUE as its maximum, so the
        // child may report more than the incoming maximum. With it unset, the incoming maximum is
        // kept.
        g1.a0_2 placeable = measurable.e(D1.b_2.a(minWidth, (this.direction != B_2.Vertical && this.unboundedWrap) ? Integer.MAX_VALUE : D1.a_2.h(constraints), minHeight, (this.direction == B_2.Horizontal || !this.unboundedWrap) ? D1.a_2.g(constraints) : Integer.MAX_VALUE));
        int width = a.a_2.r(placeable.r, D1.a_2.j(constraints), D1.a_2.h(constraints));
        int height = a.a_2.r(placeable.v, D1.a_2.i(constraints), D1.a_2.g(constraints));
        n3.u_2 alignmentLines = n3.u_2.r;
        PlaceChildrenLambda placeChildrenLambda = new PlaceChildrenLambda(this, width, placeable, height, measureScope);
        return measureScope.q(width, height, alignmentLines, placeChildrenLambda);
    }
}
