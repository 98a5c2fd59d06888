/*
 * Converts APITitleParution to and from JSON by matching each key against a fixed option list and
 * handing the value to a per-type adapter built once from the Moshi passed in. fromJson collects
 * values into local nullable variables, skips unknown keys, then builds the object. Nine fields,
 * hash through lastUpload, must be present and non-null, while theme, brand, metadata, productId
 * and periodicity may be absent or null. toJson writes all fourteen keys in option order and takes
 * productId from storeProductId.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDate

internal class APITitleParutionJsonAdapter(moshi: Moshi) : JsonAdapter<APITitleParution>() {
    /**
     * fromJson's branch numbers are positions in this list: hash is 0, productId is 12 and
     * periodicity is 13. Inserting a key shifts every later index.
     */
    private val options = JsonReader.Options.of("hash", "cover", "numParution",
            "numParutionInt", "dateParution", "availableForSale", "nbPages", "ratio", "lastUpload",
            "theme", "brand", "metadata", "productId", "periodicity")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "hash")
    /**
     * One Int adapter serves numParution, numParutionInt and nbPages. Moshi's int reading rejects
     * a number with a fraction, such as 2.5.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "numParution")
    /**
     * LocalDate has no built-in Moshi adapter, so the Moshi passed in must supply one or this
     * adapter cannot be built.
     */
    private val localDateAdapter = moshi.adapter<LocalDate>(LocalDate::class.java, emptySet(), "dateParution")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "availableForSale")
    /**
     * The float adapter reads a double and narrows it, so 0.75 in JSON becomes 0.75f.
     */
    private val floatAdapter = moshi.adapter<Float>(Float::class.java, emptySet(), "ratio")
    /**
     * Shared by theme, brand, productId and periodicity. Unlike stringAdapter, it lets null
     * through, which is what keeps those fields optional.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "theme")
    private val nullableAPIMetadataAdapter = moshi.adapter<APIMetadata?>(APIMetadata::class.java, emptySet(), "metadata")
    override fun toString(): String = "GeneratedJsonAdapter(APITitleParution)"
    override fun fromJson(reader: JsonReader): APITitleParution {
        var hash: String? = null
        var cover: String? = null
        var numParution: Int? = null
        var numParutionInt: Int? = null
        var dateParution: LocalDate? = null
        var availableForSale: Boolean? = null
        var nbPages: Int? = null
        var ratio: Float? = null
        var lastUpload: String? = null
        var theme: String? = null
        var brand: String? = null
        var metadata: APIMetadata? = null
        var productId: String? = null
        var periodicity: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so {"hash":"a","hash":"b"} ends
                // with hash b. An explicit null on any required key throws at once.
                0 -> hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash", reader)
                1 -> cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "cover", reader)
                2 -> numParution = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numParution", "numParution", reader)
                3 -> numParutionInt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numParutionInt", "numParutionInt", reader)
                4 -> dateParution = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateParution", "dateParution", reader)
                5 -> availableForSale = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableForSale", "availableForSale", reader)
                6 -> nbPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nbPages", "nbPages", reader)
                7 -> ratio = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratio", "ratio", reader)
                8 -> lastUpload = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpload", "lastUpload", reader)
                // A null or absent theme simply stays null, and the same holds for the four
                // branches below.
                9 -> theme = nullableStringAdapter.fromJson(reader)
                10 -> brand = nullableStringAdapter.fromJson(reader)
                11 -> metadata = nullableAPIMetadataAdapter.fromJson(reader)
                12 -> productId = nullableStringAdapter.fromJson(reader)
                13 -> periodicity = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing required keys are checked in constructor order, so an object that lacks both
        // hash and nbPages fails naming hash.
        return APITitleParution(hash ?: throw Util.missingProperty("hash", "hash", reader), cover
                ?: throw Util.missingProperty("cover", "cover", reader),
                numParution ?: throw Util.missingProperty("numParution", "numParution", reader),
                numParutionInt
                        ?: throw Util.missingProperty("numParutionInt", "numParutionInt", reader),
                dateParution ?: throw Util.missingProperty("dateParution", "dateParution", reader),
                availableForSale
                        ?: throw Util.missingProperty("availableForSale", "availableForSale", reader),
                nbPages ?: throw Util.missingProperty("nbPages", "nbPages", reader),
                ratio ?: throw Util.missingProperty("ratio", "ratio", reader),
                lastUpload ?: throw Util.missingProperty("lastUpload", "lastUpload", reader), theme,
                brand, metadata, productId, periodicity)
    }

    override fun toJson(writer: JsonWriter, value_: APITitleParution?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hash")
        stringAdapter.toJson(writer, value_.hash)
        writer.name("cover")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("numParution")
        intAdapter.toJson(writer, value_.numParution)
        writer.name("numParutionInt")
        intAdapter.toJson(writer, value_.numParutionInt)
        writer.name("dateParution")
        localDateAdapter.toJson(writer, value_.dateParution)
        writer.name("availableForSale")
        booleanAdapter.toJson(writer, value_.availableForSale)
        writer.name("nbPages")
        intAdapter.toJson(writer, value_.nbPages)
        writer.name("ratio")
        floatAdapter.toJson(writer, value_.ratio)
        writer.name("lastUpload")
        stringAdapter.toJson(writer, value_.lastUpload)
        writer.name("theme")
        // With a writer that does not serialize nulls, a null theme drops both its name and its
        // value; otherwise the writer writes null.
        nullableStringAdapter.toJson(writer, value_.theme)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("metadata")
        nullableAPIMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("productId")
        // The JSON key is productId while the property is storeProductId, matching the key
        // fromJson reads.
        nullableStringAdapter.toJson(writer, value_.storeProductId)
        writer.name("periodicity")
        nullableStringAdapter.toJson(writer, value_.periodicity)
        writer.endObject()
    }
}
