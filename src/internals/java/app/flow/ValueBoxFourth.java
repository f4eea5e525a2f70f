/*
 * Immutable IntRect wrapping one EmptyThird, fixed once by the constructor.
 */
package app.flow;

public final class ValueBoxFourth implements IntRect {
	public final EmptyThird inner;

	public ValueBoxFourth(EmptyThird inner) {
		this.inner = inner;
	}
}
