/*
 * Exercises garment capture in several cases: the camera view when the permission is granted, the
 * rationale and gallery picking when it is not, the review of a dark photo, the error for a file
 * that is not an image, and a shutter photo becoming a draft. The first four launch MainActivity,
 * drive it through Compose and read the outcome from the AppState that Koin holds. The last calls
 * PhotoViewModel directly with its own AppState. Koin is reset after each test.
 */
package com.telrevel.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.capture2.CapturePhase
import app.capture2.PhotoViewModel
import app.capture2.onPhotoCaptured
import app.state.AppState
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import telrevel.capture.DraftSource

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class CaptureTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After fun tearDown() = TestSupport.resetKoin()

    /**
     * Reaches capture from home without the camera permission, so the rationale ("Camera access")
     * shows and can be saved as a screenshot. It then chooses the gallery, and the caller passes a
     * file to the picker with TestSupport.pick.
     */
    private fun openCapture(scenario: ActivityScenario<MainActivity>, screenshot: String? = null) {
        compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Start a try-on") }
        compose.onNodeWithText("Start a try-on").performClick()
        compose.onNodeWithText("Camera access").assertExists()
        if (screenshot != null) scenario.onActivity { TestSupport.savePng(TestSupport.captureWindow(it), screenshot) }
        compose.onNodeWithText("Choose from gallery instead").performClick()
    }

    @Test fun withCameraAllowedStartATryOnShowsTheCameraScreen() {
        TestSupport.onboarded(context)
        // The permission is granted before launch, so no rationale appears and capture goes
        // straight to the camera view.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Start a try-on") }
            compose.onNodeWithText("Start a try-on").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Keep the full item inside the frame") }
            compose.onNodeWithText("Camera access").assertDoesNotExist()
            scenario.onActivity { TestSupport.savePng(TestSupport.captureWindow(it), "target/screenshots/capture-camera.png") }
        }
    }

    @Test fun aDarkGalleryPhotoIsReviewedFlaggedAndUsed() {
        TestSupport.onboarded(context)
        // A near-black 800x600 JPEG, for the review's dark-lighting warning.
        val photo = TestSupport.jpeg(File(context.cacheDir, "dark.jpg"), Color.rgb(20, 20, 30), 800, 600)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openCapture(scenario, "target/screenshots/capture-rationale.png")
            scenario.onActivity { TestSupport.pick(it, photo) }
            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Review photo") }
            compose.onNodeWithText("This photo could be better").assertExists()
            compose.onNodeWithText("• Lighting looks dark — move somewhere brighter.").assertExists()
            // The photo's image appears after the review text, so the test waits for it before
            // taking the screenshot.
            compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Garment photo")).fetchSemanticsNodes().isNotEmpty() }
            scenario.onActivity { TestSupport.savePng(TestSupport.captureWindow(it), "target/screenshots/capture-review.png") }
            compose.onNodeWithText("Use this photo").performClick()
            // Tapping "Use this photo" stores the draft as the session's current garment. Its
            // source, dark flag and file are then read from there.
            val current = KoinJavaComponent.get<AppState>(AppState::class.java).current.value!!
            assertEquals(DraftSource.GALLERY, current.source)
            assertTrue(current.quality.isDark)
            // The saved draft's file exists and lies in a folder named garments.
            assertTrue(File(current.path).exists() && File(current.path).parentFile!!.name == "garments")
            compose.onNodeWithText("Review photo").assertDoesNotExist()
        }
    }

    @Test fun aFileThatIsNotAPhotoShowsAnErrorThatClearsAfterEightSeconds() {
        TestSupport.onboarded(context)
        // Plain text with an image-less .txt name, which cannot be decoded as a photo.
        val notAPhoto = File(context.cacheDir, "notes.txt").apply { writeText("not an image") }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openCapture(scenario)
            scenario.onActivity { TestSupport.pick(it, notAPhoto) }
            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Couldn't read that photo. Please try another.") }
            // After the error the screen stays on the rationale, so the user can pick again.
            compose.onNodeWithText("Camera access").assertExists()
            // The main clock is advanced by hand. The error is still shown at 7 s and gone by 8.5
            // s, which brackets the eight seconds in the test's name.
            compose.mainClock.advanceTimeBy(7_000)
            compose.onNodeWithText("Couldn't read that photo. Please try another.").assertExists()
            compose.mainClock.advanceTimeBy(1_500)
            compose.onNodeWithText("Couldn't read that photo. Please try another.").assertDoesNotExist()
        }
    }

    @Test fun theShuttersPhotoBecomesADraftAndItsTemporaryFileIsDeleted() {
        // A temp file in the cache, as the camera would leave. The test checks at the end that
        // handling the photo deleted it.
        val shot = File.createTempFile("capture_", ".jpg", context.cacheDir)
        val checker = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        // A checkerboard of 4x4-pixel cells in two mid greys (90 and 170). For example, (5, 2)
        // gives 1 + 0 = 1, which is odd, so that pixel is 170. The hard edges keep the photo sharp
        // and the mid-range values keep it neither dark nor bright, so all three quality flags are
        // false.
        for (y in 0 until 300) for (x in 0 until 400) checker.setPixel(x, y, if ((x / 4 + y / 4) % 2 == 0) Color.rgb(90, 90, 90) else Color.rgb(170, 170, 170))
        shot.outputStream().use { checker.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        // Built directly with a fresh AppState, with no activity and no Koin.
        val viewModel = PhotoViewModel(context, AppState())
        onPhotoCaptured(viewModel, shot)
        // Processing does not finish within the call, so the test waits until the phase becomes
        // REVIEW before reading the draft.
        TestSupport.waitUntil { viewModel.uiState.value.phase == CapturePhase.REVIEW }
        val draft = viewModel.uiState.value.draft!!
        assertEquals(DraftSource.CAMERA, draft.source)
        assertFalse(draft.quality.isBlurry || draft.quality.isDark || draft.quality.isBright)
        assertFalse(shot.exists())
    }
}
