/*
 * Serializes a WhereCategoryInput filter into GraphQL request JSON, writing one name and value
 * pair for each field whose wrapper is Present. Reading one back is not supported.
 */
package unnamed
import unnamed.BrandRef as Present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemJsonAdapter : Adapter<WhereCategoryInput> {
    /**
     * Always throws: an input type appears only in requests, so there is no JSON form of it to
     * parse.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhereCategoryInput {
        throw Utils.missingFieldError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    /**
     * Writes field pairs into an object the caller has already opened, since no beginObject or
     * endObject appears here. A field that is not Present is left out completely, while a Present
     * null is written as an explicit null through nullable(). For example, brand = Present(null)
     * with every other field absent yields only "brand": null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhereCategoryInput) {
        if (value.brand is Present) {
            writer.name("brand")
            BrandInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brand.value as ContentBrand?)
        }
        if (value.id is Present) {
            writer.name("id")
            InputTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.id.value as StringFilterInput?)
        }
        if (value.media is Present) {
            writer.name("media")
            InputTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.media.value as StringFilterInput?)
        }
        if (value.publicId is Present) {
            writer.name("publicId")
            InputTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicId.value as StringFilterInput?)
        }
        if (value.url is Present) {
            writer.name("url")
            InputTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.url.value as StringFilterInput?)
        }
        if (value.parent is Present) {
            writer.name("parent")
            InputTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.parent.value as StringFilterInput?)
        }
        if (value.level is Present) {
            writer.name("level")
            // level goes through InputTypeAdapter3 without the nullable() wrapper, so its value
            // reaches that adapter as is.
            InputTypeAdapter3.obj().toJson(writer, customScalarAdapters, value.level.value)
        }
        if (value.type is Present) {
            writer.name("type")
            HomeEqInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.type.value as SectionFilterInput?)
        }
        if (value.format is Present) {
            writer.name("format")
            InputTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.format.value as StringFilterInput?)
        }
        if (value.slug is Present) {
            writer.name("slug")
            InputTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.slug.value as StringFilterInput?)
        }
    }
}
