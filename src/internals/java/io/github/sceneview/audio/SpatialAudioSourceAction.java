/*
 * Holds the audio settings for a spatial audio node and hands them to
 * SpatialAudioNodeKt.spatialAudioNodeContent through the three-argument invoke. The caller
 * supplies a NodeScope, a content object and an integer mask. The stored values are fixed at
 * construction and read on every call, so one instance can be invoked repeatedly with different
 * scopes.
 */
package io.github.sceneview.audio;

import A3.c_2;
import A3.f_2;

import dev.romainguy.kotlin.math.Float3;

import io.github.sceneview.NodeScope;

import s0.l_2;

public final class SpatialAudioSourceAction implements f_2 {
    public final AudioSource source;
    public final c_2 transform;
    public final AudioFalloff falloff;
    public final boolean looping;
    public final float minDistance;
    public final float maxDistance;
    public final Float3 position;
    public final boolean muted;
    public final f_2 nodeAction;

    public SpatialAudioSourceAction(AudioSource source, c_2 transform, AudioFalloff falloff, boolean looping, float minDistance, float maxDistance, Float3 position, boolean muted, f_2 nodeAction) {
        this.source = source;
        this.transform = transform;
        this.falloff = falloff;
        this.looping = looping;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.position = position;
        this.muted = muted;
        this.nodeAction = nodeAction;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // The scope, content and mask come from the caller and are placed after nodeAction. A null
        // mask throws on unboxing.
        NodeScope scope = (NodeScope) p0;
        l_2 content = (l_2) p1;
        int mask = (Integer) p2;
        // Fields are forwarded in constructor order, where transform sits second, unlike in
        // SpatialAudioNodeAction.
        return SpatialAudioNodeKt.spatialAudioNodeContent(source, transform, falloff, looping, minDistance, maxDistance, position, muted, nodeAction, scope, content, mask);
    }
}
