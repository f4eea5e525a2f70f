/*
 * Has no members, and its private constructor blocks instantiation from other classes.
 */
package io.github.sceneview;

public final class R_2 {
	private R_2() {}
}
