/*
 * BinaryFunction with three constructors, each fixing r, that feeds SceneScope.s0, v0 or u with
 * the captured values plus the two call arguments. P, Q, R and S are declared loosely as Object or
 * Number so each constructor can store its own types there. invoke casts them back per branch, and
 * because only the constructor sets r, those casts line up with what was stored. Case 0 takes a
 * Bitmap and two Floats, case 1 a MediaPlayer and an Integer, and the default a LightManager.Type
 * and a Float.
 */
package io.github.sceneview;

import android.graphics.Bitmap;
import android.media.MediaPlayer;

import com.google.android.filament.LightManager;

import dev.romainguy.kotlin.math.Float3;
import dev.romainguy.kotlin.math.Float4;

import runtime.InitMaskCoroutine;

import functions.Action;
import functions.BinaryFunction;
import functions.SelectCallback;
import functions.TernaryFunction;

public final class T_2 implements BinaryFunction {

	// Selects which SceneScope lambda body this instance runs.
	public final int r;
	public final SceneScope v;
	public final Object P;
	public final Number Q;
	public final Object R;
	public final Float3 A;
	public final Float3 B;
	public final Object S;
	public final SelectCallback G;
	public final TernaryFunction M;
	public final int N;
	public final int O;

	/**
	 * Bitmap form, r = 0. R holds the second Float and S an Action, both cast back for s0.
	 */
	public T_2(SceneScope scope, Bitmap content, Float scalar, Float p1, Float3 position, Float3 size, Action lightSpecificParams, SelectCallback onUpdate, TernaryFunction onFrame, int widthIndex, int heightIndex) {
		this.r = 0;
		this.v = scope;
		this.P = content;
		this.Q = scalar;
		this.R = p1;
		this.A = position;
		this.B = size;
		this.S = lightSpecificParams;
		this.G = onUpdate;
		this.M = onFrame;
		this.N = widthIndex;
		this.O = heightIndex;

	}

	/**
	 * MediaPlayer form, r = 1. R and S both hold Float3 values for v0.
	 */
	public T_2(SceneScope scope, MediaPlayer content, Integer scalar, Float3 position, Float3 size, Float3 p1, Float3 lightSpecificParams, SelectCallback onUpdate, TernaryFunction onFrame, int widthIndex, int heightIndex) {
		this.r = 1;
		this.v = scope;
		this.P = content;
		this.Q = scalar;
		this.A = position;
		this.B = size;
		this.R = p1;
		this.S = lightSpecificParams;
		this.G = onUpdate;
		this.M = onFrame;
		this.N = widthIndex;
		this.O = heightIndex;

	}

	/**
	 * Light form, r = 2. R holds a Float4 and S a second SelectCallback, which u receives right
	 * after G, in constructor order.
	 */
	public T_2(SceneScope scope, LightManager.Type content, Float scalar, Float3 position, Float3 size, Float4 p1, SelectCallback onUpdate, SelectCallback lightSpecificParams, TernaryFunction onFrame, int widthIndex, int heightIndex) {
		this.r = 2;
		this.v = scope;
		this.P = content;
		this.Q = scalar;
		this.A = position;
		this.B = size;
		this.R = p1;
		this.G = onUpdate;
		this.S = lightSpecificParams;
		this.M = onFrame;
		this.N = widthIndex;
		this.O = heightIndex;

	}

	@Override
	public final Object invoke(Object $changed, Object $default) {
		int kind = this.r;
		InitMaskCoroutine composer = (InitMaskCoroutine) $changed;
		switch (kind) {
			case 0: {
				return SceneScope.s0(v, (Bitmap) P, (Float) Q, (Float) R, A,
						B, (Action) S, G, M, N,
						O, composer, (Integer) $default);
			}
			case 1: {
				return SceneScope.v0(v, (MediaPlayer) P, (Integer) Q, A,
						B, (Float3) R, (Float3) S, G, M,
						N, O, composer,
						(Integer) $default);
			}
			// Reached only when r is 2, since the three constructors set r to 0, 1 or 2 and
			// nothing else writes it.
			default: {
				return SceneScope.u(v, (LightManager.Type) P, (Float) Q, A,
						B, (Float4) R, G, (SelectCallback) S,
						M,
						N, O, composer,
						(Integer) $default);
			}
		}
	}
}
