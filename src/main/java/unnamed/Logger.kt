package unnamed

import android.util.Log

/**
 * The app's log: an optional tag for the next line, then one line per call made of the arguments
 * (arrays are spread, a Throwable adds its stack trace).
 */
object Logger {
    private val nextTag = ThreadLocal<String>()

    @JvmStatic
    fun tag(tag: String): Logger {
        nextTag.set(tag)
        return this
    }

    @JvmStatic
    fun log(vararg args: Any?) = println(Log.DEBUG, args)

    @JvmStatic
    fun verbose(vararg args: Any?) = println(Log.VERBOSE, args)

    @JvmStatic
    fun debug(vararg args: Any?) = println(Log.DEBUG, args)

    @JvmStatic
    fun d(vararg args: Any?) = println(Log.DEBUG, args)

    @JvmStatic
    fun info(vararg args: Any?) = println(Log.INFO, args)

    @JvmStatic
    fun i(vararg args: Any?) = println(Log.INFO, args)

    @JvmStatic
    fun warn(vararg args: Any?) = println(Log.WARN, args)

    @JvmStatic
    fun error(vararg args: Any?) = println(Log.ERROR, args)

    @JvmStatic
    fun e(vararg args: Any?) = println(Log.ERROR, args)

    @JvmStatic
    fun severe(vararg args: Any?) = println(Log.ASSERT, args)

    private fun println(priority: Int, args: Array<out Any?>) {
        val tag = nextTag.get() ?: callerTag()
        nextTag.remove()
        val parts = args.flatMap { if (it is Array<*>) it.asList() else listOf(it) }
        val error = parts.lastOrNull { it is Throwable } as Throwable?
        val message = parts.filter { it !is Throwable }.joinToString(" ")
        Log.println(priority, tag, if (error == null) message else message + "\n" + Log.getStackTraceString(error))
    }

    // Without a tag, the line is tagged with the simple name of the calling class.
    private fun callerTag(): String {
        val frame = Throwable().stackTrace.firstOrNull { it.className != Logger::class.java.name }
        return frame?.className?.substringAfterLast('.')?.substringBefore('$') ?: "Logger"
    }
}
