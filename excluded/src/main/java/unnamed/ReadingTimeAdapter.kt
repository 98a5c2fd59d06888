package unnamed

/**
 * Reads and writes an ArticleBody as a response object with the fields readingTime, __typename and
 * default.
 */
object ReadingTimeAdapter : FieldAdapter<ArticleBody> {
  val fieldNames = listOf("readingTime", "__typename", "default")

  override fun write(writer: ResponseWriter, customScalarAdapters: ScalarAdapterRegistry, value: ArticleBody) {
    writer.writeName("readingTime")
    Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.readingTime)
    writer.writeName("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.typeName)
    writer.writeName("default")
    Adapters.nullable(Adapters.notNull(ArticleBodyDefaultAdapter)).write(writer, customScalarAdapters, value.defaultValue)
  }

  /**
   * Fields may arrive in any order. Unknown names end the loop, and fields that never arrive stay
   * null.
   */
  override fun read(reader: ResponseReader, customScalarAdapters: ScalarAdapterRegistry): ArticleBody {
    var readingTime: Double? = null
    var typeName: String? = null
    var default: ArticleBodyDefault? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> readingTime = Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters)
        1 -> typeName = Adapters.StringAdapter.read(reader, customScalarAdapters)
        2 -> default = Adapters.nullable(Adapters.notNull(ArticleBodyDefaultAdapter)).read(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename is required, so a response without it throws here. The other two fields may be
    // absent.
    return ArticleBody(readingTime, typeName!!, default)
  }
}
