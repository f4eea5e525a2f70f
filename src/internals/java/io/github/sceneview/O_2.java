/*
 * SelectCallback that casts its argument to FrameInfo before branching, then calls SceneScope.E
 * when r is 0 and SceneScope.G otherwise. Both calls receive the captured Node and boolean.
 */
package io.github.sceneview;

import io.github.sceneview.node.Node;

import runtime.FrameInfo;

import functions.SelectCallback;

public final class O_2 implements SelectCallback {

	// Selects which SceneScope lambda body this instance runs.
	public final int r;
	public final Node v;
	public final boolean A;

	public O_2(Node node, boolean enabled, int kind) {
		this.r = kind;
		this.v = node;
		this.A = enabled;
	}

	@Override
	public final Object invoke(Object p1) {
		int kind = this.r;
		FrameInfo frameInfo = (FrameInfo) p1;
		switch (kind) {
			case 0: {
				return SceneScope.E(v, this.A, frameInfo);
			}
			default: {
				return SceneScope.G(v, this.A, frameInfo);
			}
		}
	}
}
