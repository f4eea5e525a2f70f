// STAND-IN for SceneView's orbit camera manipulator (io.github.sceneview:sceneview): it keeps the
// camera's home and target positions; there are no gestures.
package io.github.sceneview.gesture

import dev.romainguy.kotlin.math.Float3

class CameraManipulator(val orbitHomePosition: Float3?, val targetPosition: Float3?)
