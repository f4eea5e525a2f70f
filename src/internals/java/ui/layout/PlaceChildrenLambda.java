/*
 * Runs as the placement step that WrapContentModifierNode's measure pass hands to measureScope.q.
 * It derives the leftover space from maxWidth, maxHeight and the placeable, then asks alignment
 * for the child's position.
 */
package ui.layout;

/**
 * Places the measured child at the offset returned by the node's alignment function.
 */
public final class PlaceChildrenLambda implements A3.c_2 {
    public final WrapContentModifierNode node;
    public final int maxWidth;
    public final g1.a0_2 placeable;
    public final int maxHeight;
    public final g1.P_2 measureScope;

    public PlaceChildrenLambda(WrapContentModifierNode node, int maxWidth, g1.a0_2 placeable, int maxHeight, g1.P_2 measureScope) {
        this.node = node;
        this.maxWidth = maxWidth;
        this.placeable = placeable;
        this.maxHeight = maxHeight;
        this.measureScope = measureScope;
    }
    @Override
    public final Object invoke(Object value) {
        g1.Z_2 placementScope = (g1.Z_2)value;
        A3.e_2 alignment = this.node.alignment;
        g1.a0_2 placeable = this.placeable;
        int freeWidth = this.maxWidth - placeable.r;
        int freeHeight = this.maxHeight - placeable.v;
        // freeWidth fills the high 32 bits and freeHeight the low 32; the mask stops a negative
        // freeHeight from overwriting the high half. For example, 10 and -2 pack to
        // 0x0000000AFFFFFFFE.
        long space = (long) freeWidth << 32 | freeHeight & 0xffffffffL;
        // alignment is read from node when this lambda runs, not when the lambda was created.
        g1.Z_2.h(placementScope, placeable, ((D1.i) alignment.invoke(new D1.k_2(space), this.measureScope.getLayoutDirection())).a);
        return m3.o_2.a;
    }
}
