/*
 * Sends BackEvent values from a BackDispatcher to its callbacks, remembering the callback that
 * took the gesture in owner.currentCallback.
 */
package app.backpress

import kotlin.jvm.internal.Lambda

// Mode 0 starts a back gesture on the last enabled callback; other modes report its progress.
class BackEventForwarder(
    val owner: BackDispatcher,
    val mode: Int
) : Lambda<Unit>(1), Function1<BackEvent, Unit> {

    override fun invoke(backEvent: BackEvent) {
        when (mode) {
            0 -> {
                val callback = owner.callbacks.findLast { it.isEnabled }

                // An earlier gesture still in progress is cancelled before the new callback
                // replaces it.
                if (owner.currentCallback != null) {
                    owner.cancelCurrent()
                }

                owner.currentCallback = callback
                callback?.onBackStarted(backEvent)
            }

            else -> {
                // With no started gesture, progress goes to the last enabled callback; with none
                // enabled, nothing is called.
                val receiver =
                    owner.currentCallback ?: owner.callbacks.findLast { it.isEnabled }
                receiver?.onBackProgressed(backEvent)
            }
        }
    }
}
