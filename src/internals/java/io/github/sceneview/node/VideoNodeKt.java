/*
 * Computes a video's display size as a unit-length vector built from its pixel dimensions.
 */
package io.github.sceneview.node;

import android.media.MediaPlayer;

import dev.romainguy.kotlin.math.Float3;
import dev.romainguy.kotlin.math.VectorKt;

public final class VideoNodeKt {
    static final Float3 videoNaturalSize(MediaPlayer player) {
        final int width = player.getVideoWidth();
        final int height = player.getVideoHeight();
        // A 1920x1080 video gives about (0.872, 0.490, 0). A zero or unknown size falls back to
        // (1, 0.5625, 0), which is not scaled to unit length.
        return width > 0 && height > 0
                ? VectorKt.normalize(new Float3((float) width, (float) height, 0.0F, 4, null))
                : new Float3(1.0F, 0.5625F, 0.0F, 4, null);
    }
}
