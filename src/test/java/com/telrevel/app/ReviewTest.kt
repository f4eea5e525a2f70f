/*
 * Exercises the garment review flow with synthetic photos, each a light backdrop with coloured
 * rectangles stored as lossless PNGs. The photos go through the gallery helper, and the tests
 * check the cutout files written under cacheDir/garments, the "Remove background" toggle, the
 * editor's magic erase, and Continue adding one layer. The cutout file under test is found by name
 * prefix and newest modification time, so assertions read whatever the screen wrote last. A final
 * test calls SubjectExtractor directly to check which shape the matting keeps and how it falls
 * back to the whole frame.
 */
package com.telrevel.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.state.AppState
import app.data.AppStore
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import telrevel.matting.SubjectExtractor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ReviewTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After fun tearDown() = TestSupport.resetKoin()

    /** A plain light background with filled rectangles of [color] (left, top, right, bottom). */
    private fun scene(width: Int, height: Int, color: Int, vararg rects: IntArray): Bitmap {
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.rgb(235, 235, 230))
        val paint = Paint().apply { this.color = color }
        for (r in rects) canvas.drawRect(r[0].toFloat(), r[1].toFloat(), r[2].toFloat(), r[3].toFloat(), paint)
        return bmp
    }

    @Test fun aPhotographedShapeIsCutOutReviewedAndContinued() {
        TestSupport.onboarded(context)
        val photo = File(context.cacheDir, "shirt.png")
        // PNG at quality 100 is lossless, so the backdrop and shape keep their exact colours for
        // the matting.
        photo.outputStream().use { scene(400, 300, Color.rgb(200, 40, 40), intArrayOf(150, 75, 250, 225)).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.reviewGalleryPhoto(scenario, photo)
            compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Garment cutout")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Review garment").assertExists()
            scenario.onActivity { TestSupport.savePng(TestSupport.captureWindow(it), "target/screenshots/review-cutout.png") }
            // The shape is 100 x 150 of a 400 x 300 frame: coverage 0.125, cropped with a 4 % margin.
            val cut = BitmapFactory.decodeFile(latestCutout().path)!!
            // The ranges leave room around the 100 x 150 shape for the margin and rounding, but
            // not for the whole 400 x 300 photo.
            assertTrue(cut.width in 110..140 && cut.height in 160..190)
            // A pixel two in from the corner lies in the margin outside the shape, so it is
            // transparent; the centre lies on the shape and stays fully opaque.
            assertEquals(0, Color.alpha(cut.getPixel(2, 2)))
            assertEquals(255, Color.alpha(cut.getPixel(cut.width / 2, cut.height / 2)))
            // Switching "Remove background" off gives the whole photo, unmatted.
            compose.onNode(isToggleable()).performClick()
            // Polls until the newest cutout is the full 400 px width. The ?. treats a file that
            // does not decode yet as not done.
            compose.waitUntil(10_000) { BitmapFactory.decodeFile(latestCutout().path)?.width == 400 }
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Continue") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            scenario.onActivity { TestSupport.savePng(TestSupport.captureWindow(it), "target/screenshots/review-whole.png") }
            compose.onNode(isToggleable()).performClick()
            // A file that cannot be decoded yet counts as 400, so the wait only ends on a readable
            // cropped cutout.
            compose.waitUntil(10_000) { (BitmapFactory.decodeFile(latestCutout().path)?.width ?: 400) < 400 }
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Continue") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Continue").performClick()
            // After Continue, the session holds exactly one layer.
            val layers = KoinJavaComponent.get<AppState>(AppState::class.java).layers.value
            assertEquals(1, layers.size)
            // The store is polled rather than read once, because the garment may be stored after
            // the click returns.
            TestSupport.waitUntil { AppStore(context).getAll().size == 1 }
            compose.onNodeWithText("Review garment").assertDoesNotExist()
        }
    }

    @Test fun theCutoutEditorsMagicEraseShowsAtOnceAndItsSaveReturnsToTheReview() {
        TestSupport.onboarded(context)
        val photo = File(context.cacheDir, "shirt.png")
        photo.outputStream().use { scene(400, 300, Color.rgb(40, 90, 200), intArrayOf(150, 75, 250, 225)).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.reviewGalleryPhoto(scenario, photo)
            compose.onNodeWithText("Edit cutout").performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Editable garment cutout")).fetchSemanticsNodes().isNotEmpty() }
            // Before any edit, Undo is disabled.
            compose.onNodeWithText("Undo").assertIsNotEnabled()
            // Magic erase on the garment: the connected blue area goes, and the preview shows it.
            compose.onNode(hasContentDescription("Editable garment cutout")).performTouchInput { click(center) }
            // Undo becoming enabled is the signal that the erase was applied.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Undo") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            scenario.onActivity { TestSupport.savePng(TestSupport.captureWindow(it), "target/screenshots/cutout-editor-erased.png") }
            compose.onNodeWithText("Save").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Review garment") }
            // The editor's Save must leave exactly one file named with the "cutout_edit" prefix.
            val edited = File(context.cacheDir, "garments").listFiles { f -> f.name.startsWith("cutout_edit") }!!.single()
            val bmp = BitmapFactory.decodeFile(edited.path)!!
            // The erased centre must now be transparent in the saved file.
            assertEquals(0, Color.alpha(bmp.getPixel(bmp.width / 2, bmp.height / 2)))
        }
    }

    /**
     * The prefix "cutout" also matches "cutout_edit" files. The newest file by lastModified wins,
     * and the !! fails if the folder is missing.
     */
    private fun latestCutout(): File =
        File(context.cacheDir, "garments").listFiles { f -> f.name.startsWith("cutout") }!!.maxBy { it.lastModified() }

    @Test fun mattingKeepsTheLargestShapeAndFallsBackToTheWholeFrame() {
        val extractor = SubjectExtractor()
        // Two shapes: only the larger one is kept; the small one becomes transparent.
        val two = extractor.extract(scene(200, 200, Color.BLUE, intArrayOf(20, 20, 40, 40), intArrayOf(100, 60, 180, 180)), true)
        assertEquals(0.24f, two.coverage, 0.01f)
        assertTrue(two.bounds.right in 85..100 && two.bounds.bottom in 125..140)
        // A plain photo has no subject: the whole frame comes back opaque.
        val plain = extractor.extract(scene(120, 90, Color.BLUE), true)
        assertEquals(1f, plain.coverage)
        assertEquals(120, plain.bounds.right)
        // ushr 24 takes the top byte of each ARGB value, so every pixel must be fully opaque.
        assertTrue(plain.alpha.all { it ushr 24 == 255 })
        // With "Remove background" off nothing is matted.
        val off = extractor.extract(scene(200, 200, Color.BLUE, intArrayOf(100, 60, 180, 180)), false)
        // With matting off, the bounds span the full 200 px width even though a shape is present.
        assertEquals(200, off.bounds.right)
    }
}
