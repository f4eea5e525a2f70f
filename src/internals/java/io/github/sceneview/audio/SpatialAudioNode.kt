/*
 * Places a spatial audio player in the scene graph and feeds the listener pose to
 * SpatialAudioEngine. SpatialAudioNode builds one SpatialAudioPlayer per source, pushes the
 * current parameters on each recomposition, registers it while in composition and destroys it on
 * leave. setSpatialAudioListenerPose normalizes forward, derives a right vector and hands the pose
 * to the engine.
 */
package io.github.sceneview.audio

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.length
import dev.romainguy.kotlin.math.normalize
import io.github.sceneview.NodeScope
import io.github.sceneview.SceneScope

@Composable
public fun SceneScope.AudioListener(source: AudioListenerSource = AudioListenerSource.Camera) {
    // Keyed on source, so the check and any warning run once per distinct source, not on every
    // recomposition.
    remember(source) {
        when (source) {
            is AudioListenerSource.Camera -> Unit
            // Anchor-based listeners are not supported yet; the camera pose stays in use.
            is AudioListenerSource.Anchor -> Log.w(
                "SpatialAudio",
                "Anchor listener \u2014 phase 2 (#1900) \u2014 falling back to camera"
            )
        }
    }
}

@Composable
public fun SceneScope.SpatialAudioNode(
    source: AudioSource,
    position: Float3 = Float3(0.0f),
    falloff: AudioFalloff = AudioFalloff.Inverse(1.0f, 100.0f),
    loop: Boolean = false,
    autoPlay: Boolean = true,
    baseVolume: Float = 1.0f,
    pitch: Float = 1.0f,
    onController: (AudioController) -> Unit = {},
    content: (@Composable NodeScope.() -> Unit)? = null,
) {
    Node(position = position) {
        // A new player is created whenever the source changes.
        val player = remember(source) {
            // The other arguments here are only initial values; later changes reach the player
            // through the SideEffect below.
            SpatialAudioPlayer(source, falloff, loop, baseVolume, pitch)
        }
        val controller = remember(player) { PlayerController(player) }

        // Runs after every successful recomposition, so the same controller may be delivered
        // repeatedly.
        SideEffect { onController(controller) }

        // Keep the player in sync with the current parameters on every recomposition.
        SideEffect {
            player.falloff = falloff
            player.loop = loop
            player.baseVolume = baseVolume
            player.pitch = pitch
            player.setSourcePosition(position)
        }

        // Keyed on player: a source change destroys the old player before the new one registers.
        // autoPlay is read only when the effect starts.
        DisposableEffect(player) {
            SpatialAudioEngine.register(player)
            if (autoPlay) {
                player.play()
            }
            onDispose {
                player.destroy()
            }
        }

        content?.let { it() }
    }
}

public fun setSpatialAudioListenerPose(position: Float3, forward: Float3, up: Float3) {
    val direction = Float3(forward.x, forward.y, forward.z)
    // Fall back to looking down -Z when the forward vector is degenerate.
    val normalizedForward = if (length(direction) > 0.0001f) {
        val normalized = normalize(direction)
        Float3(normalized.x, normalized.y, normalized.z)
    } else {
        Float3(z = -1.0f)
    }
    val right = rightFromForwardUp(normalizedForward, up)
    SpatialAudioEngine.setListenerPose(position, normalizedForward, right)
}
