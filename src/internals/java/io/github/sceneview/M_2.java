/*
 * Captures a scope, a Filament primitive type, vertex and index buffers, a bounding Box, a
 * MaterialInstance, two callbacks and two ints. When invoked as a BinaryFunction, it passes them
 * unchanged to SceneScope.R, followed by the first call argument as an InitMaskCoroutine and the
 * second as an Integer.
 */
package io.github.sceneview;

import com.google.android.filament.Box;
import com.google.android.filament.IndexBuffer;
import com.google.android.filament.MaterialInstance;
import com.google.android.filament.RenderableManager;
import com.google.android.filament.VertexBuffer;

import runtime.InitMaskCoroutine;

import functions.BinaryFunction;
import functions.SelectCallback;
import functions.TernaryFunction;

public final class M_2 implements BinaryFunction {

	public final SceneScope r;
	public final RenderableManager.PrimitiveType v;
	public final VertexBuffer A;
	public final IndexBuffer B;
	public final Box G;
	public final MaterialInstance M;
	public final SelectCallback N;
	public final TernaryFunction O;
	public final int P;
	public final int Q;

	public M_2(SceneScope scope, RenderableManager.PrimitiveType primitiveType, VertexBuffer vertexBuffer, IndexBuffer indexBuffer,
			Box bounds, MaterialInstance materialInstance, SelectCallback onUpdate, TernaryFunction onFrame, int widthIndex, int heightIndex) {
		this.r = scope;
		this.v = primitiveType;
		this.A = vertexBuffer;
		this.B = indexBuffer;
		this.G = bounds;
		this.M = materialInstance;
		this.N = onUpdate;
		this.O = onFrame;
		this.P = widthIndex;
		this.Q = heightIndex;

	}

	@Override
	public final Object invoke(Object $changed, Object $default) {
		// The buffers and box go to R as the same references; nothing here creates or releases
		// them.
		return SceneScope.R(this.r, this.v, this.A, this.B,
				this.G, this.M, this.N, this.O, this.P,
				this.Q, (InitMaskCoroutine) $changed, (Integer) $default);
	}
}
