package unnamed

object CddResponseAdapter : la<CddItem> {
    private val RESPONSE_NAMES: List<String> = listOf("cdd")

    override fun a(writer: z84, customScalarAdapters: sp1, value: CddItem) {
        writer.c1("cdd")
        // The value is nullable and is written as an explicit null when missing.
        ta.b(ta.c(TagVersionAdapter2)).a(writer, customScalarAdapters, value.cdd)
    }

    override fun b(reader: b84, customScalarAdapters: sp1): CddItem {
        var cdd: CddValue? = null
        // Stops at the first key other than "cdd"; if the key is absent, cdd stays null.
        while (reader.S0(RESPONSE_NAMES) == 0) {
            cdd = ta.b(ta.c(TagVersionAdapter2)).b(reader, customScalarAdapters)
        }

        return CddItem(
            cdd = cdd
        )
    }
}
