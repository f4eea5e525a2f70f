// STAND-IN for SceneView's Environment (io.github.sceneview:sceneview): no light or skybox, only
// whether the background is opaque.
package io.github.sceneview.environment

class Environment(val isOpaque: Boolean)
