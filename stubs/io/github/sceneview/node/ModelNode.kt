// STAND-IN for SceneView's ModelNode (io.github.sceneview:sceneview): it draws nothing and keeps
// its model, transform (rotation in degrees, as SceneView's) and the model's material instances.
package io.github.sceneview.node

import com.google.android.filament.MaterialInstance
import dev.romainguy.kotlin.math.Float3
import io.github.sceneview.model.ModelInstance

class ModelNode(
    val modelInstance: ModelInstance,
    val autoAnimate: Boolean = true,
    val scaleToUnits: Float? = null,
    val centerOrigin: Float3? = null,
) {
    var position = Float3(0f, 0f, 0f)
    var rotation = Float3(0f, 0f, 0f)
    var scale = Float3(1f, 1f, 1f)
    var isVisible = true
    var isEditable = false

    /** One list per renderable; the stand-in's models have one renderable. */
    val materialInstances: List<List<MaterialInstance>> = listOf(modelInstance.materialInstances.toList())
}
