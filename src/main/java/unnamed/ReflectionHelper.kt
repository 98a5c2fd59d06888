package unnamed

import android.content.Context
import java.lang.reflect.InvocationTargetException

/** Calls a method of a class that is reached only by its name, such as the Play billing stub. */
object ReflectionHelper {

    /**
     * Loads [className] with the context's class loader and calls its method [methodName] with
     * [args]; [receiver] is cast to the class first, and null calls a static method. Gives null when
     * the class or the method is missing or the call fails.
     */
    fun invokeStaticMethod(
        context: Context,
        className: String,
        methodName: String,
        receiver: Any?,
        args: Array<out Any?>?
    ): Any? {
        val type = try {
            context.classLoader.loadClass(className)
        } catch (e: ClassNotFoundException) {
            return null
        }
        val argCount = args?.size ?: 0
        val method = type.methods.firstOrNull { it.name == methodName && it.parameterTypes.size == argCount }
            ?: return null
        val target = if (receiver != null) type.cast(receiver) else null
        return try {
            method.invoke(target, *(args ?: emptyArray()))
        } catch (e: IllegalAccessException) {
            null
        } catch (e: InvocationTargetException) {
            null
        }
    }
}
