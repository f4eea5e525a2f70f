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
 * garment's [GarmentInput] is [input], its colour and normal textures [colorTexture] and
 * [normalTexture].
 */
class ModelDispatcher(
    val input: Any?,
    val colorTexture: Any?,
    val normalTexture: Any?,
    val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            3 -> {
                val garmentInput = input as GarmentInput
                val node = p1 as ModelNode
                // Failures while styling the material are ignored
                runCatching {
                    val material = garmentInput.material
                    val materialInstances = node.materialInstances
                    // Only the first instance of the first material entry is styled. A node with
                    // no instances is left unchanged.
                    if (materialInstances.size > 0 && !materialInstances[0].isEmpty()) {
                        val instance = materialInstances[0][0]
                        val baseColorMap = colorTexture as Texture?
                        if (baseColorMap != null) {
                            instance.setTexture("baseColorMap", baseColorMap, TextureSampler())
                        }
                        val normalMap = normalTexture as Texture?
                        if (normalMap != null) {
                            instance.setTexture("normalMap", normalMap, TextureSampler())
                        }
                        // Metallic is always 0, and roughness and reflectance come from the
                        // garment's material. Textures are applied only when present.
                        instance.setMetallic(0.0f)
                        instance.setRoughness(material.roughness)
                        instance.setReflectance(material.reflectance)
                    }
                }
                return Unit
            }
            else -> throw IllegalArgumentException("No branch $kind")
        }
    }
}
