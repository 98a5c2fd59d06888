package unnamed

/**
 * Reads and writes the input object with the fields available and email.
 */
object AvailabilityEmailAdapter : la<AvailabilityEmailInput> {
    val RESPONSE_NAMES = listOf("available", "email")

    override fun b(reader: b84, customScalarAdapters: sp1): AvailabilityEmailInput {
        var available: Boolean? = null
        var email: String? = null

        // Reads fields in any order until the reader reports no further known name.
        while (true) {
            when (reader.S0(RESPONSE_NAMES)) {
                0 -> available = ta.l.b(reader, customScalarAdapters)
                1 -> email = ta.i.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // Fields absent from the input stay null.
        return AvailabilityEmailInput(
            available = available,
            email = email,
        )
    }

    /**
     * Writes both fields every time, including null values.
     */
    override fun a(writer: z84, customScalarAdapters: sp1, value: AvailabilityEmailInput) {
        writer.c1("available")
        ta.l.a(writer, customScalarAdapters, value.available)
        writer.c1("email")
        ta.i.a(writer, customScalarAdapters, value.email)
    }
}
