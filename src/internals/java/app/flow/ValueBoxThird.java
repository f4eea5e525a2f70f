/*
 * Immutable IntRect wrapping one EmptyAlt, fixed once by the constructor.
 */
package app.flow;

public final class ValueBoxThird implements IntRect {
	public final EmptyAlt inner;

	public ValueBoxThird(EmptyAlt inner) {
		this.inner = inner;
	}
}
