/*
 * Result that holds a CutoutState. getOrThrow throws that cause instead of returning, and
 * equality, hash code and text all derive from it.
 */
package result;

import cutout.CutoutState;

public final class Failure extends Result {

	public final CutoutState cause;

	/**
	 * No null check. With a null cause, getOrThrow, hashCode and equals against a different
	 * Failure all end in NullPointerException.
	 */
	public Failure(CutoutState cause) {
		this.cause = cause;
	}

	@Override
	public final Object getOrThrow() throws CutoutState {
		CutoutState ex = this.cause;
		throw ex;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		return (other instanceof Failure) && this.cause.equals(((Failure) other).cause);
	}

	@Override
	public final int hashCode() {
		return this.cause.hashCode();
	}

	@Override
	public final String toString() {
		return "[Failure: " + this.cause + ']';
	}
}
