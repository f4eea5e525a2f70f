/*
 * Checks the 3D try-on scene that GarmentModelView builds, and the model files it loads. The first
 * test composes the view in a bare activity from a body id and one upper-body garment held in
 * Compose state. It reads the last entry of composedScenes, changes both states to see how the
 * same scene updates, and then destroys the activity to see its textures released. The second test
 * opens every shell and body path from the presets and checks that each asset is a binary glTF
 * file.
 */
package com.telrevel.app

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.avatar.BodyPresets
import app.avatar.BodyRegion
import app.avatar.GarmentInput
import app.avatar.GarmentModelView
import app.avatar.GarmentPresets
import app.avatar.GarmentTextures
import app.avatar.MaterialParams
import app.avatar.ShellTransform
import com.google.android.filament.Texture
import dev.romainguy.kotlin.math.Float3
import io.github.sceneview.composedScenes
import java.nio.ByteBuffer
import kotlin.math.PI
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The 3D try-on scene, read through the SceneView/Filament stand-ins (they draw nothing). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GarmentSceneTest {
    @After fun tearDown() = TestSupport.resetKoin()

    /** A 64x64 garment: a red top half and a blue bottom half. */
    private fun garment(): Bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply {
        for (y in 0 until 64) for (x in 0 until 64) setPixel(x, y, if (y < 32) Color.rgb(200, 40, 30) else Color.rgb(30, 60, 180))
    }

    /** A bitmap's pixel bytes as they lie in memory (on a device R, G, B, A; on this host B, G, R, A). */
    private fun bytesOf(bitmap: Bitmap): ByteArray =
        ByteBuffer.allocate(bitmap.byteCount).also { bitmap.copyPixelsToBuffer(it) }.array()

    @Test fun theSceneHoldsTheBodyAndOneTexturedShellPlacedFromTheTransform() {
        val colour = garment()
        // The normal map is derived from the colour bitmap here, so both textures can be compared
        // byte for byte with what the material received.
        val normal = GarmentTextures.normalMap(colour)
        val shirt = GarmentInput(
            GarmentPresets.garments[BodyRegion.UPPER_BODY]!!, colour, normal, MaterialParams(0.7f, 0.4f, 0.1f),
            ShellTransform(0.2f, 0.1f, (PI / 4).toFloat(), 1.2f, 1.3f, 1.2f),
        )
        // Both inputs are Compose state, so the test can change them after the first composition
        // and watch the same view recompose.
        val avatar = mutableStateOf("ben")
        val garments = mutableStateOf(listOf(shirt))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { GarmentModelView(Modifier.fillMaxSize(), avatar.value, garments.value) }
        // Idling the main looper lets composition and scene setup finish before the scene is read.
        shadowOf(Looper.getMainLooper()).idle()

        val scene = composedScenes.last()
        assertFalse(scene.environment!!.isOpaque)
        assertFalse(scene.fillLightNode!!.isShadowCaster)
        assertEquals(Float3(0f, 0.9f, 3f), scene.cameraManipulator!!.orbitHomePosition)
        // The body comes first and the garment shell second, so index 1 below is the shirt's node.
        assertEquals(listOf("models/bodies/ben.glb", "models/garments/t_shirt.glb"), scene.modelNodes.map { it.modelInstance.assetPath })

        val node = scene.modelNodes[1]
        // The transform's second value lands on z, and y stays at 0.
        assertEquals(Float3(0.2f, 0f, 0.1f), node.position)
        assertEquals(Float3(1.2f, 1.3f, 1.2f), node.scale)
        // SceneView takes degrees: the 45° tilt, not 0.79°.
        assertEquals(45f, node.rotation.y, 1e-3f)
        val material = node.materialInstances[0][0]
        val base = material.getParameter("baseColorMap") as Texture
        val bump = material.getParameter("normalMap") as Texture
        // The colour map uses an sRGB format and the normal map linear RGBA8, since normal vectors
        // are data and not colours.
        assertEquals(Texture.InternalFormat.SRGB8_A8, base.format)
        assertEquals(Texture.InternalFormat.RGBA8, bump.format)
        assertArrayEquals(bytesOf(colour), base.pixels)
        assertArrayEquals(bytesOf(normal), bump.pixels)
        assertEquals(0f, material.getParameter("metallicFactor"))
        assertEquals(0.7f, material.getParameter("roughnessFactor"))
        assertEquals(0.4f, material.getParameter("reflectance"))

        // A new tilt moves the same node; an unknown avatar id shows the default body.
        garments.value = listOf(shirt.copy(transform = ShellTransform(0f, 0f, (-PI / 8).toFloat(), 1f, 1f, 1f)))
        avatar.value = "nobody"
        shadowOf(Looper.getMainLooper()).idle()
        // The node from before is still in the scene, so the new transform moved it and no new
        // node was built.
        assertTrue(scene.modelNodes.contains(node))
        assertEquals(-22.5f, node.rotation.y, 1e-3f)
        assertEquals("models/bodies/ava.glb", scene.modelNodes.map { it.modelInstance.assetPath }.first { "bodies" in it })
        // The node keeps the textures it bound; none is built anew, and leaving destroys them.
        assertEquals(listOf(base, bump), scene.engine.textures)
        // Taking the activity through pause, stop and destroy disposes the composition, and with
        // it the engine's textures.
        controller.pause().stop().destroy()
        assertTrue(scene.engine.textures.isEmpty())
    }

    @Test fun everyRegionHasAShippedShellAndEveryAvatarAShippedBody() {
        val assets = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>().assets
        // No shell of their own: shoes, accessories and other garments wear the t-shirt's.
        for (region in listOf(BodyRegion.SHOES, BodyRegion.ACCESSORY, BodyRegion.UNKNOWN)) {
            assertEquals("models/garments/t_shirt.glb", GarmentPresets.garments[region]!!.glbPath)
        }
        // Every region's shell plus every body, deduplicated, since several regions share the
        // t-shirt file.
        val paths = BodyRegion.entries.map { GarmentPresets.garments[it]!!.glbPath } + BodyPresets.bodies.values.map { it.glbPath }
        for (path in paths.distinct()) {
            // The first four bytes are read as ASCII. The path is the assertion message, so a
            // failure names the file.
            val magic = assets.open(path).use { String(it.readNBytes(4), Charsets.US_ASCII) }
            assertEquals(path, "glTF", magic)
        }
    }
}
