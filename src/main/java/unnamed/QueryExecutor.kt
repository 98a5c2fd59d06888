package unnamed

/** Runs one insert statement ([ProviderInsert]) of a *Queries class. */
object QueryExecutor {
    @JvmStatic
    fun execute(queries: ContentDatabase, statement: () -> Unit) {
        statement()
    }
}
