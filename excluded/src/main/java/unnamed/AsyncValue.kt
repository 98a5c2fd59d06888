/*
 * Query result for an asynchronous driver. Reading value synchronously always throws, and await
 * runs the stored suspend getter again on each call.
 */
package unnamed

data class AsyncValue<out T>(private val getter: suspend () -> T?) : QueryResult<T?> {
  override val value: T?
    get() =
        throw IllegalStateException(
            "The driver used with SQLDelight is asynchronous, so SQLDelight should be configured for\n" +
                "asynchronous usage:\n\n" +
                "sqldelight {\n" +
                "  databases {\n" +
                "    MyDatabase {\n" +
                "      generateAsync = true\n" +
                "    }\n" +
                "  }\n" +
                "}")

  override suspend fun await(): T? {
    return getter()
  }
}
