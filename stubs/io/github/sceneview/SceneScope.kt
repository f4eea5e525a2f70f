// STAND-IN for SceneView's SceneScope (io.github.sceneview:sceneview): only the members the app
// calls. Its ModelNode creates the node, runs `apply` once, keeps position/rotation/scale up to
// date, as SceneView does, and lists the node in [modelNodes] while it is composed.
package io.github.sceneview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import com.google.android.filament.Engine
import dev.romainguy.kotlin.math.Float3
import io.github.sceneview.environment.Environment
import io.github.sceneview.gesture.CameraManipulator
import io.github.sceneview.loaders.ModelLoader
import io.github.sceneview.model.ModelInstance
import io.github.sceneview.node.LightNode
import io.github.sceneview.node.ModelNode as ModelNodeImpl

class SceneScope(val engine: Engine, val modelLoader: ModelLoader) {
    /** Stand-in only: the model nodes composed in this scene now, in the order they entered. */
    val modelNodes = mutableListOf<ModelNodeImpl>()

    /** Stand-in only: what the SceneView was given. */
    var environment: Environment? = null
    var mainLightNode: LightNode? = null
    var fillLightNode: LightNode? = null
    var cameraManipulator: CameraManipulator? = null

    @Composable
    fun ModelNode(
        modelInstance: ModelInstance,
        autoAnimate: Boolean = true,
        animationName: String? = null,
        animationLoop: Boolean = true,
        animationSpeed: Float = 1f,
        scaleToUnits: Float? = null,
        centerOrigin: Float3? = null,
        position: Float3 = Float3(0f, 0f, 0f),
        rotation: Float3 = Float3(0f, 0f, 0f),
        scale: Float3 = Float3(1f, 1f, 1f),
        isVisible: Boolean = true,
        isEditable: Boolean = false,
        apply: ModelNodeImpl.() -> Unit = {},
    ) {
        val node = remember(engine, modelInstance) {
            ModelNodeImpl(modelInstance, autoAnimate, scaleToUnits, centerOrigin).apply {
                this.position = position
                this.rotation = rotation
                this.scale = scale
                this.isVisible = isVisible
                this.isEditable = isEditable
                apply()
            }
        }
        SideEffect {
            node.position = position
            node.rotation = rotation
            node.scale = scale
            node.isVisible = isVisible
            node.isEditable = isEditable
        }
        DisposableEffect(node) {
            modelNodes += node
            onDispose { modelNodes -= node }
        }
    }
}
