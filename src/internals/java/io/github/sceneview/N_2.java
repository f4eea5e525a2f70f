/*
 * SelectCallback that passes a captured Node, a Float3 and the FrameInfo it receives to
 * SceneScope.w0, n0 or K0. The target is chosen by r being 0, 1 or any other value.
 */
package io.github.sceneview;

import dev.romainguy.kotlin.math.Float3;

import io.github.sceneview.node.Node;

import runtime.FrameInfo;

import functions.SelectCallback;

public final class N_2 implements SelectCallback {

	// Selects which SceneScope lambda body this instance runs.
	public final int r;
	public final Node v;
	public final Float3 A;

	public N_2(Node node, Float3 position, int kind) {
		this.r = kind;
		this.v = node;
		this.A = position;
	}

	@Override
	public final Object invoke(Object p1) {
		// Each branch casts its argument to FrameInfo, so another type throws ClassCastException.
		int kind = this.r;
		switch (kind) {
			case 0: {
				Float3 position = this.A;
				return SceneScope.w0(v, position, (FrameInfo) p1);
			}
			case 1: {
				Float3 position = this.A;
				return SceneScope.n0(v, position, (FrameInfo) p1);
			}
			default: {
				Float3 position = this.A;
				return SceneScope.K0(v, position, (FrameInfo) p1);
			}
		}
	}
}
