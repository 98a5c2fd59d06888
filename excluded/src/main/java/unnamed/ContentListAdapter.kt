package unnamed

/**
 * Converts the content field of ExclusiveNewsListQuery.Content.
 */
object ContentListAdapter : la<ExclusiveNewsListQuery.Content> {
    val RESPONSE_NAMES = listOf("content")
    override fun b(reader: b84, customScalarAdapters: sp1): ExclusiveNewsListQuery.Content {
        var content: List<ExclusiveNewsListQuery.Entry2?>? = null

        while (true) {
            when (reader.S0(RESPONSE_NAMES)) {
                // Parses the content list, whose entries may be null.
                0 -> content =
                    ta.a(ta.b(ta.c(EdgeAdapter)))
                        .c(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws if the input had no content field, since content is required.
        return ExclusiveNewsListQuery.Content(
            content = content!!
        )
    }

    override fun a(writer: z84, customScalarAdapters: sp1, value: ExclusiveNewsListQuery.Content) {
        writer.c1("content")
        ta.a(ta.b(ta.c(EdgeAdapter)))
            .e(writer, customScalarAdapters, value.content)
    }
}
