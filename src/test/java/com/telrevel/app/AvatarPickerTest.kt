package com.telrevel.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.NavHostController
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class AvatarPickerTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After fun tearDown() = TestSupport.resetKoin()

    private fun shot(scenario: ActivityScenario<MainActivity>, name: String) =
        scenario.onActivity { TestSupport.savePng(TestSupport.captureWindow(it), "target/screenshots/$name.png") }

    /**
     * The activity's NavHostController, read from the root composition's slots (NavHost keeps it there
     * as a remember key): the way on from the garment review is not built yet.
     */
    private fun navController(activity: Activity): NavHostController {
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val owner: View = composeView.getChildAt(0)
        val wrapped = owner.getTag(androidx.compose.ui.R.id.wrapped_composition_tag)
        val original = wrapped.javaClass.getDeclaredMethod("getOriginal").apply { isAccessible = true }.invoke(wrapped)
        val storage = original.javaClass.getMethod("getSlotStorage\$runtime").invoke(original)
        val slots = Class.forName("androidx.compose.runtime.SlotStorage").getMethod("getSlots").invoke(storage) as Iterable<*>
        return slots.filterIsInstance<NavHostController>().first()
    }

    @Test fun theSixModelsAreShownAndTappingCaraPicksHerAndOpensTheTryOn() {
        TestSupport.onboarded(context)
        val photo = TestSupport.jpeg(File(context.cacheDir, "shirt.jpg"), Color.rgb(200, 200, 210), 800, 600)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // As far as the app goes today: home, capture from the gallery, use the photo.
            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Start a try-on") }
            compose.onNodeWithText("Start a try-on").performClick()
            compose.onNodeWithText("Choose from gallery instead").performClick()
            scenario.onActivity {
                val shadow = shadowOf(it)
                shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            }
            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Use this photo") }
            compose.onNodeWithText("Use this photo").performClick()
            lateinit var controller: NavHostController
            scenario.onActivity { controller = navController(it) }
            compose.waitForIdle()
            assertEquals("garment_review", controller.currentDestination?.route)
            // The review's Continue is being written; its navigation is this one.
            scenario.onActivity { controller.navigate("avatar_picker") }

            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Pick a model") }
            compose.onNodeWithText("Pick a model to preview", substring = true).assertExists()
            shot(scenario, "avatar-picker")
            for (name in listOf("Ava", "Ben", "Cara", "Deo", "Mara", "Rio")) {
                compose.onNode(hasScrollAction()).performScrollToNode(hasText(name))
                compose.onNodeWithText(name).assertIsNotSelected()
            }

            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Cara"))
            compose.onNodeWithText("Cara").performClick()
            compose.waitForIdle()
            assertEquals("cara", KoinJavaComponent.get<AppState>(AppState::class.java).selectedAvatar.value?.id)
            assertEquals("tryon", controller.currentDestination?.route)

            // Back on the picker, Cara is the highlighted one.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Pick a model") }
            compose.onNodeWithText("Cara").assertIsSelected()
            compose.onNodeWithText("Ava").assertIsNotSelected()
            shot(scenario, "avatar-picker-cara")
        }
    }
}
