package com.telrevel.app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test: AppLauncher runs it to start MainActivity and play a script of steps
 * (separated by ';'): click:TEXT, expect:TEXT (each waits up to 10 s for the text), shot:FILE.png, dump, wait:MS.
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
                "click" -> { waitFor(arg); compose.onNodeWithText(arg).also { runCatching { it.performScrollTo() } }.performClick() }
                "expect" -> waitFor(arg)
                "shot" -> TestSupport.savePng(TestSupport.captureWindow(compose.activity), arg)
                "dump" -> println(compose.onRoot().printToString())
                "wait" -> compose.mainClock.advanceTimeBy(arg.toLong())
                else -> error("unknown step $step")
            }
            compose.waitForIdle()
        }
        TestSupport.resetKoin()
    }

    /** Waits (up to 10 s, background work included) until a node shows [text]. */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
}
