/*
 * Converts APITitleTag objects to and from JSON objects with the keys "id", "label" and
 * "parutions", using sub-adapters fetched once from the given Moshi. fromJson reads fields in any
 * order into local nullable variables and builds the object only after endObject, so a key that
 * appears twice keeps its last value. Only "id" is required; "label" and "parutions" may be absent
 * or null. The JSON key "label" fills the name property and "parutions" fills values. toJson
 * always writes all three keys in that fixed order.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class APITitleTagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<APITitleTag>() {

    /**
     * selectName returns the position of a key in this list, so the order here must match the 0, 1
     * and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "label", "parutions"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "label"
    )

    private val nullableListOfAPIParutionCatalogElisaAdapter:
        JsonAdapter<List<APIParutionCatalogElisa>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                APIParutionCatalogElisa::class.java
            ), emptySet(), "parutions"
        )

    override fun fromJson(reader: JsonReader): APITitleTag {
        var id: Int? = null
        var name: String? = null
        var values: List<APIParutionCatalogElisa>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "id" fails here with unexpectedNull, while a missing
                // "id" fails later with missingProperty.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> values = nullableListOfAPIParutionCatalogElisaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed, so an "id" that appears anywhere in the
        // object is found.
        return APITitleTag(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            values = values
        )
    }

    override fun toJson(writer: JsonWriter, value: APITitleTag?) {
        // A null top-level value is rejected; callers that need to write null must use nullSafe()
        // on this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("parutions")
        nullableListOfAPIParutionCatalogElisaAdapter.toJson(writer, value.values as List<APIParutionCatalogElisa>?)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(APITitleTag)"
}
