/*
 * Immutable IntRect wrapping one EmptyValue, with the same shape as ValueBox.
 */
package app.flow;

public final class ValueBoxAlt implements IntRect {
	public final EmptyValue inner;

	public ValueBoxAlt(EmptyValue inner) {
		this.inner = inner;
	}
}
