package unnamed

object Response2Adapter : JsonAdapter<SinkOutputStreamKt> {
  /**
   * The order must match the indices in read: tag is 0 and version is 1.
   */
  val KEYS = ListUtils.asList(arrayOf(
  "tag",
"version"))
  override fun read(reader: JsonReader2, customScalarAdapters: ScalarAdapters): SinkOutputStreamKt {
    var tag: String? = null
    var version: Long? = null

    while (true) {
      // Any index other than 0 or 1 ends the loop.
      when (reader.selectName(KEYS)) {
        0 -> tag = BuiltInAdapters.StringAdapter.read(reader, customScalarAdapters)
        1 -> version = BuiltInAdapters.LongAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing tag or version throws NullPointerException.
    return SinkOutputStreamKt(
      tag = tag!!,
      version = version!!
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: ScalarAdapters, value: SinkOutputStreamKt) {
    writer.writeName("tag")
    BuiltInAdapters.StringAdapter.write(writer, customScalarAdapters, value.tag)
    writer.writeName("version")
    BuiltInAdapters.LongAdapter.write(writer, customScalarAdapters, value.version)
  }
}
