// STAND-IN for SceneView's ModelLoader (io.github.sceneview:sceneview): it reads the asset as the
// real loader does (a missing one throws) and checks that it is a glTF binary, but parses nothing:
// each model gets one lit material with the glTF material's usual parameters.
package io.github.sceneview.loaders

import android.content.Context
import com.google.android.filament.Engine
import com.google.android.filament.Material
import com.google.android.filament.MaterialInstance
import io.github.sceneview.model.ModelInstance

class ModelLoader(val engine: Engine, val context: Context) {
    fun createModelInstance(assetFileLocation: String): ModelInstance {
        val bytes = context.assets.open(assetFileLocation).use { it.readBytes() }
        require(bytes.size >= 12 && String(bytes, 0, 4, Charsets.US_ASCII) == "glTF") { "$assetFileLocation is not a glTF binary" }
        val material = Material("baseColorFactor", "baseColorMap", "normalMap", "metallicFactor", "roughnessFactor", "reflectance")
        return ModelInstance(assetFileLocation, arrayOf(MaterialInstance(material)))
    }
}
