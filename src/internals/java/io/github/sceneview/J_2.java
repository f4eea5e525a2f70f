/*
 * Holds fourteen values for SceneScope.O: a scope, a float, a position, two ints, a
 * MaterialInstance, three Float3s, two callbacks and three ints. When invoked, it forwards them in
 * that order and appends the call arguments cast to InitMaskCoroutine and Integer.
 */
package io.github.sceneview;

import com.google.android.filament.MaterialInstance;

import dev.romainguy.kotlin.math.Float3;

import runtime.InitMaskCoroutine;

import functions.BinaryFunction;
import functions.SelectCallback;
import functions.TernaryFunction;

public final class J_2 implements BinaryFunction {
	public final SceneScope r;
	public final float v;
	public final Float3 A;
	public final int B;
	public final int G;
	public final MaterialInstance M;
	public final Float3 N;
	public final Float3 O;
	public final Float3 P;
	public final SelectCallback Q;
	public final TernaryFunction R;
	public final int S;
	public final int T;
	public final int U;

	public J_2(SceneScope scope, float radius, Float3 position, int segments, int rings, MaterialInstance materialInstance,
			Float3 start, Float3 end, Float3 normal, SelectCallback onUpdate, TernaryFunction onFrame,
			int flags, int widthIndex, int heightIndex) {
		this.r = scope;
		this.v = radius;
		this.A = position;
		this.B = segments;
		this.G = rings;
		this.M = materialInstance;
		this.N = start;
		this.O = end;
		this.P = normal;
		this.Q = onUpdate;
		this.R = onFrame;
		this.S = flags;
		this.T = widthIndex;
		this.U = heightIndex;

	}

	@Override
	public final Object invoke(Object $changed, Object $default) {
		// The call target is the static SceneScope.O, while this.O is a Float3 field passed as an
		// argument; the two only share a name.
		return SceneScope.O(this.r, this.v, this.A, this.B, this.G,
				this.M, this.N, this.O, this.P, this.Q,
				this.R, this.S, this.T, this.U, (InitMaskCoroutine) $changed, (Integer) $default);
	}
}
