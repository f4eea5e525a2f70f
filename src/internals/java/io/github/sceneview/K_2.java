/*
 * Action over an ImageNode and three Float3 values. It calls SceneScope.m when r is 0 and
 * SceneScope.p for any other r, passing the four captured values in field order each time.
 */
package io.github.sceneview;

import dev.romainguy.kotlin.math.Float3;

import io.github.sceneview.node.ImageNode;

import functions.Action;

public final class K_2 implements Action {

	// Selects which SceneScope lambda body this instance runs.
	public final int r;
	public final ImageNode v;
	public final Float3 A;
	public final Float3 B;
	public final Float3 G;

	public K_2(ImageNode imageNode,
			Float3 position, Float3 size, Float3 rotation, int kind) {
		this.r = kind;
		this.v = imageNode;
		this.A = position;
		this.B = size;
		this.G = rotation;
	}

	@Override
	public final Object invoke() {
		int kind = this.r;
		switch (kind) {
			case 0: {
				return SceneScope.m(v, A, B, G);
			}
			default: {
				return SceneScope.p(v, A, B, G);
			}
		}
	}
}
