/*
 * Serialises a WhereArticleInput as a GraphQL input object. Each field is written only when its
 * value is a BrandRef (imported as PresentValue), so an absent field is left out instead of being
 * sent as null. brand is written through BrandInputAdapter and the other five fields through
 * InputTypeAdapter. Each adapter is wrapped with obj().nullable(), so a present null is written as
 * JSON null.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import unnamed.BrandRef as PresentValue
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BrandObjectAdapter : Adapter<WhereArticleInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhereArticleInput {
    // Input objects are only sent, never decoded, so reading one always throws.
    throw Exception("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WhereArticleInput
  ) {
    // Fields come out in this fixed order, whatever order they were set in.
    if (value.brand is PresentValue) {
      writer.name("brand")
      BrandInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brand.value as ContentBrand?)
    }
    if (value.id is PresentValue) {
      writer.name("id")
      InputTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.id.value as StringFilterInput?)
    }
    if (value.media is PresentValue) {
      writer.name("media")
      InputTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.media.value as StringFilterInput?)
    }
    if (value.publicId is PresentValue) {
      writer.name("publicId")
      InputTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicId.value as StringFilterInput?)
    }
    if (value.url is PresentValue) {
      writer.name("url")
      InputTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.url.value as StringFilterInput?)
    }
    if (value.format is PresentValue) {
      writer.name("format")
      InputTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.format.value as StringFilterInput?)
    }
  }
}
