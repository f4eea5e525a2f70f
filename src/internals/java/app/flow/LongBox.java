package app.flow;

// Primitive-slot box: a container object whose field is a primitive.
public final class LongBox implements Signal {
	/**
	 * Primitive long, so it is never null and needs no unboxing.
	 */
	public final long value;

	public LongBox(long value) {
		this.value = value;
	}
}
