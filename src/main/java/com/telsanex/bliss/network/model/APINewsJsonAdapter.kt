/*
 * Converts between JSON objects and APINews values for Moshi, with the same flow as the
 * APINewsInfo adapter but twelve properties. fromJson decodes each recognised key through a
 * per-type delegate into locals and rejects explicit nulls for the non-null properties. It tracks
 * three optional properties, nbWords, numParution and count, in a bitmask. When all three were
 * present, it calls the primary constructor directly; otherwise it calls the reflected defaults
 * constructor, cached in constructorRef. toJson writes every property in options order.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

class APINewsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<APINews>() {
    /**
     * selectName returns positions in this list, so the numbered branches in fromJson depend on
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "titleUUID",
        "hashParution", "articleTitle", "articleId", "nbWords", "image", "dateParution",
        "numParution", "category", "count", "metadata")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "titleUUID")

    /**
     * A boxed Int delegate lets nbWords carry null, unlike intAdapter, which serves numParution
     * and count and whose nulls are rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "nbWords")

    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
        emptySet(), "dateParution")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "numParution")

    private val nullableAPIMetadataAdapter: JsonAdapter<APIMetadata?> =
        moshi.adapter(APIMetadata::class.java, emptySet(), "metadata")

    /**
     * Holds the defaults constructor after the first lookup; racing first calls can each look it
     * up, and all of them store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<APINews>? = null

    /**
     * 29 is the exact result length: a 21-character prefix, 7 for the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("APINews").append(')')
    }

    override fun fromJson(reader: JsonReader): APINews {
        var title: String? = null
        var titleUUID: String? = null
        var hashParution: String? = null
        var articleTitle: String? = null
        var articleId: String? = null
        var nbWords: Int? = null
        var category: String? = null
        var dateParution: LocalDate? = null
        // numParution and count start at 0 as placeholders; when their keys are missing, their
        // mask bits stay set and the defaults constructor does not use these values.
        var numParution: Int? = 0
        var image: String? = null
        var count: Int? = 0
        var metadata: APIMetadata? = null
        // Set bits mark parameters that take defaults: 32 for nbWords (index 5), 256 for
        // numParution (index 8) and 1024 for count (index 10).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> titleUUID = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("titleUUID", "titleUUID", reader)
                // hashParution and articleId follow the titleUUID rule: a JSON null fails here,
                // and an absent key fails after endObject.
                2 -> hashParution = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hashParution", "hashParution", reader)
                3 -> articleTitle = nullableStringAdapter.fromJson(reader)
                4 -> articleId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("articleId", "articleId", reader)
                5 -> {
                    nbWords = nullableIntAdapter.fromJson(reader)
                    // Clearing the bit even for a JSON null means an explicit null replaces
                    // nbWords' default.
                    mask0 = mask0 and (32.inv())
                }
                6 -> image = nullableStringAdapter.fromJson(reader)
                7 -> dateParution = nullableLocalDateAdapter.fromJson(reader)
                8 -> {
                    numParution = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("numParution", "numParution", reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> category = nullableStringAdapter.fromJson(reader)
                10 -> {
                    count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "count", reader)
                    mask0 = mask0 and (1024.inv())
                }
                11 -> metadata = nullableAPIMetadataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1313 is -1 - 32 - 256 - 1024, so all three defaulted keys were read; their branches
        // reject null, so the !! on numParution and count cannot fail.
        if (mask0 == (-1313) ) {
            return APINews(
                title = title,
                titleUUID = titleUUID ?: throw Util.missingProperty("titleUUID", "titleUUID", reader),
                hashParution = hashParution ?: throw Util.missingProperty("hashParution", "hashParution", reader),
                articleTitle = articleTitle,
                articleId = articleId ?: throw Util.missingProperty("articleId", "articleId", reader),
                nbWords = nbWords,
                category = category,
                dateParution = dateParution,
                numParution = numParution!!,
                image = image,
                count = count!!,
                metadata = metadata
            )
        } else {
            // The lookup lists twelve property types in constructor order, then the int mask and
            // the marker type that select the synthetic defaults constructor; later calls reuse
            // constructorRef instead of reflecting again.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            APINews::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, LocalDate::class.java,
                Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, APIMetadata::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: a payload with numParution and count but no nbWords leaves mask0 at -1281
            // (-1 - 256 - 1024), with bit 32 still set, so only nbWords takes its default; the
            // required strings are checked before the call.
            return localConstructor.newInstance(
                title,
                titleUUID ?: throw Util.missingProperty("titleUUID", "titleUUID", reader),
                hashParution ?: throw Util.missingProperty("hashParution", "hashParution", reader),
                articleTitle,
                articleId ?: throw Util.missingProperty("articleId", "articleId", reader),
                nbWords,
                image,
                dateParution,
                numParution,
                category,
                count,
                metadata,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is refused; otherwise all twelve keys are written, with nullable values handed
     * to delegates that deal with null themselves.
     */
    override fun toJson(writer: JsonWriter, value_: APINews?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("titleUUID")
        stringAdapter.toJson(writer, value_.titleUUID)
        writer.name("hashParution")
        stringAdapter.toJson(writer, value_.hashParution)
        writer.name("articleTitle")
        nullableStringAdapter.toJson(writer, value_.articleTitle)
        writer.name("articleId")
        stringAdapter.toJson(writer, value_.articleId)
        writer.name("nbWords")
        nullableIntAdapter.toJson(writer, value_.nbWords)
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
