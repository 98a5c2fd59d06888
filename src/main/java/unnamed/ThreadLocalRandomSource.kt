/*
 * Supplies randomness from the calling thread's ThreadLocalRandom. Both constructors pass 0 to the
 * base class and ignore any argument given.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSourceBase {
    constructor() : super(0)

    constructor(ignored: Int) : super(0)

    override fun threadRandom(): Random {
        return ThreadLocalRandom.current()
    }

    override fun randomInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
