package unnamed

/** Errors of the composition runtime's own bookkeeping: reaching one means its state is corrupt. */
object RuntimeErrors {
    @JvmStatic
    fun runtimeError(message: String): Nothing =
        throw IllegalStateException(
            "Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API ($message). Please report to Google or use https://goo.gle/compose-feedback"
        )

    @JvmStatic
    fun raise(message: Any?): Nothing = runtimeError(message.toString())
}
