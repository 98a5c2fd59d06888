/*
 * Reads and writes APIArticleSearch as JSON by collecting fields into nullable locals and then
 * choosing between the plain constructor and a reflective call that applies the wordCount default.
 * The four required string keys throw when they are null or absent, and the other keys accept
 * null. mask0 records whether nbWords appeared, which decides the constructor path. constructorRef
 * caches the reflective constructor across calls. toJson writes all nine keys in the same order as
 * options.
 */
package com.telsanex.bliss.network.model

import java.lang.reflect.Constructor
import java.time.LocalDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class APIArticleSearchJsonAdapter(moshi: Moshi) : JsonAdapter<APIArticleSearch>() {

    /**
     * Order matters: each key's position is the index handled in fromJson, from 0 for articleId
     * through 8 for metadata.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "articleId", "hashParution", "titleUUID", "title", "articleTitle", "dateParution",
        "image", "nbWords", "metadata"
    )

    /**
     * Shared by the four required string fields; each caller checks for null itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Used for title and image, which may be null or absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "titleName"
    )

    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(
        LocalDate::class.java,
        emptySet(),
        "releaseDate"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "wordCount"
    )

    private val nullableAPIMetadataAdapter: JsonAdapter<APIMetadata?> = moshi.adapter(
        APIMetadata::class.java,
        emptySet(),
        "metadata"
    )

    @Volatile
    private var constructorRef: Constructor<APIArticleSearch>? = null

    /**
     * Each recognised key overwrites its local, so if a key repeats in one object, the last value
     * wins.
     */
    override fun fromJson(reader: JsonReader): APIArticleSearch {
        var articleId: String? = null
        var issueId: String? = null
        var titleId: String? = null
        var titleName: String? = null
        var headline: String? = null
        var releaseDate: LocalDate? = null
        var thumbnailUrl: String? = null
        var wordCount: Int? = null
        // Starts with all bits set. Bit 7 (0x80) matches wordCount, the eighth constructor
        // parameter, and a set bit tells the defaults constructor to use the declared default.
        var mask0 = -1
        var metadata: APIMetadata? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    articleId = stringAdapter.fromJson(reader)
                    if (articleId == null) {
                        throw Util.unexpectedNull("id", "articleId", reader)
                    }
                }
                1 -> {
                    issueId = stringAdapter.fromJson(reader)
                    if (issueId == null) {
                        throw Util.unexpectedNull("issueId", "hashParution", reader)
                    }
                }
                2 -> {
                    titleId = stringAdapter.fromJson(reader)
                    if (titleId == null) {
                        throw Util.unexpectedNull("titleId", "titleUUID", reader)
                    }
                }
                3 -> {
                    titleName = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    headline = stringAdapter.fromJson(reader)
                    if (headline == null) {
                        throw Util.unexpectedNull("headline", "articleTitle", reader)
                    }
                }
                5 -> {
                    releaseDate = nullableLocalDateAdapter.fromJson(reader)
                }
                6 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    wordCount = nullableIntAdapter.fromJson(reader)
                    // Clears bit 7 whenever nbWords is present, even when its value is a JSON
                    // null, so {"nbWords":null} yields a null wordCount while a missing nbWords
                    // yields 0.
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    metadata = nullableAPIMetadataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 7 cleared is 0xffffff7f, so this path is taken only when nbWords was read
        // and no default is needed.
        return if (mask0 == 0xffffff7f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            APIArticleSearch(
                id = articleId ?: throw Util.missingProperty("id", "articleId", reader),
                issueId = issueId ?: throw Util.missingProperty("issueId", "hashParution",
                        reader),
                titleId = titleId ?: throw Util.missingProperty("titleId", "titleUUID", reader),
                titleName = titleName,
                headline = headline ?: throw Util.missingProperty("headline", "articleTitle",
                        reader),
                releaseDate = releaseDate,
                thumbnailUrl = thumbnailUrl,
                wordCount = wordCount,
                metadata = metadata
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructorRef = this.constructorRef ?:
            APIArticleSearch::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    LocalDate::class.java, String::class.java, Int::class.javaObjectType,
                    APIMetadata::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Caches the constructor that was looked up, so later parses that lack nbWords
                // skip getDeclaredConstructor.
                this.constructorRef = it
            }
            // Arguments follow the parameter order, then mask0 and a null marker; missing required
            // keys still throw before the call. With nbWords absent, mask0 stays -1 and wordCount
            // receives its default of 0.
            localConstructorRef.newInstance(
                articleId ?: throw Util.missingProperty("id", "articleId", reader),
                issueId ?: throw Util.missingProperty("issueId", "hashParution", reader),
                titleId ?: throw Util.missingProperty("titleId", "titleUUID", reader),
                titleName,
                headline ?: throw Util.missingProperty("headline", "articleTitle", reader),
                releaseDate,
                thumbnailUrl,
                wordCount,
                metadata,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: APIArticleSearch?) {
        // Null values throw; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes keys with the same names and order that fromJson accepts, so this adapter can
        // read its own output back.
        writer.beginObject()
        writer.name("articleId")
        stringAdapter.toJson(writer, value.id)
        writer.name("hashParution")
        stringAdapter.toJson(writer, value.issueId)
        writer.name("titleUUID")
        stringAdapter.toJson(writer, value.titleId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.titleName)
        writer.name("articleTitle")
        stringAdapter.toJson(writer, value.headline)
        writer.name("dateParution")
        nullableLocalDateAdapter.toJson(writer, value.releaseDate)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.thumbnailUrl)
        writer.name("nbWords")
        nullableIntAdapter.toJson(writer, value.wordCount)
        writer.name("metadata")
        nullableAPIMetadataAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("APIArticleSearch").append(')') }
}
