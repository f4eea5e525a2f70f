// STAND-IN for kotlin-math's Float3 (dev.romainguy:kotlin-math), which this build cannot fetch:
// only what the app and the SceneView stand-in use.
package dev.romainguy.kotlin.math

data class Float3(var x: Float = 0.0f, var y: Float = 0.0f, var z: Float = 0.0f)
