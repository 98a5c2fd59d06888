package unnamed
import com.apollographql.apollo3.api.Optional.Present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * This is write-only. Input types are never read back, so read always throws
 * IllegalStateException.
 */
object ContentInputAdapter : Adapter<WhereArticlesInput> {
    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): WhereArticlesInput {
        error("Input type used in output position")
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: WhereArticlesInput,
    ) {
        // A field that is not Present writes no key at all. A Present field is always written,
        // even when it holds null, because the list and its elements both go through nullable
        // adapters.
        if (value.brand is Present) {
            writer.name("brand")
            Adapters.listOfNullable(Adapters.nullable(Adapters.notNull(BrandAdapter))).write(writer, customScalarAdapters, value.brand)
        }
        if (value.breadcrumb is Present) {
            writer.name("breadcrumb")
            Adapters.listOfNullable(Adapters.nullable(Adapters.notNull(BreadcrumbAdapter))).write(writer, customScalarAdapters, value.breadcrumb)
        }
        if (value.category is Present) {
            writer.name("category")
            Adapters.listOfNullable(Adapters.nullable(Adapters.notNull(CategoryAdapter))).write(writer, customScalarAdapters, value.category)
        }
        if (value.format is Present) {
            writer.name("format")
            Adapters.listOfNullable(Adapters.nullable(Adapters.notNull(InFilterAdapter))).write(writer, customScalarAdapters, value.format)
        }
        if (value.id is Present) {
            writer.name("id")
            Adapters.listOfNullable(Adapters.nullable(Adapters.notNull(IdAdapter))).write(writer, customScalarAdapters, value.id)
        }
        if (value.mainCategory is Present) {
            writer.name("mainCategory")
            // mainCategory reuses CategoryAdapter, so both fields serialise their elements
            // identically.
            Adapters.listOfNullable(Adapters.nullable(Adapters.notNull(CategoryAdapter))).write(writer, customScalarAdapters, value.mainCategory)
        }
        if (value.media is Present) {
            writer.name("media")
            Adapters.listOfNullable(Adapters.nullable(Adapters.notNull(MediaAdapter))).write(writer, customScalarAdapters, value.media)
        }
        if (value.publicId is Present) {
            writer.name("publicId")
            Adapters.listOfNullable(Adapters.nullable(Adapters.notNull(CriteriaInAdapter))).write(writer, customScalarAdapters, value.publicId)
        }
        if (value.qualifier is Present) {
            writer.name("qualifier")
            Adapters.listOfNullable(Adapters.nullable(Adapters.notNull(SlugInputAdapter2))).write(writer, customScalarAdapters, value.qualifier)
        }
        if (value.source is Present) {
            writer.name("source")
            Adapters.listOfNullable(Adapters.nullable(Adapters.notNull(SlugInputAdapter))).write(writer, customScalarAdapters, value.source)
        }
        if (value.tag is Present) {
            writer.name("tag")
            Adapters.listOfNullable(Adapters.nullable(Adapters.notNull(TagAdapter))).write(writer, customScalarAdapters, value.tag)
        }
        if (value.url is Present) {
            writer.name("url")
            // url reuses IdAdapter, the same element adapter as id.
            Adapters.listOfNullable(Adapters.nullable(Adapters.notNull(IdAdapter))).write(writer, customScalarAdapters, value.url)
        }
    }

}
