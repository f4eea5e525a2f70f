/*
 * Drives the app from home through capture and the garment review to the avatar picker, then
 * checks the picker's list and what it marks as chosen. Onboarding is marked done before
 * MainActivity starts, and the avatar picked is read both from the screen's selected state and
 * from the AppState that Koin hands out.
 */
package com.telrevel.app

import android.content.Context
import android.graphics.Color
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.state.AppState
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class AvatarPickerTest {
    /**
     * An empty rule: ActivityScenario launches the activity, and this rule only finds and clicks
     * its nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Without the reset, the Koin container from one test would carry its AppState, and with it
     * the chosen avatar, into the next.
     */
    @After fun tearDown() = TestSupport.resetKoin()

    private fun shot(scenario: ActivityScenario<MainActivity>, name: String) =
        scenario.onActivity { TestSupport.savePng(TestSupport.captureWindow(it), "target/screenshots/$name.png") }

    @Test fun theSixModelsAreShownAndTappingCaraPicksHerAndOpensTheTryOn() {
        TestSupport.onboarded(context)
        // A light 800x600 JPEG in the cache folder, picked from the gallery only to get past
        // capture.
        val photo = TestSupport.jpeg(File(context.cacheDir, "shirt.jpg"), Color.rgb(200, 200, 210), 800, 600)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // Home, capture from the gallery, use the photo, continue from the review.
            compose.reviewGalleryPhoto(scenario, photo)
            compose.onNodeWithText("Continue").performClick()

            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Pick a model") }
            compose.onNodeWithText("Pick a model to preview", substring = true).assertExists()
            shot(scenario, "avatar-picker")
            // Each name is scrolled into view before it is checked, because the list may not show
            // all six at once. None is selected yet, because the session has no avatar.
            for (name in listOf("Ava", "Ben", "Cara", "Deo", "Mara", "Rio")) {
                compose.onNode(hasScrollAction()).performScrollToNode(hasText(name))
                compose.onNodeWithText(name).assertIsNotSelected()
            }

            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Cara"))
            compose.onNodeWithText("Cara").performClick()
            compose.waitForIdle()
            // The tap writes the avatar into the shared AppState, so its id is "cara" there and
            // not only on screen.
            assertEquals("cara", KoinJavaComponent.get<AppState>(AppState::class.java).selectedAvatar.value?.id)
            // The picker's title is gone, which shows the tap also moved on to the try-on.
            compose.onNodeWithText("Pick a model").assertDoesNotExist()

            // Back on the picker, Cara is the highlighted one.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Pick a model") }
            // On return, Cara stays selected and Ava does not, so the picker's state holds the id
            // the tap wrote.
            compose.onNodeWithText("Cara").assertIsSelected()
            compose.onNodeWithText("Ava").assertIsNotSelected()
            shot(scenario, "avatar-picker-cara")
        }
    }
}
