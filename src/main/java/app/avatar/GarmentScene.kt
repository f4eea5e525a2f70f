/*
 * Builds a SceneView scene holding one body model chosen by avatar id plus one model node per
 * garment, and turns garment bitmaps into Filament textures bound to those nodes. GarmentModelView
 * owns the engine, lights, environment and orbit camera, and inside the scene scope it calls
 * GarmentNode for each garment, which loads that garment's glb through the scope's modelLoader.
 * createTexture uploads a bitmap to the shared engine. A texture lives as long as the composition
 * holds it: it is created with its garment's model instance and destroyed through a
 * DisposableEffect when it is replaced or leaves the composition.
 */
package app.avatar

import android.graphics.Bitmap

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.google.android.filament.Engine
import com.google.android.filament.Texture
import com.google.android.filament.TextureSampler

import app.ui.ModelDispatcher

import dev.romainguy.kotlin.math.Float3

import io.github.sceneview.SceneScope
import io.github.sceneview.SceneView
import io.github.sceneview.createEnvironment
import io.github.sceneview.rememberCameraManipulator
import io.github.sceneview.rememberEngine
import io.github.sceneview.rememberFillLightNode
import io.github.sceneview.rememberMainLightNode

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Renders the selected body model together with its garments in a Filament scene
 * via SceneView. [avatarId] picks the body `.glb` from [BodyPresets].
 */
@Composable
fun GarmentModelView(
    modifier: Modifier,
    avatarId: String,
    garments: List<GarmentInput>,
) {
    // One engine is kept across recompositions, and every garment texture is created on it, so
    // destroying a texture needs this same engine.
    val engine = rememberEngine()
    val mainLightNode = rememberMainLightNode(engine)
    // The camera starts 3 units in front of the origin at height 0.9 and orbits around a target at
    // that same height.
    val manipulator = rememberCameraManipulator(
        orbitHomePosition = Float3(0f, 0.9f, 3f),
        targetPosition = Float3(0f, 0.9f, 0f),
    )

    // An unknown avatar gives a null preset, which falls back to the default body model.
    val preset = remember(avatarId) { BodyPresets.bodies[avatarId] }
    val activeModelSource = preset?.glbPath ?: "models/bodies/ava.glb"
    // Keyed on the engine, so the environment is rebuilt only when a new engine instance appears.
    val environment = remember(engine) { createEnvironment(engine, isOpaque = false) }
    val fillLightNode = rememberFillLightNode(engine) { castShadows(false) }

    SceneView(
        modifier = modifier,
        mainLightNode = mainLightNode,
        fillLightNode = fillLightNode,
        environment = environment,
        engine = engine,
        cameraManipulator = manipulator,
    ) {
        // Keyed on the asset path, so the body reloads only when the avatar changes; a failed load
        // is turned into null and the body is skipped without throwing out of composition.
        val bodyInstance = remember(activeModelSource) {
            runCatching { modelLoader.createModelInstance(activeModelSource) }.getOrNull()
        }
        bodyInstance?.let { body ->
            ModelNode(modelInstance = body, scaleToUnits = 1.0f)
        }
        // Each garment gets its own node, and each node keeps its own remembered model and
        // textures.
        garments.forEach { garment -> GarmentNode(engine, garment) }
    }
}

/**
 * Loads one garment model, builds optional color and normal textures, and places the model with
 * the garment's transform, binding the textures when the node is applied.
 */
@Composable
fun SceneScope.GarmentNode(
    engine: Engine,
    input: GarmentInput,
) {
    // A load failure gives null, and no node is drawn; any textures built are still created and
    // later destroyed.
    val modelInstance = remember(input.garment.glbPath) {
        runCatching { modelLoader.createModelInstance(input.garment.glbPath) }.getOrNull()
    }
    // Textures are built with the shell's model, as its node binds them once on creation, and
    // destroyed when they are replaced or leave the composition.
    val colorTexture = input.colorMap?.let { bitmap ->
        remember(modelInstance) { createTexture(engine, bitmap, isNormalMap = false) }
    }
    // Both textures are keyed only on the model instance, so a new bitmap for the same glb keeps
    // the texture built earlier.
    val normalTexture = input.normalMap?.let { bitmap ->
        remember(modelInstance) { createTexture(engine, bitmap, isNormalMap = true) }
    }
    // When either texture changes, onDispose runs for the previous pair and destroys both of them;
    // it also runs when the garment leaves the composition.
    DisposableEffect(colorTexture, normalTexture) {
        onDispose { listOfNotNull(colorTexture, normalTexture).forEach(engine::destroyTexture) }
    }
    // Only X and Z come from the transform; the garment always sits at Y = 0.
    val transform = input.transform

    modelInstance?.let { glb ->
        ModelNode(
            modelInstance = glb,
            autoAnimate = false,
            animationName = null,
            animationLoop = false,
            animationSpeed = 0f,
            scaleToUnits = 1.0f,
            centerOrigin = null,
            position = Float3(transform.positionX, 0f, transform.positionZ),
            // SceneView takes the rotation in degrees; the transform holds radians.
            rotation = Float3(0f, Math.toDegrees(transform.rotationRadians.toDouble()).toFloat(), 0f),
            scale = Float3(transform.scaleX, transform.scaleY, transform.scaleZ), // non-uniform shirt fit
            isVisible = true,
            isEditable = true,
            apply = {
                // Bind the generated maps to every material that exposes them
                modelInstance.materialInstances.forEach { material ->
                    if (colorTexture != null && material.material.hasParameter("baseColorMap")) {
                        // Each binding uses a default-constructed TextureSampler.
                        material.setParameter("baseColorMap", colorTexture, TextureSampler())
                    }
                    // A material without a normalMap parameter is skipped, so garments whose
                    // materials lack it just show the color map.
                    if (normalTexture != null && material.material.hasParameter("normalMap")) {
                        material.setParameter("normalMap", normalTexture, TextureSampler())
                    }
                }
                // The fabric's PBR parameters (and the textures again, on the first material)
                ModelDispatcher(input, colorTexture, normalTexture, 3).invoke(this)
            },
        )
    }
}

/**
 * Makes a single-level sampleable 2D texture the size of the bitmap and uploads the pixels as
 * level 0. Normal maps use linear RGBA8, while color maps use SRGB8_A8 so that only color data is
 * sRGB-decoded. The descriptor declares RGBA unsigned bytes, so the bitmap is expected to have
 * four bytes per pixel in R,G,B,A byte order, which is how an ARGB_8888 bitmap copies out.
 */
fun createTexture(engine: Engine, bitmap: Bitmap, isNormalMap: Boolean): Texture {
    val width = bitmap.width
    val height = bitmap.height
    val byteCount = bitmap.byteCount
    // Fails before a texture is allocated, so an empty bitmap never leaves a Filament texture
    // behind.
    if (byteCount <= 0) throw IllegalArgumentException("Bitmap has no pixels")
    val internalFormat = if (isNormalMap) Texture.InternalFormat.RGBA8 else Texture.InternalFormat.SRGB8_A8
    val texture = Texture.Builder()
        .width(width)
        .height(height)
        .levels(1)
        .sampler(Texture.Sampler.SAMPLER_2D)
        .format(internalFormat)
        .usage(Texture.Usage.SAMPLEABLE)
        .build(engine)
    // The buffer is direct so Filament can read its native memory.
    val buffer = ByteBuffer.allocateDirect(byteCount).order(ByteOrder.nativeOrder())
    bitmap.copyPixelsToBuffer(buffer)
    // Flipping sets the limit to the bytes copied and the position back to 0; without it the
    // descriptor would see zero remaining bytes.
    buffer.flip()
    val desc = Texture.PixelBufferDescriptor(
        buffer,
        Texture.Format.RGBA,
        Texture.Type.UBYTE,
    )
    texture.setImage(engine, 0, desc)
    return texture
}
