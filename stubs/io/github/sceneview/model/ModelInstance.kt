// STAND-IN for SceneView's ModelInstance alias (io.github.sceneview:sceneview).
package io.github.sceneview.model

typealias ModelInstance = com.google.android.filament.gltfio.FilamentInstance
