package unnamed

/**
 * Maps Article fields to and from the stream; index in FIELD_NAMES selects the branch in b.
 */
internal object ArticleAdapter : la<Article> {
  /**
   * Keep this order matched to the when branches in b; inserting a name shifts every later index.
   */
  val FIELD_NAMES: List<String> = listOf(
    "__typename",
    "id",
    "category",
    "url",
    "title",
    "publishedAt",
    "editedAt",
    "format",
    "qualifiers",
    "body",
    "tags",
    "slideshows",
    "pictures",
    "videos",
  )

  override fun b(reader: b84, customScalarAdapters: sp1): Article {
    var typename: String? = null
    var id: String? = null
    var category: CategoryData? = null
    var url: UrlFields2? = null
    var title: String? = null
    var publishedAt: DateTime? = null
    var editedAt: DateTime? = null
    var format: String? = null
    var qualifiers: List<TagData>? = null
    var body: Body? = null
    var tags: List<ItemData>? = null
    var slideshows: List<ImageModels>? = null
    var pictures: List<PhotoFieldsImpl>? = null
    var videos: List<Video>? = null

    // Reads fields in whatever order they arrive until S0 returns an unknown index.
    while (true) {
      when (reader.S0(FIELD_NAMES)) {
        0 -> typename = ta.a.b(reader, customScalarAdapters)
        // id uses the non-null string adapter, like __typename.
        1 -> id = ta.a.b(reader, customScalarAdapters)
        // ta.c wraps the object adapter and ta.b makes it nullable; the same wrappers must be used
        // when writing.
        2 -> category = ta.b(ta.c(CategoryAdapter)).b(reader, customScalarAdapters)
        3 -> url = ta.b(ta.c(PublicPathAdapter2)).b(reader, customScalarAdapters)
        4 -> title = ta.i.b(reader, customScalarAdapters)
        5 -> publishedAt = ta.b(DateTimeAdapter).b(reader, customScalarAdapters)
        6 -> editedAt = ta.b(DateTimeAdapter).b(reader, customScalarAdapters)
        7 -> format = ta.i.b(reader, customScalarAdapters)
        // List fields add ta.a between the object and nullable wrappers, so a null list and a list
        // of objects are both handled.
        8 -> qualifiers = ta.b(ta.a(ta.c(TagDataAdapter))).b(reader, customScalarAdapters)
        9 -> body = ta.b(ta.c(BodyAdapter)).b(reader, customScalarAdapters)
        10 -> tags = ta.b(ta.a(ta.c(ItemAdapter4))).b(reader, customScalarAdapters)
        11 -> slideshows = ta.b(ta.a(ta.c(ImageAdapter2))).b(reader, customScalarAdapters)
        12 -> pictures = ta.b(ta.a(ta.c(PhotoFieldAdapter))).b(reader, customScalarAdapters)
        13 -> videos = ta.b(ta.a(ta.c(VideoAdapter))).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // typename and id are required and throw if missing; every other field defaults to null.
    return Article(
        typename = typename!!,
        id = id!!,
        category = category,
        url = url,
        title = title,
        publishedAt = publishedAt,
        editedAt = editedAt,
        format = format,
        qualifiers = qualifiers,
        body = body,
        tags = tags,
        slideshows = slideshows,
        pictures = pictures,
        videos = videos,
    )
  }

  /**
   * Writes all fourteen fields in the same order as FIELD_NAMES, using the matching adapter for
   * each.
   */
  override fun a(
    writer: z84,
    customScalarAdapters: sp1,
    value: Article,
  ) {
    writer.c1("__typename")
    ta.a.a(writer, customScalarAdapters, value.typename)
    writer.c1("id")
    ta.a.a(writer, customScalarAdapters, value.id)
    writer.c1("category")
    // Wrapper chains here mirror those used in b so round trips keep the same shape.
    ta.b(ta.c(CategoryAdapter)).a(writer, customScalarAdapters, value.category)
    writer.c1("url")
    ta.b(ta.c(PublicPathAdapter2)).a(writer, customScalarAdapters, value.url)
    writer.c1("title")
    ta.i.a(writer, customScalarAdapters, value.title)
    writer.c1("publishedAt")
    ta.b(DateTimeAdapter).a(writer, customScalarAdapters, value.publishedAt)
    writer.c1("editedAt")
    ta.b(DateTimeAdapter).a(writer, customScalarAdapters, value.editedAt)
    writer.c1("format")
    ta.i.a(writer, customScalarAdapters, value.format)
    writer.c1("qualifiers")
    ta.b(ta.a(ta.c(TagDataAdapter))).a(writer, customScalarAdapters, value.qualifiers)
    writer.c1("body")
    ta.b(ta.c(BodyAdapter)).a(writer, customScalarAdapters, value.body)
    writer.c1("tags")
    ta.b(ta.a(ta.c(ItemAdapter4))).a(writer, customScalarAdapters, value.tags)
    writer.c1("slideshows")
    ta.b(ta.a(ta.c(ImageAdapter2))).a(writer, customScalarAdapters, value.slideshows)
    writer.c1("pictures")
    ta.b(ta.a(ta.c(PhotoFieldAdapter))).a(writer, customScalarAdapters, value.pictures)
    writer.c1("videos")
    ta.b(ta.a(ta.c(VideoAdapter))).a(writer, customScalarAdapters, value.videos)
  }
}
