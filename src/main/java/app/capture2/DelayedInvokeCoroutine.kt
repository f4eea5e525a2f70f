package app.capture2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Runs the action 8 seconds later, but only while a message is present.
fun invokeAfterDelay(message: String?, action: () -> Unit): suspend CoroutineScope.() -> Unit = {
    if (message != null) {
        // Waits 8000 ms. Cancelling the scope during the wait skips the action.
        delay(8000L)
        action()
    }
}
