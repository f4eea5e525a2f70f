/*
 * Captures sixteen values: a SceneScope, three Lists, vectors, a MaterialInstance, two callbacks
 * and three ints. When invoked as a BinaryFunction, it hands them to SceneScope.F in declaration
 * order, followed by the two call arguments cast to InitMaskCoroutine and Integer.
 */
package io.github.sceneview;

import com.google.android.filament.MaterialInstance;

import dev.romainguy.kotlin.math.Float2;
import dev.romainguy.kotlin.math.Float3;
import dev.romainguy.kotlin.math.Float4;

import java.util.List;

import runtime.InitMaskCoroutine;

import functions.BinaryFunction;
import functions.SelectCallback;
import functions.TernaryFunction;

public final class I_2 implements BinaryFunction {

	public final SceneScope r;
	/**
	 * The lists are kept as the same references, not copies, so changes made through those
	 * references before invoke are what F sees.
	 */
	public final List v;
	public final List A;
	public final List B;
	public final Float3 G;
	public final Float2 M;
	public final Float4 N;
	public final MaterialInstance O;
	public final Float3 P;
	public final Float3 Q;
	public final Float3 R;
	public final SelectCallback S;
	public final TernaryFunction T;
	public final int U;
	public final int V;
	public final int W;

	public I_2(SceneScope scope, List points, List normals, List uvs, Float3 position, Float2 uv,
			Float4 color, MaterialInstance materialInstance, Float3 start, Float3 end,
			Float3 normal, SelectCallback onUpdate, TernaryFunction onFrame, int flags, int widthIndex, int heightIndex) {
		this.r = scope;
		this.v = points;
		this.A = normals;
		this.B = uvs;
		this.G = position;
		this.M = uv;
		this.N = color;
		this.O = materialInstance;
		this.P = start;
		this.Q = end;
		this.R = normal;
		this.S = onUpdate;
		this.T = onFrame;
		this.U = flags;
		this.V = widthIndex;
		this.W = heightIndex;

	}

	@Override
	public final Object invoke(Object $changed, Object $default) {
		// A wrong type for either call argument throws ClassCastException before F runs.
		return SceneScope.F(this.r, this.v, this.A, this.B, this.G, this.M,
				this.N, this.O, this.P, this.Q, this.R, this.S,
				this.T, this.U, this.V, this.W, (InitMaskCoroutine) $changed, (Integer) $default);
	}
}
