package unnamed

/**
 * Same shape as the picture adapter but for Media, with title in place of caption.
 */
internal object SlideshowAdapter : la<Media> {
  /**
   * Position here is the index S0 returns; keep it aligned with the when branches.
   */
  val FIELD_NAMES: List<String> = listOf(
    "__typename",
    "title",
    "url",
    "urlTemplate",
    "credit",
    "ratio",
  )

  override fun b(reader: b84, customScalarAdapters: sp1): Media {
    var typename: String? = null
    var title: String? = null
    var url: String? = null
    var urlTemplate: String? = null
    var credit: String? = null
    var ratio: Double? = null

    // Loops until S0 reports no further known field.
    while (true) {
      when (reader.S0(FIELD_NAMES)) {
        0 -> typename = ta.a.b(reader, customScalarAdapters)
        1 -> title = ta.i.b(reader, customScalarAdapters)
        2 -> url = ta.i.b(reader, customScalarAdapters)
        3 -> urlTemplate = ta.i.b(reader, customScalarAdapters)
        4 -> credit = ta.i.b(reader, customScalarAdapters)
        5 -> ratio = ta.j.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // __typename is required and throws when absent; all other fields are optional.
    return Media(
        typename = typename!!,
        title = title,
        url = url,
        urlTemplate = urlTemplate,
        credit = credit,
        ratio = ratio,
    )
  }

  override fun a(
    writer: z84,
    customScalarAdapters: sp1,
    value: Media,
  ) {
    // Emits all six names, writing nulls for absent values.
    writer.c1("__typename")
    ta.a.a(writer, customScalarAdapters, value.typename)
    writer.c1("title")
    ta.i.a(writer, customScalarAdapters, value.title)
    writer.c1("url")
    ta.i.a(writer, customScalarAdapters, value.url)
    writer.c1("urlTemplate")
    ta.i.a(writer, customScalarAdapters, value.urlTemplate)
    writer.c1("credit")
    ta.i.a(writer, customScalarAdapters, value.credit)
    writer.c1("ratio")
    ta.j.a(writer, customScalarAdapters, value.ratio)
  }
}
