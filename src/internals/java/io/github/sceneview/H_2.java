/*
 * SelectCallback that passes a captured SphereNode, a Float3 and the FrameInfo it receives to
 * SceneScope.b, j0 or V. The target is chosen by r being 0, 1 or any other value.
 */
package io.github.sceneview;

import dev.romainguy.kotlin.math.Float3;

import io.github.sceneview.node.SphereNode;

import runtime.FrameInfo;

import functions.SelectCallback;

public final class H_2 implements SelectCallback {

	// Selects which SceneScope lambda body this instance runs.
	public final int r;
	public final SphereNode v;
	public final Float3 A;

	public H_2(SphereNode sphereNode, Float3 position, int kind) {
		this.r = kind;
		this.v = sphereNode;
		this.A = position;
	}

	@Override
	public final Object invoke(Object p1) {
		int kind = this.r;
		switch (kind) {
			case 0: {
				Float3 position = this.A;
				return SceneScope.b(v, position, (FrameInfo) p1);
			}
			case 1: {
				Float3 position = this.A;
				return SceneScope.j0(v, position, (FrameInfo) p1);
			}
			default: {
				Float3 position = this.A;
				return SceneScope.V(v, position, (FrameInfo) p1);
			}
		}
	}
}
