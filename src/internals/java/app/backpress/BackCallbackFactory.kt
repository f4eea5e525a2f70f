/*
 * Wraps a Kotlin function as a platform OnBackInvokedCallback through BackInvokedAdapter in mode
 * 0, and registers or unregisters callbacks on an OnBackInvokedDispatcher passed in as untyped
 * values.
 */
package app.backpress

import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

object BackCallbackFactory {

    fun createCallback(onBackInvoked: () -> Unit): OnBackInvokedCallback {
        return BackInvokedAdapter(
            mode = 0,
            target = onBackInvoked
        )
    }

    /**
     * Both arguments are cast, so a dispatcher or callback of another type throws
     * ClassCastException here.
     */
    fun registerCallback(
        dispatcher: Any,
        priority: Int,
        callback: Any
    ) {
        (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            priority,
            callback as OnBackInvokedCallback
        )
    }

    fun unregisterCallback(
        dispatcher: Any,
        callback: Any
    ) {
        (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(
            callback as OnBackInvokedCallback
        )
    }
}
