package app.flow;

// Signal wrapping a LongBox payload.
public final class LongBoxAlt implements Signal {
	/**
	 * Distinct type from LongBoxWrap with identical content; receivers dispatch on the class.
	 */
	public final LongBox inner;

	public LongBoxAlt(LongBox inner) {
		this.inner = inner;
	}
}
