/*
 * Base type whose getOrThrow either returns a value or throws a CutoutState.
 */
package result;

import cutout.CutoutState;

public abstract class Result {
	public abstract Object getOrThrow() throws CutoutState;
}
