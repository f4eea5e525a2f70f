// STAND-IN for SceneView's MaterialInstance helpers (io.github.sceneview:sceneview), with
// SceneView's parameter names.
package io.github.sceneview.material

import com.google.android.filament.MaterialInstance
import com.google.android.filament.Texture
import com.google.android.filament.TextureSampler

fun MaterialInstance.setTexture(name: String, texture: Texture, textureSampler: TextureSampler = TextureSampler()) =
    setParameter(name, texture, textureSampler)

fun MaterialInstance.setMetallic(value: Float) = setParameter("metallicFactor", value)

fun MaterialInstance.setRoughness(value: Float) = setParameter("roughnessFactor", value)

fun MaterialInstance.setReflectance(value: Float) = setParameter("reflectance", value)
