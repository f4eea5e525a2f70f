/*
 * BinaryFunction holding a scope, two callbacks and two ints. It calls SceneScope.x when r is 0
 * and SceneScope.b0 otherwise, each time appending the call arguments cast to InitMaskCoroutine
 * and Integer.
 */
package io.github.sceneview;

import runtime.InitMaskCoroutine;

import functions.BinaryFunction;
import functions.SelectCallback;
import functions.TernaryFunction;

public final class Q_2 implements BinaryFunction {

	// Selects which SceneScope lambda body this instance runs.
	public final int r;
	public final SceneScope v;
	public final SelectCallback A;
	public final TernaryFunction B;
	public final int G;
	public final int M;

	public Q_2(SceneScope scope, SelectCallback onUpdate, TernaryFunction onFrame, int widthIndex, int heightIndex, int kind) {
		// kind only chooses the branch and is not forwarded to either target.
		this.r = kind;
		this.v = scope;
		this.A = onUpdate;
		this.B = onFrame;
		this.G = widthIndex;
		this.M = heightIndex;

	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		int kind = this.r;
		switch (kind) {
			case 0: {
				return SceneScope.x(this.v, this.A, this.B, this.G,
						this.M, (InitMaskCoroutine) composer, (Integer) changed);
			}
			default: {
				return SceneScope.b0(this.v, this.A, this.B, this.G,
						this.M, (InitMaskCoroutine) composer, (Integer) changed);
			}
		}
	}
}
