/*
 * Converts APIReceiptsBody to and from JSON with Moshi, delegating each property to an adapter
 * obtained once from the Moshi instance in the constructor. fromJson matches keys against the
 * options table by index. Only androidReceipts is required, and the other four properties stay
 * null when they are absent or JSON null. toJson writes all five properties in the same fixed
 * order.
 */
package com.telsanex.bliss.network.model.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class APIReceiptsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<APIReceiptsBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("androidReceipts", "prismashop", "pmc", "free", "signature")

    /**
     * The list and map adapters are built from parameterized types so that their element types
     * survive erasure. The receipt list passes each of its elements to the adapter that Moshi
     * supplies for APIReceipt.
     */
    private val listOfAPIReceiptAdapter: JsonAdapter<List<APIReceipt>> = moshi.adapter(Types.newParameterizedType(List::class.java, APIReceipt::class.java), emptySet(), "androidReceipts")

    private val nullableAPIPrismashopDataAdapter: JsonAdapter<APIPrismashopData?> = moshi.adapter(APIPrismashopData::class.java, emptySet(), "prismashop")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "pmc")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "free")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "signature")

    /**
     * The capacity 37 is the exact length of the resulting text: 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("APIReceiptsBody").append(')')
    }

    /**
     * When a key is repeated, its later value overwrites the earlier one, so the last occurrence
     * wins.
     */
    override fun fromJson(reader: JsonReader): APIReceiptsBody {
        var androidReceipts: List<APIReceipt>? = null
        var prismashop: APIPrismashopData? = null
        var pmc: Map<String, String>? = null
        var free: List<String>? = null
        var signature: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    androidReceipts = listOfAPIReceiptAdapter.fromJson(reader)
                    // An explicit null list fails immediately, while an empty array passes and
                    // yields an empty list.
                    if (androidReceipts == null) {
                        throw Util.unexpectedNull("androidReceipts", "androidReceipts", reader)
                    }
                }
                1 -> {
                    prismashop = nullableAPIPrismashopDataAdapter.fromJson(reader)
                }
                2 -> {
                    pmc = nullableMapOfStringStringAdapter.fromJson(reader)
                }
                3 -> {
                    free = nullableListOfStringAdapter.fromJson(reader)
                }
                4 -> {
                    signature = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Keys that are not in options are skipped together with their values, so
                    // extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only androidReceipts can cause a missing-property error; the nullable properties pass
        // through as they were read.
        return APIReceiptsBody(androidReceipts ?: throw Util.missingProperty("androidReceipts", "androidReceipts", reader), prismashop, pmc, free, signature)
    }

    override fun toJson(writer: JsonWriter, value_: APIReceiptsBody?) {
        if (value_ == null) {
            // Writing a null body throws instead of emitting JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("androidReceipts")
        listOfAPIReceiptAdapter.toJson(writer, value_.androidReceipts)
        writer.name("prismashop")
        // A null optional property is written as a null value, which the writer drops or keeps
        // according to its serializeNulls setting.
        nullableAPIPrismashopDataAdapter.toJson(writer, value_.prismashop)
        writer.name("pmc")
        nullableMapOfStringStringAdapter.toJson(writer, value_.pmc)
        writer.name("free")
        nullableListOfStringAdapter.toJson(writer, value_.free)
        writer.name("signature")
        nullableStringAdapter.toJson(writer, value_.signature)
        writer.endObject()
    }
}
