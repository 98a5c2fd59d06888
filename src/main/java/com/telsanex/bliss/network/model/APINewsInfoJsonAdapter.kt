/*
 * Converts between JSON objects and APINewsInfo values for Moshi. fromJson matches each key
 * against a fixed name table, decodes its value with a per-type delegate adapter and keeps the
 * result in a local. When the object ends, it either calls the primary constructor directly or, if
 * an optional property was absent, calls the synthetic defaults constructor, which it finds by
 * reflection and caches in constructorRef. toJson writes all ten properties in a fixed order
 * through the same delegates.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

class APINewsInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<APINewsInfo>() {
    /**
     * The order here fixes the indices that selectName returns, so the when branches in fromJson
     * must be renumbered if a name is added or moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "titleUUID",
        "articleTitle", "nbWords", "image", "dateParution", "numParution", "category", "count",
        "metadata")

    /**
     * One nullable String delegate serves title, articleTitle, nbWords, image and category.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * This non-null delegate is used only for titleUUID; fromJson still checks its result and
     * rejects a null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "titleUUID")

    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
        emptySet(), "dateParution")

    /**
     * This primitive int delegate is shared by numParution and count, and fromJson rejects a null
     * from it for both.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "numParution")

    private val nullableAPIMetadataAdapter: JsonAdapter<APIMetadata?> =
        moshi.adapter(APIMetadata::class.java, emptySet(), "metadata")

    /**
     * Caches the reflective lookup of the defaults constructor; concurrent first calls may each do
     * the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<APINewsInfo>? = null

    /**
     * Capacity 33 is the exact length of the result: 21 characters of prefix, 11 of the class name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("APINewsInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): APINewsInfo {
        var title: String? = null
        var titleUUID: String? = null
        var articleTitle: String? = null
        var nbWords: String? = null
        var image: String? = null
        var dateParution: LocalDate? = null
        var numParution: Int? = null
        var category: String? = null
        // count starts at 0 only as a non-null placeholder; if its key is absent, its mask bit
        // stays set and the constructor's default replaces it.
        var count: Int? = 0
        var metadata: APIMetadata? = null
        // Each set bit marks a constructor parameter that takes its default: bit value 8 is words
        // (index 3) and 256 is count (index 8).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for an unknown key; if a key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for titleUUID fails here at once, while an absent key is
                // caught only after the object ends.
                1 -> titleUUID = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("titleUUID", "titleUUID", reader)
                2 -> articleTitle = nullableStringAdapter.fromJson(reader)
                3 -> {
                    nbWords = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so an explicit JSON null
                    // overrides the default for words.
                    mask0 = mask0 and (8.inv())
                }
                4 -> image = nullableStringAdapter.fromJson(reader)
                5 -> dateParution = nullableLocalDateAdapter.fromJson(reader)
                6 -> numParution = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("numParution", "numParution", reader)
                7 -> category = nullableStringAdapter.fromJson(reader)
                8 -> {
                    count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "count", reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> metadata = nullableAPIMetadataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -265 is -1 - 8 - 256, meaning both defaulted keys were read, so the plain constructor is
        // used; count cannot be null here because its branch rejects null.
        if (mask0 == (-265)) {
            return APINewsInfo(
                title = title,
                titleUUID = titleUUID ?: throw Util.missingProperty("titleUUID", "titleUUID", reader),
                articleTitle = articleTitle,
                words = nbWords,
                image = image,
                dateParution = dateParution,
                numParution = numParution ?: throw Util.missingProperty("numParution", "numParution", reader),
                category = category,
                count = count!!,
                metadata = metadata
            )
        } else {
            // The parameter list is the ten property types in constructor order, then the int mask
            // and the marker type that together select Kotlin's synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            APINewsInfo::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                LocalDate::class.java, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, APIMetadata::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: a payload with nbWords but no count leaves mask0 at -9, with bit value 256
            // still set, so only count takes its default; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                title,
                titleUUID ?: throw Util.missingProperty("titleUUID", "titleUUID", reader),
                articleTitle,
                nbWords,
                image,
                dateParution,
                numParution ?: throw Util.missingProperty("numParution", "numParution", reader),
                category,
                count,
                metadata,
                mask0,
                null
            )
        }
    }

    /**
     * All ten keys are written in the same order as options, and the words property goes out under
     * the nbWords key so that fromJson can read it back.
     */
    override fun toJson(writer: JsonWriter, value_: APINewsInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("titleUUID")
        stringAdapter.toJson(writer, value_.titleUUID)
        writer.name("articleTitle")
        nullableStringAdapter.toJson(writer, value_.articleTitle)
        writer.name("nbWords")
        nullableStringAdapter.toJson(writer, value_.words)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("dateParution")
        nullableLocalDateAdapter.toJson(writer, value_.dateParution)
        writer.name("numParution")
        intAdapter.toJson(writer, value_.numParution)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("metadata")
        nullableAPIMetadataAdapter.toJson(writer, value_.metadata)
        writer.endObject()
    }
}
