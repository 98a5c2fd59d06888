/*
 * Reads and writes APIStoreData as an object whose only known key is brands and skips any other
 * key. The list itself is handed to a List<APIBrand> adapter built once from the Moshi passed in.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class APIStoreDataJsonAdapter(moshi: Moshi) : JsonAdapter<APIStoreData>() {
    private val options = JsonReader.Options.of("brands")
    private val listOfAPIBrandAdapter = moshi.adapter<List<APIBrand>>(Types.newParameterizedType(List::class.java, APIBrand::class.java), emptySet(), "brands")
    override fun toString(): String = "GeneratedJsonAdapter(APIStoreData)"
    override fun fromJson(reader: JsonReader): APIStoreData {
        var brands: List<APIBrand>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list. Only an explicit null throws
                // here; a missing key is caught after the loop.
                0 -> brands = listOfAPIBrandAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brands", "brands", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return APIStoreData(brands ?: throw Util.missingProperty("brands", "brands", reader))
    }

    override fun toJson(writer: JsonWriter, value_: APIStoreData?) {
        // Null is refused before beginObject, so a failed call writes nothing.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brands")
        listOfAPIBrandAdapter.toJson(writer, value_.brands)
        writer.endObject()
    }
}
