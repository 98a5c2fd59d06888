/*
 * Reads and writes NetworkRightError as a JSON object with three optional list keys: prismashop,
 * pmc and android. Each list is handed to a Moshi list adapter for its element type, which uses
 * the message type's adapter for each item. No key is required, so absent keys leave the property
 * null, and unknown keys are skipped.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NetworkRightErrorJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkRightError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("prismashop", "pmc", "android")
    /**
     * These adapters are resolved once, when this adapter is built, rather than on every call.
     */
    private val nullableListOfNetworkRightErrorMessageAdapter: JsonAdapter<List<NetworkRightErrorMessage>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, NetworkRightErrorMessage::class.java), emptySet(), "prismashop"
    )
    private val nullableListOfPMCNetworkRightErrorMessageAdapter: JsonAdapter<List<PMCNetworkRightErrorMessage>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PMCNetworkRightErrorMessage::class.java), emptySet(), "pmc"
    )
    private val nullableListOfAndroidNetworkRightErrorMessageAdapter: JsonAdapter<List<AndroidNetworkRightErrorMessage>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AndroidNetworkRightErrorMessage::class.java), emptySet(), "android"
    )

    /**
     * Duplicate keys are not rejected, so the last value read overwrites earlier ones. An empty
     * object yields NetworkRightError(null, null, null), for which hasMessages returns false.
     */
    override fun fromJson(reader: JsonReader): NetworkRightError {
        reader.beginObject()
        var prismashop: List<NetworkRightErrorMessage>? = null
        var pmc: List<PMCNetworkRightErrorMessage>? = null
        var android: List<AndroidNetworkRightErrorMessage>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> prismashop = nullableListOfNetworkRightErrorMessageAdapter.fromJson(reader)
                1 -> pmc = nullableListOfPMCNetworkRightErrorMessageAdapter.fromJson(reader)
                2 -> android = nullableListOfAndroidNetworkRightErrorMessageAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NetworkRightError(prismashop, pmc, android)
    }

    /**
     * Writes the three keys in a fixed order even when a list is null; whether those null pairs
     * appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: NetworkRightError?) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("prismashop")
        nullableListOfNetworkRightErrorMessageAdapter.toJson(writer, value.prismashop)
        writer.name("pmc")
        nullableListOfPMCNetworkRightErrorMessageAdapter.toJson(writer, value.pmc)
        writer.name("android")
        nullableListOfAndroidNetworkRightErrorMessageAdapter.toJson(writer, value.android)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NetworkRightError)"
}
