/*
 * Serializes a WhereArticlesInput filter to GraphQL variables JSON and works in one direction
 * only: fromJson refuses to run. toJson writes each field whose Optional is Present under its
 * GraphQL name, in a fixed order, and hands the value to a per-type object adapter. It never opens
 * or closes an object itself, so the caller must already have a JSON object open on the writer.
 */
package unnamed
import com.apollographql.apollo3.api.Optional.Present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object ContentInputAdapter : Adapter<WhereArticlesInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): WhereArticlesInput {
        // Input types are only ever sent and never read back, so reaching this throws
        // IllegalStateException.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: WhereArticlesInput,
    ) {
        // An Absent field is skipped entirely, so the server sees it as unset. Present(null) still
        // writes the name followed by a JSON null through the nullable() wrapper, and present()
        // unwraps the Optional before obj() writes the nested object.
        if (value.brand is Present) {
            writer.name("brand")
            BrandAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.brand)
        }
        if (value.breadcrumb is Present) {
            writer.name("breadcrumb")
            BreadcrumbAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.breadcrumb)
        }
        if (value.category is Present) {
            writer.name("category")
            CategoryAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.category)
        }
        if (value.format is Present) {
            writer.name("format")
            InFilterAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.format)
        }
        if (value.id is Present) {
            writer.name("id")
            // id and url share IdAdapter, so both fields take the same nested filter shape.
            IdAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.id)
        }
        if (value.mainCategory is Present) {
            writer.name("mainCategory")
            // mainCategory reuses CategoryAdapter, so it has the same shape as category.
            CategoryAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.mainCategory)
        }
        if (value.media is Present) {
            writer.name("media")
            MediaAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.media)
        }
        if (value.publicId is Present) {
            writer.name("publicId")
            CriteriaInAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.publicId)
        }
        if (value.qualifier is Present) {
            writer.name("qualifier")
            SlugInputAdapter2.obj().nullable().present().toJson(writer, customScalarAdapters, value.qualifier)
        }
        if (value.source is Present) {
            writer.name("source")
            SlugInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.source)
        }
        if (value.tag is Present) {
            writer.name("tag")
            TagAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.tag)
        }
        if (value.url is Present) {
            writer.name("url")
            IdAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.url)
        }
    }

}
