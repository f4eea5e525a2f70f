/*
 * Adapts a BackDispatcher to a no-argument function: mode 1 cancels the current gesture, any other
 * mode invokes back.
 */
package app.backpress

import kotlin.jvm.internal.Lambda

class BackActionForwarder(
    val owner: BackDispatcher,
    val mode: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> owner.onBackInvoked()
            1 -> owner.cancelCurrent()
            else -> owner.onBackInvoked()
        }
    }
}
