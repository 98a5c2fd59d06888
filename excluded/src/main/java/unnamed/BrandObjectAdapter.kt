package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters as ScalarAdapterRegistry
import com.apollographql.apollo3.api.json.JsonReader as GraphQlJsonReader
import com.apollographql.apollo3.api.Optional.Present as PresentValue
import com.apollographql.apollo3.api.Adapter as GraphQlAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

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
      BrandReferenceInputAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.brand)
    }
    if (value.id is PresentValue) {
      writer.name("id")
      InputTypeAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.media is PresentValue) {
      writer.name("media")
      MediaObjectInputAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.media)
    }
    if (value.publicId is PresentValue) {
      writer.name("publicId")
      PublicIdAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.publicId)
    }
    if (value.url is PresentValue) {
      writer.name("url")
      InputTypeAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.url)
    }
    if (value.format is PresentValue) {
      writer.name("format")
      ArticleRendererTypeInputAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.format)
    }
  }
}
