/*
 * Supplies a RandomSource whose generator is the calling thread's ThreadLocalRandom.
 */
package app.random2

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override fun currentRandom(): Random = ThreadLocalRandom.current()
}
