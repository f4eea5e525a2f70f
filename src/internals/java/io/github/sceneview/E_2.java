/*
 * BinaryFunction that forwards eleven captured values plus its two call arguments. The target is
 * SceneScope.g when r is 0 and SceneScope.z0 otherwise. Both targets take the same argument list,
 * so one constructor serves both; the call arguments are cast to InitMaskCoroutine and Integer.
 */
package io.github.sceneview;

import com.google.android.filament.MaterialInstance;

import dev.romainguy.kotlin.math.Float3;

import runtime.InitMaskCoroutine;

import functions.BinaryFunction;
import functions.SelectCallback;
import functions.TernaryFunction;

public final class E_2 implements BinaryFunction {

	// Selects which SceneScope lambda body this instance runs.
	public final int r;
	public final SceneScope v;
	public final Float3 A;
	public final Float3 B;
	public final MaterialInstance G;
	public final Float3 M;
	public final Float3 N;
	public final Float3 O;
	public final SelectCallback P;
	public final TernaryFunction Q;
	public final int R;
	public final int S;

	public E_2(SceneScope scope, Float3 position, Float3 size, MaterialInstance materialInstance,
			Float3 color, Float3 rotation, Float3 scale, SelectCallback onUpdate, TernaryFunction onFrame,
			int widthIndex, int heightIndex, int kind) {
		// kind is the last parameter and only selects the branch. Any value other than 0,
		// including a negative one, picks z0.
		this.r = kind;
		this.v = scope;
		this.A = position;
		this.B = size;
		this.G = materialInstance;
		this.M = color;
		this.N = rotation;
		this.O = scale;
		this.P = onUpdate;
		this.Q = onFrame;
		this.R = widthIndex;
		this.S = heightIndex;
	}

	@Override
	public final Object invoke(Object $changed, Object $default) {
		int kind = this.r;
		// The cast runs before the switch, so a wrong first argument throws ClassCastException
		// whichever branch r picks.
		InitMaskCoroutine composer = (InitMaskCoroutine) $changed;
		switch (kind) {
			case 0: {
				return SceneScope.g(this.v, this.A, this.B, this.G,
						this.M, this.N, this.O, this.P, this.Q,
						this.R, this.S, composer, (Integer) $default);
			}
			default: {
				return SceneScope.z0(this.v, this.A, this.B, this.G,
						this.M, this.N, this.O, this.P, this.Q,
						this.R, this.S, composer, (Integer) $default);
			}
		}
	}
}
