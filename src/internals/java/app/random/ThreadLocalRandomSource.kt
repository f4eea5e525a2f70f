package app.random

import app.shared.IndexedThreadLocal
import java.util.Random

/** Random source which reads the underlying RNG from an [IndexedThreadLocal]. */
class ThreadLocalRandomSource : RandomSource() {
    val threadLocal = IndexedThreadLocal(4)

    override fun getRandom(): Random {
        // Each thread reads its own slot; the cast throws if that slot holds something other than
        // a Random.
        return threadLocal.get() as Random
    }
}
