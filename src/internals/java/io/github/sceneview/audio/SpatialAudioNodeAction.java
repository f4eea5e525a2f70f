/*
 * Captures every argument of a spatial audio node call so it can be run later through the
 * two-argument invoke. The constructor stores the scope, source, position, falloff, the looping
 * and muted flags, the distance range, transform, node action and size. invoke then adds the
 * content object and integer mask it receives and forwards all fourteen values to
 * SpatialAudioNodeKt.spatialAudioNodeComposable.
 */
package io.github.sceneview.audio;

import A3.c_2;
import A3.e_2;
import A3.f_2;

import dev.romainguy.kotlin.math.Float3;

import io.github.sceneview.SceneScope;

import s0.l_2;

public final class SpatialAudioNodeAction implements e_2 {
    public final SceneScope scope;
    public final AudioSource source;
    public final Float3 position;
    public final AudioFalloff falloff;
    public final boolean looping;
    public final boolean muted;
    public final float minDistance;
    public final float maxDistance;
    public final c_2 transform;
    public final f_2 nodeAction;
    public final int width;
    public final int height;

    /**
     * Each argument is stored as given, with no checks, so null references or a minDistance above
     * maxDistance pass straight through to the forwarded call.
     */
    public SpatialAudioNodeAction(SceneScope scope, AudioSource source, Float3 position, AudioFalloff falloff, boolean looping, boolean muted, float minDistance, float maxDistance, c_2 transform, f_2 nodeAction, int width, int height) {
        this.scope = scope;
        this.source = source;
        this.position = position;
        this.falloff = falloff;
        this.looping = looping;
        this.muted = muted;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.transform = transform;
        this.nodeAction = nodeAction;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The casts expect an l_2 first and an Integer second; other types throw
        // ClassCastException, and a null second argument throws NullPointerException when unboxed.
        l_2 content = (l_2) p0;
        int mask = (Integer) p1;
        // The fields go out in their declared order, with content and mask appended last.
        return SpatialAudioNodeKt.spatialAudioNodeComposable(scope, source, position, falloff, looping, muted, minDistance, maxDistance, transform, nodeAction, width, height, content, mask);
    }
}
