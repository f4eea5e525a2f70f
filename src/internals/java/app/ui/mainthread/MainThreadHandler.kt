/*
 * Builds a Handler for a given looper whose messages are asynchronous where the platform allows
 * it, and on first use of the object wraps one built for the main looper in a
 * ChoreographerHandler.
 */
package app.ui.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

/** Creates main-looper handlers, asynchronous where the platform allows it. */
object MainThreadHandler {

    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            // Before API 28 the hidden three-argument constructor is looked up reflectively; if it
            // is missing, a plain synchronous Handler is returned early.
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            } catch (ignore: NoSuchMethodException) {
                return Handler(looper)
            }
            // The null callback and the true flag make messages sent through this handler
            // asynchronous.
            constructor.newInstance(looper, null, true)
        }
    }

    val zero: Int = 0

    @Volatile private var choreographer: Choreographer? = null

    init {
        // The result is not kept; any failure is swallowed.
        runCatching { ChoreographerHandler(createHandler(Looper.getMainLooper())) }.getOrNull()
    }
}
