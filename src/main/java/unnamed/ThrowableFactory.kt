package unnamed

import java.lang.reflect.Constructor

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Wraps a throwable with a new instance built through [throwableConstructor];
 * [kind] tells which constructor shape it has: (message, cause), (message),
 * (cause) or no arguments.
 */
class ThrowableFactory(
    val throwableConstructor: Constructor<*>,
    val kind: Int
) : Lambda<Throwable>(1), Function1<Throwable, Throwable> {
    /**
     * Kind 0 passes both message and cause to the constructor; the other kinds supply whichever
     * the constructor shape accepts.
     */
    override fun invoke(e: Throwable): Throwable =
        when (kind) {
            0 -> {
                throwableConstructor.newInstance(e.message, e) as Throwable
            }

            // A message-only constructor cannot take the cause, so it is attached afterwards with
            // initCause.
            1 -> {
                val exception = throwableConstructor.newInstance(e.message) as Throwable
                exception.initCause(e)
                exception
            }

            2 -> {
                throwableConstructor.newInstance(e) as Throwable
            }

            else -> {
                // With no arguments the new throwable has no message of its own; only the cause
                // links it to e.
                val initialCause = throwableConstructor.newInstance() as Throwable
                initialCause.initCause(e)
                initialCause
            }
        }
}
