/*
 * BinaryFunction that renders either text or an image. With r 0 it calls SceneScope.t with T cast
 * to String; with any other r it calls SceneScope.e with T cast to Bitmap. The remaining captured
 * values and the two call arguments go to both targets in the same order.
 */
package io.github.sceneview;

import android.graphics.Bitmap;

import dev.romainguy.kotlin.math.Float3;

import runtime.InitMaskCoroutine;

import functions.BinaryFunction;
import functions.SelectCallback;
import functions.TernaryFunction;

public final class S_2 implements BinaryFunction {

	// Selects which SceneScope lambda body this instance runs.
	public final int r;
	public final SceneScope v;
	/**
	 * Typed Object because it holds a String for kind 0 and a Bitmap otherwise. If kind and
	 * content disagree, the cast in invoke throws ClassCastException.
	 */
	public final Object T;
	public final Float3 A;
	public final Float3 B;
	public final Float3 G;
	public final Float3 M;
	public final Float3 N;
	public final Float3 O;
	public final SelectCallback P;
	public final TernaryFunction Q;
	public final int R;
	public final int S;

	public S_2(SceneScope scope, Object content, Float3 position, Float3 size, Float3 rotation, Float3 scale, Float3 color, Float3 normal,
			SelectCallback onUpdate, TernaryFunction onFrame, int widthIndex, int heightIndex, int kind) {
		this.r = kind;
		this.v = scope;
		this.T = content;
		this.A = position;
		this.B = size;
		this.G = rotation;
		this.M = scale;
		this.N = color;
		this.O = normal;
		this.P = onUpdate;
		this.Q = onFrame;
		this.R = widthIndex;
		this.S = heightIndex;

	}

	@Override
	public final Object invoke(Object $changed, Object $default) {
		int kind = this.r;
		InitMaskCoroutine composer = (InitMaskCoroutine) $changed;
		switch (kind) {
			case 0: {
				return SceneScope.t(v, (String) T, A, B, G, M,
						N, O, P, Q, R, S, composer, (Integer) $default);
			}
			default: {
				return SceneScope.e(v, (Bitmap) T, A, B, G, M, N, O,
						P, Q, R, S, composer, (Integer) $default);
			}
		}
	}
}
