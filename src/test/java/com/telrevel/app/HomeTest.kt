/*
 * Robolectric UI tests for the home screen. Each test marks onboarding as done, launches
 * MainActivity and checks what home shows, first with no saved looks and then with two history
 * entries. Those entries are written through AppStore before the activity starts. Every test also
 * saves a window screenshot under target/screenshots, and tearDown stops Koin so the next launch
 * can start it again.
 */
package com.telrevel.app

import android.content.Context
import android.graphics.Color
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.avatar.BodyRegion
import app.data.AppStore
import app.history.HistoryEntry
import java.io.File
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class HomeTest {
    /**
     * The empty rule owns no activity; each test launches MainActivity through ActivityScenario
     * and the rule finds that activity's composition.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After fun tearDown() = TestSupport.resetKoin()

    /** Two saved looks, as the result screen writes them: a copy in the history folder and its entry. */
    private fun saveTwoLooks() {
        val store = AppStore(context)
        // Two solid JPEGs of different colours are written into the store's own folder, so each
        // card gets a thumbnail that can be told apart in the screenshot.
        val ava = TestSupport.jpeg(File(store.directory, "a.jpg"), Color.rgb(200, 60, 60))
        val ben = TestSupport.jpeg(File(store.directory, "b.jpg"), Color.rgb(60, 120, 200))
        // The second entry has a blank model name and region DRESS, which the second test expects
        // to show as "Model" and "Dress". The timestamps 1000 and 2000 differ, so the two entries
        // never tie.
        store.writeEntries(
            listOf(
                HistoryEntry("a", "r1", ava.path, "ava", "Ava", BodyRegion.UPPER_BODY, 1_000L),
                HistoryEntry("b", "r2", ben.path, "ben", "", BodyRegion.DRESS, 2_000L),
            ),
        )
    }

    @Test fun withoutSavedLooksHomeShowsTheEmptyCard() {
        TestSupport.onboarded(context)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("No try-ons yet") }
            compose.onNodeWithText("View all").assertDoesNotExist()
            scenario.onActivity { TestSupport.savePng(TestSupport.captureWindow(it), "target/screenshots/home-empty.png") }
        }
        TestSupport.resetKoin()
    }

    @Test fun savedLooksShowAsCardsWithThumbnailsAndOpenHistory() {
        TestSupport.onboarded(context)
        saveTwoLooks()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Ava") }
            // A blank model name shows as "Model"; the subtitle is the garment's region.
            compose.onNodeWithText("Model").assertExists()
            compose.onNodeWithText("Dress").assertExists()
            // Waits until exactly two thumbnails carry the content description, one per seeded
            // entry, so images that load late still count.
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Saved try-on").fetchSemanticsNodes().size == 2 }
            compose.onNodeWithText("No try-ons yet").assertDoesNotExist()
            scenario.onActivity { TestSupport.savePng(TestSupport.captureWindow(it), "target/screenshots/home-recents.png") }
            compose.onNodeWithText("View all").performClick()
            // Checked right after the click, with no wait.
            compose.onNodeWithText("Recent try-ons").assertDoesNotExist()
        }
    }
}
