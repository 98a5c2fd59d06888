package unnamed

object SlugInputAdapter2 : ValueAdapter {

    /**
     * This type is input only, so reading it always throws.
     */
    override fun read(reader: JsonReader2, customScalarAdapters: ScalarAdapters): Nothing {
        throw Utils.missingFieldError(
            reader,
            "reader",
            customScalarAdapters,
            "customScalarAdapters",
            "Input type used in output position"
        )
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: ScalarAdapters,
        value: Any?
    ) {
        val value = value as SlugInput
        // When slug is absent, no name is written at all; a present value may still be null.
        if (value.slug is Present) {
            writer.writeName("slug")
            Adapters.present(
                Adapters.nullable(
                    Adapters.list(
                        SlugAdapter
                    )
                )
            ).toJson(
                writer,
                customScalarAdapters,
                value.slug as Present
            )
        }
    }
}
