package com.telrevel.app

import android.app.Activity
import androidx.compose.ui.test.performClick
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import java.io.File
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** What the tests share: screenshots, waiting, seeding the app's data. */
object TestSupport {
    /** Runs the main looper until [condition] holds (background work finishes on its own threads). */
    @JvmStatic fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Hands [photo] back as the result of the photo picker that [activity] opened, as the gallery does. */
    @JvmStatic fun pick(activity: Activity, photo: File) {
        val request = checkNotNull(shadowOf(activity).nextStartedActivityForResult) { "no picker is open" }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))
    }

    /** Skips onboarding, as a user who has been through it. */
    @JvmStatic fun onboarded(context: android.content.Context) {
        context.getSharedPreferences("telrevel", android.content.Context.MODE_PRIVATE).edit().putBoolean("onboarding_complete", true).commit()
    }

    /** A solid JPEG of [color] at [path]. */
    @JvmStatic fun jpeg(path: File, color: Int, width: Int = 300, height: Int = 400): File {
        path.parentFile?.mkdirs()
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(color)
        path.outputStream().use { bmp.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return path
    }

    /** App.onCreate starts Koin in every Robolectric test; Koin's context is global. */
    @JvmStatic fun resetKoin() = stopKoin()

    @JvmStatic fun savePng(bitmap: Bitmap, path: String): File {
        val f = File(path).absoluteFile
        f.parentFile?.mkdirs()
        f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $f (${bitmap.width}x${bitmap.height})")
        return f
    }

    /**
     * Screenshot of the activity window via PixelCopy (Robolectric's ShadowPixelCopy, GraphicsMode NATIVE).
     * Compose's captureToImage() times out under Robolectric (robolectric#8071: it waits for a frame commit).
     */
    @JvmStatic fun captureWindow(activity: Activity): Bitmap {
        val view = activity.window.decorView
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        var result = -1
        PixelCopy.request(activity.window, bmp, { result = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        check(result == PixelCopy.SUCCESS) { "PixelCopy failed: $result" }
        return bmp
    }

    /** Software rendering of a whole view tree (works in GraphicsMode NATIVE). */
    @JvmStatic fun drawView(view: View): Bitmap {
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        return bmp
    }
}

/** Whether a node with exactly [text] is on screen now. */
fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextExists(text: String) =
    onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()

/**
 * From home to a reviewed garment, as a user does: Start a try-on, choose [photo] in the gallery
 * (handed back as the picker's result), Use this photo, then wait until Continue can be pressed.
 */
fun androidx.compose.ui.test.junit4.ComposeTestRule.reviewGalleryPhoto(scenario: androidx.test.core.app.ActivityScenario<MainActivity>, photo: File) {
    waitUntil(10_000) { onAllNodesWithTextExists("Start a try-on") }
    onNode(androidx.compose.ui.test.hasText("Start a try-on")).performClick()
    onNode(androidx.compose.ui.test.hasText("Choose from gallery instead")).performClick()
    scenario.onActivity { TestSupport.pick(it, photo) }
    waitUntil(10_000) { onAllNodesWithTextExists("Use this photo") }
    onNode(androidx.compose.ui.test.hasText("Use this photo")).performClick()
    waitUntil(10_000) { onAllNodes(androidx.compose.ui.test.hasText("Continue") and androidx.compose.ui.test.isEnabled()).fetchSemanticsNodes().isNotEmpty() }
}
