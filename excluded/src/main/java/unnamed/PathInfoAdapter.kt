package unnamed

object PathInfoAdapter : ResponseAdapter {
    @JvmField
    val RESPONSE_KEYS: List<*> = listOf(arrayOf("__typename", "publicId", "path"))

    /**
     * Reads fields in any order until selectName returns a value outside 0..2, then builds the
     * result.
     */
    override fun read(reader: JsonValueReader, customScalarAdapters: ScalarAdapterRegistry): PathInfo {
        var typename: String? = null
        var publicId: String? = null
        var path: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> {
                    typename = BuiltInAdapters.string.read(reader, customScalarAdapters) as String?
                }

                1 -> {
                    publicId = BuiltInAdapters.nullableString.read(reader, customScalarAdapters) as String?
                }

                2 -> {
                    path = BuiltInAdapters.nullableString.read(reader, customScalarAdapters) as String?
                }

                else -> return PathInfo(
                    typename = typename!!,
                    publicId = publicId,
                    path = path
                )

            }
        }
    }

    /**
     * Writes the three fields in a fixed order; a value that is not a PathInfo throws
     * ClassCastException.
     */
    override fun write(
        writer: JsonValueWriter,
        customScalarAdapters: ScalarAdapterRegistry,
        value: Any?,
    ) {
        val pathInfo = value as PathInfo
        writer.writeName("__typename");
        BuiltInAdapters.string.write(writer, customScalarAdapters, pathInfo.typename)
        writer.writeName("publicId");
        BuiltInAdapters.nullableString.write(writer, customScalarAdapters, pathInfo.publicId)
        writer.writeName("path")
        BuiltInAdapters.nullableString.write(writer, customScalarAdapters, pathInfo.path)
    }
}
