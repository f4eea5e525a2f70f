/*
 * Robolectric tests of the try-on feature. One test drives MainActivity from a gallery photo
 * through choosing the avatar "ava", resizing, nudging and re-fabricking the garment, switching to
 * the 3D scene and back, and saving the look. Throughout, it checks the AppState that Koin hands
 * out. The other tests build AppState and TryOnViewModel directly, check the clamping of
 * LayerAdjustFunction and LayerTransformFunction, and count red pixels drawn by renderTryOn. Koin
 * is reset after every test.
 */
package com.telrevel.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.avatar.Adjustment
import app.avatar.AvatarItem
import app.avatar.BodyRegion
import app.avatar.Fabric
import app.avatar.picker.AvatarCatalog
import app.model.Garment
import app.state.AppState
import app.tryon2.LayerAdjustFunction
import app.tryon2.LayerTransformFunction
import app.tryon2.TryOnViewModel
import app.tryon2.renderTryOn
import io.github.sceneview.composedScenes
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics makes Bitmap and Canvas produce real pixels, which the pixel-counting asserts
 * and the PNG screenshots depend on. The qualifier fixes the screen at 600x1000 dp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w600dp-h1000dp")
class TryOnTest {
    /**
     * An empty rule, because each test that needs an activity launches it itself through
     * ActivityScenario.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Resetting Koin after each test keeps state fetched from it in one test out of the next.
     */
    @After fun tearDown() = TestSupport.resetKoin()

    /**
     * Captures the activity's window and writes it as target/screenshots/<name>.png.
     */
    private fun shot(scenario: ActivityScenario<MainActivity>, name: String) =
        scenario.onActivity { TestSupport.savePng(TestSupport.captureWindow(it), "target/screenshots/$name.png") }

    /**
     * True when at least one node with this text is also enabled. The tests use it to wait until
     * "Use this look" can be pressed again after an adjustment.
     */
    private fun enabled(text: String) = compose.onAllNodes(hasText(text) and isEnabled()).fetchSemanticsNodes().isNotEmpty()

    @Test fun aGarmentIsTriedOnAdjustedAndSavedAsALook() {
        TestSupport.onboarded(context)
        // Writes a 400x300 PNG to the cache: a light grey background with a 120x180 green
        // rectangle centred at x 140..260, y 60..240.
        val photo = File(context.cacheDir, "shirt.png")
        val scene = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        Canvas(scene).apply { drawColor(Color.rgb(235, 235, 230)); drawRect(140f, 60f, 260f, 240f, android.graphics.Paint().apply { color = Color.rgb(30, 140, 60) }) }
        photo.outputStream().use { scene.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // After driving the UI, the test reads the layers and the saved result from this AppState.
        val session = KoinJavaComponent.get<AppState>(AppState::class.java)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.reviewGalleryPhoto(scenario, photo)
            compose.onNodeWithText("Continue").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Ava") }
            compose.onNodeWithText("Ava").performClick()
            compose.waitUntil(20_000) { compose.onAllNodes(hasContentDescription("Garment previewed on the model")).fetchSemanticsNodes().isNotEmpty() }
            shot(scenario, "tryon")
            // Size 1.4, a nudge to the right, the glossy fabric: each is kept on the layer.
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0].performSemanticsAction(SemanticsActions.SetProgress) { it(1.4f) }
            // One press moves the layer 0.03 to the right, as the offsetX assert checks.
            compose.onNodeWithContentDescription("Move right").performClick()
            compose.waitUntil(20_000) { enabled("Use this look") }
            compose.waitForIdle()
            compose.onNodeWithText("Glossy").performClick()
            compose.waitForIdle()
            // single() fails unless exactly one layer was tried on.
            val layer = session.layers.value.single()
            assertEquals(1.4f, layer.adjustment.scale, 0.01f)
            assertEquals(0.03f, layer.adjustment.offsetX, 0.001f)
            assertEquals(Fabric.GLOSSY, layer.garment.fabric)
            compose.waitUntil(20_000) { enabled("Use this look") }
            shot(scenario, "tryon-adjusted")
            // The 2D/3D chip: the scene holds the model's body and the garment's shell, then back to 2D.
            compose.onNodeWithText("2D").performClick()
            compose.waitUntil(20_000) { composedScenes.lastOrNull()?.modelNodes?.size == 2 }
            assertEquals(listOf("models/bodies/ava.glb", "models/garments/t_shirt.glb"), composedScenes.last().modelNodes.map { it.modelInstance.assetPath })
            compose.onNodeWithText("3D").performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Garment previewed on the model")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Use this look").performClick()
            // Saving completes when currentResult becomes non-null.
            TestSupport.waitUntil(30_000) { session.currentResult.value != null }
            val result = session.currentResult.value!!
            assertEquals("ava", result.avatarId)
            // The saved image must exist on disk and its file name must start with "result".
            assertTrue(File(result.imagePath).name.startsWith("result") && File(result.imagePath).exists())
            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Your look") }
        }
    }

    /**
     * gone.jpg is never written, so the first layer has no photo to load. Its instance must then
     * have null maps, while the second layer still gets its own colour and normal maps.
     */
    @Test fun aLayerWhosePhotoIsMissingLeavesTheNextLayerItsOwnMaps() {
        val red = TestSupport.jpeg(File(context.cacheDir, "red.jpg"), Color.RED, 200, 200)
        val session = AppState().apply {
            selectedAvatar.value = AvatarCatalog().avatars.first { it.id == "ava" }
            layers.value = listOf(
                AvatarItem(Garment("gone", File(context.cacheDir, "gone.jpg").path, BodyRegion.LOWER_BODY), Adjustment()),
                AvatarItem(Garment("red", red.path, BodyRegion.UPPER_BODY), Adjustment()),
            )
        }
        val viewModel = TryOnViewModel(context, session)
        // The destructuring below needs the instances in layer order: the missing photo first,
        // then the shirt.
        TestSupport.waitUntil(20_000) { viewModel.state.value.garmentInstances.isNotEmpty() }
        val (gone, shirt) = viewModel.state.value.garmentInstances
        assertNull(gone.colorMap)
        assertNull(gone.normalMap)
        // (100, 100) is the centre of the 200x200 red JPEG. The threshold is 200 rather than 255,
        // to allow for JPEG loss.
        assertTrue(Color.red(shirt.colorMap!!.getPixel(100, 100)) > 200)
        assertNotNull(shirt.normalMap)
    }

    @Test fun fitRulesClampTiltAndOffsetsButNotSize() {
        val start = Adjustment(offsetX = 0.35f)
        // Going by these asserts, a second argument of 0 writes the rotation, clamped to ±45 (80 →
        // 45, -60 → -45). A second argument of 1 writes the scale, which stays unclamped (2.5 →
        // 2.5).
        assertEquals(45f, LayerAdjustFunction(80f, 0)(start).rotation)
        assertEquals(-45f, LayerAdjustFunction(-60f, 0)(start).rotation)
        assertEquals(2.5f, LayerAdjustFunction(2.5f, 1)(start).scale)
        // Offsets are added and clamped to ±0.4: offsetX 0.35 + 0.1 = 0.45 → 0.4, and offsetY 0 -
        // 0.5 → -0.4. The result is cast because the function's return type is wider than
        // Adjustment.
        val moved = LayerTransformFunction(0, 0.1f, -0.5f)(start) as Adjustment
        assertEquals(0.4f, moved.offsetX)
        assertEquals(-0.4f, moved.offsetY)
    }

    @Test fun theRendererPlacesTheGarmentInItsRegionAndScalesAndMovesIt() {
        val ava = AvatarCatalog().avatars.first { it.id == "ava" }
        val file = TestSupport.jpeg(File(context.cacheDir, "red.jpg"), Color.RED, 200, 200)
        // Renders one red garment at width 400. It returns the count of strongly red pixels (R >
        // 150, G and B < 90) and their mean x as a fraction of the width, or 0 when none are
        // found, so there is no division by zero.
        fun render(adjustment: Adjustment): Pair<Int, Float> {
            val garment = Garment("g", file.path, BodyRegion.UPPER_BODY)
            val out = renderTryOn(context, ava, listOf(AvatarItem(garment, adjustment)), 400)
            var count = 0
            var sumX = 0f
            for (y in 0 until out.height) for (x in 0 until out.width) {
                val c = out.getPixel(x, y)
                if (Color.red(c) > 150 && Color.green(c) < 90 && Color.blue(c) < 90) { count++; sumX += x }
            }
            return count to (if (count == 0) 0f else sumX / count / out.width)
        }
        val (plain, plainX) = render(Adjustment())
        assertTrue("garment drawn", plain > 0)
        // Within the upper-body region (0.26..0.74 of the width).
        assertTrue(plainX in 0.26f..0.74f)
        val (bigger, _) = render(Adjustment(scale = 1.4f))
        // A 1.4 scale can grow the area up to 1.96 times. Asking for only 1.3 times leaves room
        // for clipping by the region and the warp.
        assertTrue("size 1.4 covers more", bigger > plain * 1.3f)
        // A nudge to the right moves it right (the warp keeps part of it on the body).
        val (_, movedX) = render(Adjustment(offsetX = 0.1f))
        // An offsetX of 0.1 must shift the red centroid right by more than 0.03 of the image
        // width.
        assertTrue("moved right", movedX > plainX + 0.03f)
    }
}
