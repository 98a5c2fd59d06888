package unnamed

/**
 * Reads and writes an ErrorMessage with a single nullable message field.
 */
internal object ErrorMessageAdapter : FieldAdapter<ErrorMessage> {
    private val fieldNames = listOf("message")

    override fun write(writer: ResponseWriter, customScalarAdapters: ScalarAdapterRegistry, value: ErrorMessage) {
        writer.writeName("message");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.message);
    }

    /**
     * Any name other than message ends the loop. If the field never arrives, message stays null.
     */
    override fun read(reader: ResponseReader, customScalarAdapters: ScalarAdapterRegistry): ErrorMessage {
        var message: String? = null;
        while (true) {
            val lastIndex = reader.selectName(fieldNames);
            if (lastIndex == 0) {
                message = Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
            } else {
                break;
            }
        }

        return ErrorMessage(message)
    }
}
