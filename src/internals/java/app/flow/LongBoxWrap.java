package app.flow;

// Signal wrapping a LongBox payload.
public final class LongBoxWrap implements Signal {
	/**
	 * Same shape as LongBoxAlt; only the class tells the two apart.
	 */
	public final LongBox inner;

	public LongBoxWrap(LongBox inner) {
		this.inner = inner;
	}
}
