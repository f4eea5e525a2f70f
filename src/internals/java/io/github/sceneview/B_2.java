/*
 * Captures sixteen values when built. When invoked as a BinaryFunction, it passes them to
 * SceneScope.x0 in the order the constructor received them, followed by the two call arguments.
 */
package io.github.sceneview;

import android.graphics.Typeface;

import dev.romainguy.kotlin.math.Float3;

import runtime.InitMaskCoroutine;

import functions.Action;
import functions.BinaryFunction;
import functions.SelectCallback;
import functions.TernaryFunction;

public final class B_2 implements BinaryFunction {

	public final SceneScope r;
	public final String v;
	public final float A;
	public final int B;
	public final int G;
	public final Typeface M;
	public final float N;
	public final float O;
	public final Float3 P;
	public final Float3 Q;
	public final Action R;
	public final SelectCallback S;
	public final TernaryFunction T;
	public final int U;
	public final int V;
	public final int W;

	/**
	 * Assigns each argument to its field with no checks, so nulls and any int values reach x0
	 * exactly as given.
	 */
	public B_2(SceneScope scope, String text, float textSize, int alignment, int flags, Typeface typeface, float lineSpacing, float shadowRadius, Float3 position, Float3 rotation, Action onUpdate, SelectCallback onFrame, TernaryFunction onTouch, int colorIndex, int widthIndex, int heightIndex) {
		this.r = scope;
		this.v = text;
		this.A = textSize;
		this.B = alignment;
		this.G = flags;
		this.M = typeface;
		this.N = lineSpacing;
		this.O = shadowRadius;
		this.P = position;
		this.Q = rotation;
		this.R = onUpdate;
		this.S = onFrame;
		this.T = onTouch;
		this.U = colorIndex;
		this.V = widthIndex;
		this.W = heightIndex;

	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		// The first call argument must be an InitMaskCoroutine and the second an Integer or null.
		// Any other type throws ClassCastException before x0 runs.
		return SceneScope.x0(this.r, this.v, this.A, this.B, this.G,
				this.M, this.N, this.O, this.P, this.Q,
				this.R, this.S, this.T, this.U, this.V,
				this.W, (InitMaskCoroutine) composer, (Integer) changed);
	}
}
