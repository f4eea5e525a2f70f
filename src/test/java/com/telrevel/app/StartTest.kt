/*
 * Checks first-run routing. The compose rule starts MainActivity with no onboarding flag set, so
 * onboarding shows and "Get started" leads to home. A second test drives PreviewViewModel
 * directly: a fresh one reports "onboarding", markOnboardingComplete stores the flag in the
 * "telrevel" preferences, and a new view model then reports "home".
 */
package com.telrevel.app

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.preview.PreviewReady
import app.preview.PreviewViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = TestSupport.resetKoin()

    @Test fun firstStartShowsOnboardingAndGetStartedLandsOnHome() {
        compose.onNodeWithText("1. Photograph a garment").assertExists()
        compose.onNodeWithText("3. Try it on a model").assertExists()
        // The screen is scrolled first so the button is on screen before the click.
        compose.onNodeWithText("Get started").performScrollTo().performClick()
        compose.onNodeWithText("Start a try-on").assertExists()
        compose.onNodeWithText("Get started").assertDoesNotExist()
    }

    @Test fun onceOnboardingIsCompleteTheNextStartIsHome() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val first = PreviewViewModel(context)
        // uiState is polled because it becomes PreviewReady only after the view model finishes
        // loading.
        TestSupport.waitUntil { first.uiState.value is PreviewReady }
        assertEquals(PreviewReady("onboarding"), first.uiState.value)
        first.markOnboardingComplete()
        // Polls for the stored flag, because the write may complete after markOnboardingComplete
        // returns.
        TestSupport.waitUntil { context.getSharedPreferences("telrevel", android.content.Context.MODE_PRIVATE).getBoolean("onboarding_complete", false) }
        val next = PreviewViewModel(context)
        TestSupport.waitUntil { next.uiState.value is PreviewReady }
        // A new view model on the same context reads the stored flag and routes to "home".
        assertEquals(PreviewReady("home"), next.uiState.value)
    }
}
