/*
 * A platform back callback that runs target as a Kotlin function in mode 0, and otherwise as a
 * Runnable.
 */
package app.backpress

import android.window.OnBackInvokedCallback

class BackInvokedAdapter(
    val mode: Int,
    val target: Any
) : OnBackInvokedCallback {

    override fun onBackInvoked() {
        when (mode) {
            0 -> (target as Function0<Unit>).invoke()
            else -> (target as Runnable).run()
        }
    }
}
