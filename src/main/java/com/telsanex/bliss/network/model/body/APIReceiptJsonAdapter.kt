/*
 * Converts APIReceipt objects to and from JSON with Moshi, reading and writing six named
 * properties. The options table fixes each key's index, and fromJson dispatches on that index to
 * one of three delegate adapters that are created once in the constructor. The constructor call at
 * the end of fromJson checks that the four required keys were present. toJson writes the
 * properties back in the same order as the options table.
 */
package com.telsanex.bliss.network.model.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class APIReceiptJsonAdapter(moshi: Moshi) : JsonAdapter<APIReceipt>() {
    /**
     * Indices 0 to 5 follow this order and must match the branches in fromJson; reordering these
     * names without reordering the branches would route values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("purchaseToken", "productId", "purchaseTime", "developerPayload", "gid", "packageName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "purchaseToken")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "purchaseTime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "developerPayload")

    /**
     * The capacity 32 is the exact length of GeneratedJsonAdapter(APIReceipt): 21 + 10 + 1
     * characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("APIReceipt").append(')')
    }

    /**
     * The locals start as null so that a key absent from the object can be detected when the
     * receipt is built. If a key occurs twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): APIReceipt {
        var purchaseToken: String? = null
        var productId: String? = null
        var purchaseTime: Long? = null
        var developerPayload: String? = null
        var gid: String? = null
        var packageName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    purchaseToken = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails here, straight away. A
                    // missing key fails only after the whole object has been read.
                    if (purchaseToken == null) {
                        throw Util.unexpectedNull("purchaseToken", "purchaseToken", reader)
                    }
                }
                1 -> {
                    productId = stringAdapter.fromJson(reader)
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "productId", reader)
                    }
                }
                2 -> {
                    purchaseTime = longAdapter.fromJson(reader)
                    if (purchaseTime == null) {
                        throw Util.unexpectedNull("purchaseTime", "purchaseTime", reader)
                    }
                }
                // developerPayload and gid accept JSON null, and they stay null when their key is
                // absent.
                3 -> {
                    developerPayload = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    gid = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    packageName = stringAdapter.fromJson(reader)
                    if (packageName == null) {
                        throw Util.unexpectedNull("packageName", "packageName", reader)
                    }
                }
                -1 -> {
                    // An unknown key, for which selectName returns -1, is consumed together with
                    // its value so that the loop can move on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required property that is missing from the JSON raises a missing-property error.
        // For example, an object without packageName gets through the first three elvis checks and
        // throws at the last one.
        return APIReceipt(purchaseToken ?: throw Util.missingProperty("purchaseToken", "purchaseToken", reader), productId ?: throw Util.missingProperty("productId", "productId", reader), purchaseTime ?: throw Util.missingProperty("purchaseTime", "purchaseTime", reader), developerPayload, gid, packageName ?: throw Util.missingProperty("packageName", "packageName", reader))
    }

    override fun toJson(writer: JsonWriter, value_: APIReceipt?) {
        if (value_ == null) {
            // A null receipt is rejected rather than written as JSON null; callers that need null
            // output must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchaseToken")
        stringAdapter.toJson(writer, value_.purchaseToken)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("purchaseTime")
        longAdapter.toJson(writer, value_.purchaseTime)
        writer.name("developerPayload")
        // Null optional values are passed to the writer as null, and the writer's serializeNulls
        // setting decides whether the name appears in the output.
        nullableStringAdapter.toJson(writer, value_.developerPayload)
        writer.name("gid")
        nullableStringAdapter.toJson(writer, value_.gid)
        writer.name("packageName")
        stringAdapter.toJson(writer, value_.packageName)
        writer.endObject()
    }
}
