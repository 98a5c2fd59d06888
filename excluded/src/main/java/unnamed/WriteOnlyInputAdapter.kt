package unnamed

class WriteOnlyInputAdapter : GraphqlAdapter {

    /**
     * Always throws, because an input type can never appear in a response.
     */
    override fun read(reader: GraphqlJsonReader, customScalarAdapters: ScalarAdapters): Any {
        throw ParameterChecks.checkedError(
            reader,
            "reader",
            customScalarAdapters,
            "customScalarAdapters",
            "Input type used in output position")
    }

    override fun write(writer: GraphqlJsonWriter, customScalarAdapters: ScalarAdapters, value: Any) {
        // The cast check runs before the unconditional throw.
        CastHelper.checkCast(value)
        // The value type is never created, so no usable value can get here
        throw NullPointerException()
    }

    companion object {

        @JvmField
        val instance = WriteOnlyInputAdapter()
    }
}
