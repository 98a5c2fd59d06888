/*
 * Reads and writes APIPrismashopData as a JSON object whose keys equal the property names. A
 * single string adapter handles both fields. fromJson accepts keys in any order and rejects null
 * values at once. It rejects missing keys after endObject. toJson writes login, then password.
 */
package com.telsanex.bliss.network.model.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class APIPrismashopDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<APIPrismashopData>() {
    /**
     * Index 0 is login and 1 is password; selectName gives -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "login",
        "password"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "login")

    override fun fromJson(reader: JsonReader): APIPrismashopData {
        var login: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> login = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("login", "login", reader)
                // A duplicate password key overwrites the earlier value; a null value throws.
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra fields never
                    // fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If only login arrives, for example {"login":"a"}, construction throws missingProperty
        // for password.
        return APIPrismashopData(
            login = login ?: throw Util.missingProperty("login", "login", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    /**
     * A null value_ throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: APIPrismashopData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("login")
        stringAdapter.toJson(writer, value_.login)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    /**
     * 39 = 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("APIPrismashopData")
        .append(')')
        }
}
