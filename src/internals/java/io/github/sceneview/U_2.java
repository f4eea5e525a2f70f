/*
 * Action holding twelve values for one of two SceneScope geometry bodies. With r 0 it casts T to
 * TorusNode and calls SceneScope.C; with any other r it casts T to CapsuleNode and calls
 * SceneScope.k. Both calls take the same argument order, so one constructor serves both and only
 * the final int chooses the branch.
 */
package io.github.sceneview;

import com.google.android.filament.MaterialInstance;

import dev.romainguy.kotlin.math.Float3;

import io.github.sceneview.node.CapsuleNode;
import io.github.sceneview.node.GeometryNode;
import io.github.sceneview.node.TorusNode;

import runtime.Callback;

import functions.Action;

public final class U_2 implements Action {

	// Selects which SceneScope lambda body this instance runs.
	public final int r;
	public final float v;
	public final float A;
	public final Float3 B;
	public final int G;
	public final int M;
	public final Callback N;
	/**
	 * Declared as GeometryNode so either node subtype fits. A node that does not match r makes the
	 * cast in invoke throw ClassCastException.
	 */
	public final GeometryNode T;
	public final MaterialInstance O;
	public final Callback P;
	public final Float3 Q;
	public final Float3 R;
	public final Float3 S;

	public U_2(float radius, float height, Float3 position, int segments, int rings,
			Callback scope, GeometryNode geometryNode, MaterialInstance materialInstance,
			Callback onFrame, Float3 normal, Float3 start, Float3 end, int kind) {
		this.r = kind;

		this.v = radius;
		this.A = height;
		this.B = position;
		this.G = segments;
		this.M = rings;

		this.N = scope;
		this.T = geometryNode;
		this.O = materialInstance;
		this.P = onFrame;

		this.Q = normal;
		this.R = start;
		this.S = end;
	}

	@Override
	public final Object invoke() {
		// Fields are copied into locals before the switch because both branches pass them in the
		// same positions.
		int kind = this.r;
		Callback onFrame = this.P;
		Float3 normal = this.Q;
		float radius = this.v;
		float height = this.A;
		Float3 position = this.B;
		int segments = this.G;
		int rings = this.M;
		Callback scope = this.N;
		switch (kind) {
			case 0: {
				TorusNode torusNode = (TorusNode) this.T;
				return SceneScope.C(radius, height, position, segments, rings, scope, torusNode,
						this.O, onFrame, normal, this.R, this.S);
			}
			default: {
				CapsuleNode capsuleNode = (CapsuleNode) this.T;
				return SceneScope.k(radius, height, position, segments, rings, scope,
						capsuleNode, this.O, onFrame, normal, this.R, this.S);
			}
		}
	}
}
