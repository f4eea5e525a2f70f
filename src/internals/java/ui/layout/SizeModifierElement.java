/*
 * Holds a direction and a fraction for a SizeModifierNode. d puts both on a new node and e copies
 * them onto an existing one, so any field added must be set in both. equals and hashCode depend on
 * just these two values.
 */
package ui.layout;

/**
 * Modifier element that creates and updates a {@link SizeModifierNode}.
 */
public final class SizeModifierElement extends i1.Y_2 {
    public final B_2 direction;
    public final float fraction;

    public SizeModifierElement(B_2 direction, float fraction) {
        this.direction = direction;
        this.fraction = fraction;
    }
    @Override
    public final I0.k_2 d() {
        SizeModifierNode node = new SizeModifierNode();
        node.direction = this.direction;
        node.fraction = this.fraction;
        return node;
    }
    @Override
    public final void e(I0.k_2 modifierNodeElement) {
        SizeModifierNode node = (SizeModifierNode)modifierNodeElement;
        node.direction = this.direction;
        node.fraction = this.fraction;
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SizeModifierElement)) return false;
        B_2 direction = ((SizeModifierElement)obj).direction;
        if (direction != this.direction) return false;
        // Fractions are compared with the primitive != operator, so two separate elements that
        // both hold NaN never compare equal.
        if (((SizeModifierElement)obj).fraction != this.fraction) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        // Example: a direction hash h and fraction 0.5f give h * 31 + Float.hashCode(0.5f). A null
        // direction throws here.
        int directionHash = this.direction.hashCode() * 31;
        return Float.hashCode(this.fraction) + directionHash;
    }
}
