package io.github.sceneview.audio;

import s0.a1_2;

/**
 * Playback controls for an audio resource.
 */
public interface AudioController {
    /**
     * None of these return a result; read playback state back through isPlaying.
     */
    void play();

    void pause();

    void stop();

    /**
     * Seeks to the given position.
     */
    void seekTo(long position);

    /**
     * Returns a value telling whether the audio resource is currently playing.
     */
    a1_2 isPlaying();
}
