package unnamed

import androidx.compose.runtime.Composer

/**
 * Values and failures of the compose runtime that the copied composable code uses.
 */
object ComposerDefaults {

    /**
     * The marker of a slot that holds no value yet.
     */
    @JvmField
    val DEFAULT: Any = Composer.Empty

    /**
     * Reports a broken invariant of the runtime.
     */
    @JvmStatic
    fun runtimeError(message: String): Nothing =
        throw IllegalStateException("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API ($message).")
}
