package app.ui

import app.avatar.GarmentInput
import com.google.android.filament.Texture
import com.google.android.filament.TextureSampler
import io.github.sceneview.material.setMetallic
import io.github.sceneview.material.setReflectance
import io.github.sceneview.material.setRoughness
import io.github.sceneview.material.setTexture
import io.github.sceneview.node.ModelNode

/**
 * Kind 3 sets up the material of a garment shell's node (invoked with the ModelNode): the
 * garment's [GarmentInput] is [first], its colour and normal textures [second] and [third].
 */
class ModelDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int) : (Any?) -> Any? {

    override fun invoke(time: Any?): Any? {
        when (kind) {
            3 -> {
                val style = first as GarmentInput
                val node = time as ModelNode
                // Failures while styling the material are ignored
                runCatching {
                    val model = style.garment
                    val surface = style.material
                    val materialInstances = node.materialInstances
                    // Only the first instance of the first material entry is styled. A node with
                    // no instances is left unchanged.
                    if (materialInstances.size > 0 && !materialInstances[0].isEmpty()) {
                        val instance = materialInstances[0][0]
                        val texture = second as Texture?
                        if (texture != null) {
                            instance.setTexture("baseColorMap", texture, TextureSampler())
                        }
                        val texture1 = third as Texture?
                        if (texture1 != null) {
                            instance.setTexture("normalMap", texture1, TextureSampler())
                        }
                        // Metallic is always 0, and roughness and reflectance come from the
                        // garment's material. Textures are applied only when present.
                        instance.setMetallic(0.0f)
                        instance.setRoughness(surface.roughness)
                        instance.setReflectance(surface.reflectance)
                    }
                }
                return Unit
            }
            else -> throw IllegalArgumentException("No branch $kind")
        }
    }
}
