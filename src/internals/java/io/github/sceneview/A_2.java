/*
 * Stores the arguments for one of two SceneScope bodies and runs it as an Action. The text
 * constructor sets r to 0, so invoke calls h0; the sphere constructor sets r to 1, so invoke calls
 * k0. The Object fields M through P hold different types depending on the constructor, and invoke
 * casts them back.
 */
package io.github.sceneview;

import android.graphics.Typeface;

import com.google.android.filament.MaterialInstance;

import dev.romainguy.kotlin.math.Float3;

import io.github.sceneview.node.SphereNode;
import io.github.sceneview.node.TextNode;

import runtime.Callback;

import functions.Action;

public final class A_2 implements Action {

	// Selects which SceneScope lambda body this instance runs.
	public final int r;
	public final float v;
	public final Float3 A;
	public final int B;
	public final int G;
	public final Object M;
	public final Object N;
	public final Object O;
	public final Object P;

	public A_2(float radius, Float3 position, int segments, int rings, Callback scale, SphereNode label, MaterialInstance material, Callback node) {
		r = 1;
		this.v = radius;
		A = position;
		B = segments;
		G = rings;

		M = scale;
		N = label;
		O = material;
		P = node;
	}

	/**
	 * Field order differs from parameter order here. A takes the seventh argument (a Float3) and P
	 * the eighth, matching the positions where h0 expects them.
	 */
	public A_2(TextNode node, String label, float radius, int segments, int rings, Typeface material, Float3 position, Float3 scale) {
		r = 0;
		M = node;
		N = label;
		this.v = radius;
		B = segments;
		G = rings;
		O = material;
		A = position;
		P = scale;
	}

	@Override
	public final Object invoke() {
		switch (r) {
			case 0: {
				int rings = G;
				Typeface material = (Typeface) O;
				return SceneScope.h0((TextNode) M, (String) N, v, B, rings, material, A, (Float3) P);
			}
			default: {
				Callback state = (Callback) M;
				SphereNode sphereNode = (SphereNode) N;
				return SceneScope.k0(v, A, B, G, state, sphereNode, (MaterialInstance) O, (Callback) P);
			}
		}
	}
}
