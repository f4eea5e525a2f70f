/*
 * Immutable IntRect wrapping one EmptyValue, fixed by the constructor and never reassigned.
 */
package app.flow;

public final class ValueBox implements IntRect {
	public final EmptyValue inner;

	public ValueBox(EmptyValue inner) {
		this.inner = inner;
	}
}
