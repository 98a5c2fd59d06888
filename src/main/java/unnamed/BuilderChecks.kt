package unnamed

/**
 * Checks of the generated component builders.
 */
object BuilderChecks {

    /**
     * Fails when the module of [type] was not given to the builder.
     */
    @JvmStatic
    fun <T> requireSet(type: Class<T>, value: T?) {
        checkNotNull(value) { type.canonicalName + " must be set" }
    }
}
