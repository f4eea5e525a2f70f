/*
 * Opens the result screen without running a try-on. A lifecycle callback tags the activity's first
 * content view with a slot-table set, and the test searches that composition for the
 * NavHostController. It then sets AppState's result and avatar through Koin and navigates to
 * "result" itself. The tests cover the history entry, saving to Robolectric's MediaStore, sharing
 * through a chooser, Done back to home, a gallery write that fails, and a missing result. The
 * callback is registered on the shared Application before launch, so tearDown must unregister it.
 */
package com.telrevel.app

import android.app.Activity
import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.ViewGroup
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.avatar.picker.AvatarCatalog
import app.avatar.BodyRegion
import app.data.AppStore
import app.model.TryOnResult
import app.state.AppState
import java.io.File
import java.io.IOException
import java.io.OutputStream
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ResultTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val resolver = app.contentResolver
    /**
     * Gallery rows live under the primary external volume; the tests query this URI after Save to
     * count and read the inserted rows.
     */
    private val images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

    /** The root composition's data: Compose adds it to the set tagged on the ComposeView (as for the layout inspector). */
    private val tables = mutableSetOf<CompositionData>()

    /**
     * The tag is set in onActivityPostCreated, after onCreate has returned, so the first child of
     * android.R.id.content must already exist by then or the !! fails the launch. The other
     * callbacks do nothing and exist only because the interface declares them.
     */
    private val inspect = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPostCreated(activity: Activity, state: Bundle?) =
            activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
                .setTag(androidx.compose.ui.R.id.inspection_slot_table_set, tables)
        override fun onActivityCreated(activity: Activity, state: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    @After fun tearDown() {
        app.unregisterActivityLifecycleCallbacks(inspect)
        TestSupport.resetKoin()
    }

    /**
     * The app's NavHostController, as its composition holds it: the test opens "result" with the app's own controller,
     * after setting the session's result itself, without a try-on.
     */
    private fun navController(): NavHostController {
        // Depth-first search: each group's slot data is checked before its child groups, and the
        // first NavHostController found ends the search. Null means the subtree holds none.
        fun find(groups: Iterable<CompositionGroup>): NavHostController? {
            for (g in groups) {
                g.data.firstOrNull { it is NavHostController }?.let { return it as NavHostController }
                find(g.compositionGroups)?.let { return it }
            }
            return null
        }
        // firstNotNullOf throws if no collected table holds a controller, for example when inspect
        // was not registered before the activity was created.
        return tables.firstNotNullOf { find(it.compositionGroups) }
    }

    private fun shot(scenario: ActivityScenario<MainActivity>, name: String) =
        scenario.onActivity { TestSupport.savePng(TestSupport.captureWindow(it), "target/screenshots/$name.png") }

    /** Starts the app at home with [result] as the session's finished try-on, then opens "result". */
    private fun openResult(result: TryOnResult?): Pair<ActivityScenario<MainActivity>, NavHostController> {
        TestSupport.onboarded(app)
        app.registerActivityLifecycleCallbacks(inspect)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Waits for home to render, so the composition and its controller exist before they are
        // searched.
        compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Start a try-on") }
        val session = KoinJavaComponent.get<AppState>(AppState::class.java)
        // The value may be null; the last test passes null to reach the empty state.
        session.currentResult.value = result
        // The avatar is the catalog entry with id "ava"; the first test expects its name, "Ava",
        // in the history entry.
        session.selectedAvatar.value = AvatarCatalog().avatars.first { it.id == "ava" }
        val nav = navController()
        // navigate is called inside onActivity, on the activity's main thread.
        scenario.onActivity { nav.navigate("result") }
        return scenario to nav
    }

    /** The try-on's JPEG, where the try-on writes it: a figure on a light backdrop. */
    private fun tryOnJpeg(): TryOnResult {
        // A 600 x 800 frame holds a light backdrop with a circle and a rectangle in one colour. It
        // is written as a quality-92 JPEG under cacheDir/garments, and mkdirs creates that folder
        // first because it may not exist yet.
        val bmp = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
        Canvas(bmp).apply {
            drawColor(Color.rgb(236, 232, 226))
            val paint = Paint().apply { color = Color.rgb(190, 60, 70) }
            drawCircle(300f, 200f, 80f, paint)
            drawRect(180f, 300f, 420f, 620f, paint)
        }
        val file = File(app.cacheDir, "garments/result_1.jpg").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.JPEG, 92, it) }
        // Request id "r1", avatar "ava" and UPPER_BODY are the values the first test later reads
        // back from the history entry.
        return TryOnResult("r1", "ava", BodyRegion.UPPER_BODY, file.path)
    }

    private fun waitForImage() = compose.waitUntil(10_000) {
        compose.onAllNodesWithContentDescription("Your rendered try-on").fetchSemanticsNodes().isNotEmpty()
    }

    /** Waits for the toast [text]: the save runs on the IO dispatcher, the toast comes from the screen's effect. */
    private fun toasted(text: String) = TestSupport.waitUntil {
        // Each poll lets Compose settle first, and TestSupport.waitUntil then idles the main
        // looper and sleeps 10 ms between polls, up to 10 s in all.
        compose.waitForIdle()
        ShadowToast.getTextOfLatestToast() == text
    }

    @Test fun theResultShowsSavesSharesAndFinishesAtHome() {
        val result = tryOnJpeg()
        val (scenario, nav) = openResult(result)
        scenario.use {
            waitForImage()
            compose.onNodeWithText("Your look").assertExists()
            compose.onNodeWithText("Made on your device").assertExists()
            shot(scenario, "result")
            val store = AppStore(app)
            // Only opening the screen has happened so far, yet exactly one history entry must
            // exist; single() throws on zero or several.
            val entry = store.entries().single()
            assertEquals(listOf("r1", "ava", "Ava", "UPPER_BODY"), listOf(entry.requestId, entry.avatarId, entry.modelName, entry.region.name))
            // The file the entry points to must hold the same bytes as the try-on JPEG.
            assertArrayEquals(File(result.imagePath).readBytes(), File(entry.imagePath).readBytes())

            // Save: one image in the gallery (Robolectric's MediaStore), holding the JPEG, no longer pending.
            compose.onNodeWithText("Save").performClick()
            toasted("Saved to your gallery")
            resolver.query(images, null, null, null, null)!!.use { row ->
                assertEquals(1, row.count)
                row.moveToFirst()
                // The display name must be "TelreVel_" followed by digits and ".jpg".
                assertTrue(row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)).matches(Regex("TelreVel_\\d+\\.jpg")))
                assertEquals("image/jpeg", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)))
                assertTrue(row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)).startsWith("Pictures/TelreVel"))
                // IS_PENDING 0 means the row was published after its bytes were written.
                assertEquals(0, row.getInt(row.getColumnIndexOrThrow(MediaStore.MediaColumns.IS_PENDING)))
                val saved = ContentUris.withAppendedId(images, row.getLong(row.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)))
                assertArrayEquals(File(entry.imagePath).readBytes(), resolver.openInputStream(saved)!!.use { it.readBytes() })
            }

            // Share: a chooser around ACTION_SEND of the JPEG, through the app's FileProvider.
            compose.onNodeWithText("Share").performClick()
            scenario.onActivity { activity ->
                val chooser = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                assertEquals(Intent.ACTION_SEND, send.action)
                assertEquals("image/jpeg", send.type)
                val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
                // The URI must carry the app's FileProvider authority, and reading it through the
                // resolver must return the same JPEG bytes.
                assertEquals("com.telrevel.app.fileprovider", uri.authority)
                assertArrayEquals(File(entry.imagePath).readBytes(), resolver.openInputStream(uri)!!.use { it.readBytes() })
            }

            // Done: home, with nothing under it, where the look is a recent.
            compose.onNodeWithText("Done").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("Ava") }
            // On home the card's region subtitle for UPPER_BODY shows as "Top".
            compose.onNodeWithText("Top").assertExists()
            // A null previous entry means the back stack holds only home.
            scenario.onActivity { assertNull(nav.previousBackStackEntry) }
            shot(scenario, "result-done-home")

            // Opened again for the same result, the screen reuses its copy: still one history entry.
            scenario.onActivity { nav.navigate("result") }
            waitForImage()
            // The stored list must equal the single entry read earlier, with the same path and
            // fields, so no second entry was added.
            assertEquals(listOf(entry), store.entries())
        }
    }

    @Test fun aFailedSaveRemovesTheGalleryRowAndSaysSo() {
        val (scenario, _) = openResult(tryOnJpeg())
        scenario.use {
            waitForImage()
            // The gallery's first row (Robolectric's MediaStore numbers it 1) cannot be written.
            shadowOf(resolver).registerOutputStream(
                ContentUris.withAppendedId(images, 1),
                object : OutputStream() {
                    override fun write(b: Int) = throw IOException("disk full")
                },
            )
            compose.onNodeWithText("Save").performClick()
            toasted("Couldn't save the image")
            // The half-written row was removed: the gallery holds nothing.
            assertEquals(0, resolver.query(images, null, null, null, null)!!.use { it.count })
            // The save state went back to IDLE: Save can be tapped again.
            compose.onNodeWithText("Save").assertIsEnabled()
        }
    }

    @Test fun withoutAResultTheScreenSaysThereIsNothingToShow() {
        val (scenario, _) = openResult(null)
        scenario.use {
            // With a null result, only the message renders and there are no save or share actions.
            compose.waitUntil(10_000) { compose.onAllNodesWithTextExists("No result to show.") }
            compose.onNodeWithText("Save").assertDoesNotExist()
            shot(scenario, "result-empty")
        }
    }
}
