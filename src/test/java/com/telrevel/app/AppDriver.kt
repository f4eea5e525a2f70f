package com.telrevel.app

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test: AppLauncher runs it to start MainActivity and play a script of steps
 * (separated by ';'): click:TEXT, expect:TEXT (each waits up to 10 s for the text or content description),
 * shot:FILE.png, dump, wait:MS, and the host's part: pick:FILE (the photo picker's result),
 * grant:camera (the permission dialog's grant), back (the system back).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class AppDriver {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @Test fun run() {
        compose.waitForIdle()
        val script = System.getProperty("app.script", "dump")
        for (step in script.split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val cmd = step.substringBefore(':'); val arg = step.substringAfter(':', "")
            println("step: $step")
            when (cmd) {
                "click" -> { waitFor(arg); compose.onAllNodes(shows(arg, false)).onFirst().also { runCatching { it.performScrollTo() } }.performClick() }
                "expect" -> waitFor(arg)
                "shot" -> TestSupport.savePng(TestSupport.captureWindow(compose.activity), arg)
                "dump" -> println(compose.onRoot().printToString())
                "wait" -> compose.mainClock.advanceTimeBy(arg.toLong())
                "pick" -> compose.runOnUiThread { TestSupport.pick(compose.activity, File(arg).absoluteFile.also { check(it.isFile) { "no file $it" } }) }
                "grant" -> compose.runOnUiThread {
                    check(arg == "camera") { "only grant:camera" }
                    shadowOf(compose.activity.application).grantPermissions(Manifest.permission.CAMERA)
                    // The dialog, if the app opened one, answers it.
                    shadowOf(compose.activity).lastRequestedPermission?.let {
                        compose.activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
                    }
                }
                "back" -> compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
                else -> error("unknown step $step")
            }
            compose.waitForIdle()
        }
        TestSupport.resetKoin()
    }

    private fun shows(text: String, substring: Boolean) = hasText(text, substring) or hasContentDescription(text, substring)

    /** Waits (up to 10 s, background work included) until a node shows [text]. */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(shows(text, true)).fetchSemanticsNodes().isNotEmpty() }
}
