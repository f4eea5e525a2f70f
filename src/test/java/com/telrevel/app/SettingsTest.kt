/*
 * Seeds three garments, each a solid JPEG in cacheDir/garments plus its AppStore record, then
 * opens Settings and checks the saved-item count. Cancelling the "Clear Album?" dialog must keep
 * both the records and the files. Confirming must delete the records, the files and the folder's
 * contents and show a toast. The test ends by going back home through the only other clickable
 * node.
 */
package com.telrevel.app

import android.content.Context
import android.graphics.Color
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.AppStore
import app.avatar.BodyRegion
import app.model.Garment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class SettingsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After fun tearDown() = TestSupport.resetKoin()

    /**
     * True if any node carries exactly this text right now; it is used as a waitUntil condition.
     */
    private fun showsText(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test fun settingsCountsTheSavedGarmentsAndClearAllRemovesThem() {
        TestSupport.onboarded(context)
        val cache = File(context.cacheDir, "garments")
        // mapIndexed gives ids g0 to g2 and files garment0.jpg to garment2.jpg, one colour each.
        val garments = listOf(Color.RED, Color.GREEN, Color.BLUE).mapIndexed { i, color ->
            Garment("g$i", TestSupport.jpeg(File(cache, "garment$i.jpg"), color).path, BodyRegion.UPPER_BODY)
        }
        AppStore(context).writeAll(garments)

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNodeWithContentDescription("Settings").performClick()
            compose.waitUntil(10_000) { showsText("Saved items: 3") }
            scenario.onActivity { TestSupport.savePng(TestSupport.captureWindow(it), "target/screenshots/settings-3.png") }

            // Cancel closes the dialog and removes nothing.
            compose.onNodeWithText("Clear Album").performClick()
            compose.onNodeWithText("Clear Album?").assertExists()
            // The dialog draws in its own window, so its decor view is rendered directly with
            // drawView rather than captured through the activity window.
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            TestSupport.savePng(TestSupport.drawView(dialog), "target/screenshots/settings-dialog.png")
            compose.onNodeWithText("Cancel").performClick()
            compose.onNodeWithText("Clear Album?").assertDoesNotExist()
            compose.onNodeWithText("Saved items: 3").assertExists()
            assertEquals(3, AppStore(context).getAll().size)
            // The folder must still hold exactly the three seeded JPEGs.
            assertEquals(3, cache.listFiles()!!.size)

            // Confirming removes the garments, their files and the cache folder, then toasts.
            compose.onNodeWithText("Clear Album").performClick()
            // "Trust the AI" is the dialog's confirm button.
            compose.onNodeWithText("Trust the AI").performClick()
            compose.waitUntil(10_000) { showsText("Saved items: 0") }
            assertTrue(AppStore(context).getAll().isEmpty())
            assertTrue(garments.none { File(it.path).exists() })
            // isNullOrEmpty also accepts null, which listFiles returns when the folder itself was
            // deleted.
            assertTrue(cache.listFiles().isNullOrEmpty())
            assertEquals("All data deleted", ShadowToast.getTextOfLatestToast())
            scenario.onActivity { TestSupport.savePng(TestSupport.captureWindow(it), "target/screenshots/settings-cleared.png") }

            // The top bar's back arrow (the only other clickable) returns home.
            compose.onNode(hasClickAction() and !hasText("Clear Album")).performClick()
            compose.onNodeWithText("Start a try-on").assertExists()
        }
    }
}
