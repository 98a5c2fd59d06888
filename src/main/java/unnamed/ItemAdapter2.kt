/*
 * Converts BrandedData to and from Apollo JSON with four optional fields. Three are nullable
 * strings, and the fourth is a nested description object read through DescriptionAdapter, imported
 * here as DescriptionDataAdapter. fromJson and toJson share the field set in RESPONSE_KEYS.
 */
package unnamed

import unnamed.DescriptionAdapter as DescriptionDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemAdapter2 : Adapter<BrandedData> {
    /**
     * Index order is what fromJson's branches switch on: 0 name, 1 label, 2 brand, 3 data.
     */
    val RESPONSE_KEYS: List<kotlin.String> =
        listOf("name", "label", "brand", "data")

    /**
     * There is no required field, so an empty object {} gives BrandedData(null, null, null, null)
     * and never throws for a missing key. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrandedData {
        var name: String? = null
        var label: String? = null
        var brand: String? = null
        var data: DescriptionData? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> name = (NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?)
                1 -> label = (NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?)
                2 -> brand = (NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?)
                3 -> data = (DescriptionDataAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters) as DescriptionData?)
                else -> return BrandedData(name, label, brand, data)
            }
        }
    }

    /**
     * Emits every key even when its value is null, and relies on the caller to have opened the
     * enclosing object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BrandedData
    ) {
        writer.name("name")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.name
        )
        writer.name("label")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.label
        )
        writer.name("brand")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.brand
        )
        writer.name("data")
        DescriptionDataAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.data
        )
    }
}
