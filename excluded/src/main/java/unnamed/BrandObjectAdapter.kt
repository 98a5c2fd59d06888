package unnamed

/**
 * Writes only the fields that are present, so absent fields are left out of the JSON instead of
 * being sent as null.
 */
object BrandObjectAdapter : GraphQlAdapter<WhereArticleInput> {
  override fun fromJson(reader: GraphQlJsonReader, customScalarAdapters: ScalarAdapterRegistry): WhereArticleInput {
    // This input type is only ever written, so reading it always fails.
    throw Exception("Input type used in output position")
  }

  override fun toJson(
    writer: GraphQlJsonWriter,
    customScalarAdapters: ScalarAdapterRegistry,
    value: WhereArticleInput
  ) {
    if (value.brand is PresentValue) {
      writer.name("brand")
      // A present value may still hold null, which the nullable wrapper writes as JSON null.
      AdapterCombinators.present(AdapterCombinators.nullable(AdapterCombinators.list(BrandReferenceInputAdapter))).write(writer, customScalarAdapters, value.brand)
    }
    if (value.id is PresentValue) {
      writer.name("id")
      AdapterCombinators.present(AdapterCombinators.nullable(AdapterCombinators.list(InputTypeAdapter))).write(writer, customScalarAdapters, value.id)
    }
    if (value.media is PresentValue) {
      writer.name("media")
      AdapterCombinators.present(AdapterCombinators.nullable(AdapterCombinators.list(MediaObjectInputAdapter))).write(writer, customScalarAdapters, value.media)
    }
    if (value.publicId is PresentValue) {
      writer.name("publicId")
      AdapterCombinators.present(AdapterCombinators.nullable(AdapterCombinators.list(PublicIdAdapter))).write(writer, customScalarAdapters, value.publicId)
    }
    if (value.url is PresentValue) {
      writer.name("url")
      AdapterCombinators.present(AdapterCombinators.nullable(AdapterCombinators.list(InputTypeAdapter))).write(writer, customScalarAdapters, value.url)
    }
    if (value.format is PresentValue) {
      writer.name("format")
      AdapterCombinators.present(AdapterCombinators.nullable(AdapterCombinators.list(ArticleRendererTypeInputAdapter))).write(writer, customScalarAdapters, value.format)
    }
  }
}
