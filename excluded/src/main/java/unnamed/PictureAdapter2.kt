package unnamed

/**
 * Reads and writes Picture objects field by field; FIELD_NAMES order fixes the index each name
 * maps to.
 */
internal object PictureAdapter : la<Picture> {
  /**
   * Index in this list is the branch number in b, so reordering entries breaks decoding.
   */
  val FIELD_NAMES: List<String> = listOf(
    "__typename",
    "url",
    "urlTemplate",
    "credit",
    "caption",
    "ratio",
  )

  override fun b(reader: b84, customScalarAdapters: sp1): Picture {
    var typename: String? = null
    var url: String? = null
    var urlTemplate: String? = null
    var credit: String? = null
    var caption: String? = null
    var ratio: Double? = null

    // Fields may arrive in any order; the loop ends when S0 returns an index outside 0..5.
    while (true) {
      when (reader.S0(FIELD_NAMES)) {
        // Only __typename is read with ta.a; the rest use nullable adapters.
        0 -> typename = ta.a.b(reader, customScalarAdapters)
        1 -> url = ta.i.b(reader, customScalarAdapters)
        2 -> urlTemplate = ta.i.b(reader, customScalarAdapters)
        3 -> credit = ta.i.b(reader, customScalarAdapters)
        4 -> caption = ta.i.b(reader, customScalarAdapters)
        5 -> ratio = ta.j.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws if __typename never appeared in the input; missing optional fields stay null.
    return Picture(
        typename = typename!!,
        url = url,
        urlTemplate = urlTemplate,
        credit = credit,
        caption = caption,
        ratio = ratio,
    )
  }

  override fun a(
    writer: z84,
    customScalarAdapters: sp1,
    value: Picture,
  ) {
    // Writes every field, including nulls, in FIELD_NAMES order.
    writer.c1("__typename")
    ta.a.a(writer, customScalarAdapters, value.typename)
    writer.c1("url")
    ta.i.a(writer, customScalarAdapters, value.url)
    writer.c1("urlTemplate")
    ta.i.a(writer, customScalarAdapters, value.urlTemplate)
    writer.c1("credit")
    ta.i.a(writer, customScalarAdapters, value.credit)
    writer.c1("caption")
    ta.i.a(writer, customScalarAdapters, value.caption)
    writer.c1("ratio")
    ta.j.a(writer, customScalarAdapters, value.ratio)
  }
}
