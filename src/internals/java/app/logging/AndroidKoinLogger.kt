package app.logging

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.logger.MESSAGE

/**
 * Koin logger. Kind 0 writes Koin's messages to Logcat under the `[Koin]` tag;
 * any other kind discards them.
 */
class AndroidKoinLogger(val kind: Int) : Logger() {
    /**
     * Levels other than the four named ones are still written, at error priority.
     */
    override fun display(level: Level, msg: MESSAGE) {
        when (kind) {
            0 -> when (level) {
                Level.DEBUG -> Log.d("[Koin]", msg)
                Level.INFO -> Log.i("[Koin]", msg)
                Level.WARNING -> Log.w("[Koin]", msg)
                Level.ERROR -> Log.e("[Koin]", msg)
                else -> Log.e("[Koin]", msg)
            }
            else -> Unit
        }
    }
}
