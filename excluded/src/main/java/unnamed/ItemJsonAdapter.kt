package unnamed
import com.apollographql.apollo3.api.Optional.Present

import com.apollographql.apollo3.api.json.JsonReader

object ItemJsonAdapter : JsonAdapter<WhereCategoryInput> {
    /**
     * This is an input-only type, so reading it from a response always throws.
     */
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhereCategoryInput {
        throw Utils.missingFieldError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    /**
     * Only fields wrapped in Present are written; absent fields are omitted entirely, while a
     * Present null is written as an explicit null.
     */
    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhereCategoryInput) {
        if (value.brand is Present) {
            writer.writeName("brand")
            // Field order in the output follows the order of these checks; a field added to the
            // input type must get its own block here or it is never sent.
            Adapters.present(Adapters.nullable(Adapters.inputObject(BrandInputAdapter))).writeValue(writer, customScalarAdapters, value.brand)
        }
        if (value.id is Present) {
            writer.writeName("id")
            Adapters.present(Adapters.nullable(Adapters.inputObject(InputTypeAdapter))).writeValue(writer, customScalarAdapters, value.id)
        }
        if (value.media is Present) {
            writer.writeName("media")
            Adapters.present(Adapters.nullable(Adapters.inputObject(MediaInputAdapter))).writeValue(writer, customScalarAdapters, value.media)
        }
        if (value.publicId is Present) {
            writer.writeName("publicId")
            Adapters.present(Adapters.nullable(Adapters.inputObject(PublicIdInputAdapter))).writeValue(writer, customScalarAdapters, value.publicId)
        }
        if (value.url is Present) {
            writer.writeName("url")
            Adapters.present(Adapters.nullable(Adapters.inputObject(InputTypeAdapter))).writeValue(writer, customScalarAdapters, value.url)
        }
        if (value.parent is Present) {
            writer.writeName("parent")
            Adapters.present(Adapters.nullable(Adapters.inputObject(ParentInputAdapter))).writeValue(writer, customScalarAdapters, value.parent)
        }
        if (value.level is Present) {
            writer.writeName("level")
            Adapters.present(Adapters.nullable(Adapters.inputObject(InputTypeAdapter3))).writeValue(writer, customScalarAdapters, value.level)
        }
        if (value.type is Present) {
            writer.writeName("type")
            Adapters.present(Adapters.nullable(Adapters.inputObject(HomeEqInputAdapter))).writeValue(writer, customScalarAdapters, value.type)
        }
        if (value.format is Present) {
            writer.writeName("format")
            Adapters.present(Adapters.nullable(Adapters.inputObject(FormatInputAdapter))).writeValue(writer, customScalarAdapters, value.format)
        }
        if (value.slug is Present) {
            writer.writeName("slug")
            Adapters.present(Adapters.nullable(Adapters.inputObject(InputTypeAdapter))).writeValue(writer, customScalarAdapters, value.slug)
        }
    }
}
