/*
 * Action holding nine values plus the selector r, which comes from the last constructor argument.
 * invoke calls SceneScope.u0 when r is 0 and SceneScope.P for any other value. Both calls take the
 * same argument order. The only difference is that Q is cast to CubeNode for u0 and to LineNode
 * for P.
 */
package io.github.sceneview;

import com.google.android.filament.MaterialInstance;

import dev.romainguy.kotlin.math.Float3;

import io.github.sceneview.node.CubeNode;
import io.github.sceneview.node.GeometryNode;
import io.github.sceneview.node.LineNode;

import runtime.Callback;

import functions.Action;

public final class D_2 implements Action {

	// Selects which SceneScope lambda body this instance runs.
	public final int r;
	public final Float3 v;
	public final Float3 A;
	public final Callback B;
	/**
	 * Declared as GeometryNode so one field serves both branches. A node whose subtype does not
	 * match r makes the cast in invoke throw ClassCastException.
	 */
	public final GeometryNode Q;
	public final MaterialInstance G;
	public final Callback M;
	public final Float3 N;
	public final Float3 O;
	public final Float3 P;

	public D_2(Float3 position, Float3 size, Callback onUpdate, GeometryNode geometryNode, MaterialInstance materialInstance,
			Callback onFrame, Float3 normal, Float3 start, Float3 end, int kind) {
		this.r = kind;
		this.v = position;
		this.A = size;
		this.B = onUpdate;
		this.Q = geometryNode;
		this.G = materialInstance;
		this.M = onFrame;
		this.N = normal;
		this.O = start;
		this.P = end;
	}

	@Override
	public final Object invoke() {
		int kind = this.r;
		Callback onFrame = this.M;
		Float3 normal = this.N;
		Float3 position = this.v;
		Float3 size = this.A;
		Callback onUpdate = this.B;
		switch (kind) {
			case 0: {
				CubeNode cubeNode = (CubeNode) this.Q;
				return SceneScope.u0(position, size, onUpdate, cubeNode, this.G, onFrame, normal, O, P);
			}
			default: {
				LineNode lineNode = (LineNode) this.Q;
				return SceneScope.P(position, size, onUpdate, lineNode, this.G, onFrame, normal, O, P);
			}
		}
	}
}
