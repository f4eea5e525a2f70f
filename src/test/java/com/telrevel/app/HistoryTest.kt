/*
 * Seeds the history store with two saved looks, then checks that home shows both and that History
 * lists them newest first. It deletes one through the confirmation dialog and checks that its
 * card, its image file and its entry are gone, and that home's recents agree on return. The data
 * is written through AppStore before launch, so the app reads it as it would read looks it saved
 * itself. Each stage is saved as a screenshot under target/screenshots.
 */
package com.telrevel.app

import android.content.Context
import android.graphics.Color
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.avatar.BodyRegion
import app.data.AppStore
import app.history.HistoryEntry
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class HistoryTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After fun tearDown() = TestSupport.resetKoin()

    private fun shot(scenario: ActivityScenario<MainActivity>, name: String) =
        scenario.onActivity { TestSupport.savePng(TestSupport.captureWindow(it), "target/screenshots/$name.png") }

    @Test fun historyListsTheSavedLooksAndDeletesOneAfterConfirming() {
        TestSupport.onboarded(context)
        // Two saved looks, as the result screen writes them: a copy in the history folder and its entry.
        val store = AppStore(context)
        val ava = TestSupport.jpeg(File(store.directory, "a.jpg"), Color.rgb(200, 60, 60))
        val ben = TestSupport.jpeg(File(store.directory, "b.jpg"), Color.rgb(60, 120, 200))
        // Ben's look has the later timestamp (2,000 against 1,000), so it sorts first. Its dress
        // region is what its card shows, and the test checks for that label.
        store.writeEntries(
            listOf(
                HistoryEntry("a", "r1", ava.path, "ava", "Ava", BodyRegion.UPPER_BODY, 1_000L),
                HistoryEntry("b", "r2", ben.path, "ben", "", BodyRegion.DRESS, 2_000L),
            ),
        )
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Saved try-on").fetchSemanticsNodes().size == 2 }
            compose.onNodeWithText("View all").performClick()
            compose.onNodeWithText("History").assertExists()
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Saved look").fetchSemanticsNodes().size == 2 }
            compose.onNodeWithText("Ava").assertExists()
            // Ben's card is found by its region label, since its name is blank.
            compose.onNodeWithText("Dress").assertExists()
            shot(scenario, "history-two")

            // Newest first: the first card is Ben's (blank name, shown as "Model").
            compose.onAllNodesWithText("Delete")[0].performClick()
            compose.onNodeWithText("Delete this look?").assertExists()
            // The dialog has its own window, so its screenshot is drawn from the dialog's decor
            // view rather than from the activity.
            TestSupport.savePng(TestSupport.drawView(ShadowDialog.getLatestDialog().window!!.decorView), "target/screenshots/history-confirm.png")
            // Both the card's button and the dialog's read "Delete", so the match is narrowed to
            // the one inside the dialog.
            compose.onNode(hasText("Delete") and hasAnyAncestor(isDialog())).performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Saved look").fetchSemanticsNodes().size == 1 }
            compose.onNodeWithText("Delete this look?").assertDoesNotExist()
            compose.onNodeWithText("Ava").assertExists()
            compose.onNodeWithText("Dress").assertDoesNotExist()
            // Deleting removes the look's image file from disk along with its entry, and leaves
            // Ava's file and entry in place.
            assertFalse(ben.exists())
            assertTrue(ava.exists())
            assertEquals(listOf("a"), store.entries().map { it.id })
            shot(scenario, "history-one")

            compose.onNodeWithContentDescription("Back").performClick()
            // Home's recents agree: read again on return, they no longer hold the deleted look.
            compose.waitUntil(10_000) {
                // All three must hold at once, so a recents list that still shows Ben's look does
                // not pass the wait.
                compose.onAllNodesWithText("Recent try-ons").fetchSemanticsNodes().size == 1 &&
                    compose.onAllNodesWithText("Dress").fetchSemanticsNodes().isEmpty() &&
                    compose.onAllNodesWithContentDescription("Saved try-on").fetchSemanticsNodes().size == 1
            }
            compose.onNodeWithText("Ava").assertExists()
            shot(scenario, "history-back-home")
        }
    }
}
