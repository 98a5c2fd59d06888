/*
 * Converts ArticlePage to and from JSON: fromJson matches each key against a three-name table,
 * reads refId and articleId as required strings and urlImage as nullable, then builds the object;
 * toJson writes all three fields, a null urlImage included.
 */
package com.telsanex.bliss.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticlePageJsonAdapter(moshi: Moshi) : JsonAdapter<ArticlePage>() {

    /**
     * The indices 0, 1 and 2 from selectName follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("refId", "articleId", "urlImage")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "refId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "urlImage")

    override fun fromJson(reader: JsonReader): ArticlePage {
        var refId: String? = null
        var articleId: String? = null
        var urlImage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for refId or articleId throws at once; an absent one is caught only
                // after the whole object is read.
                0 -> refId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refId", "refId", reader)
                1 -> articleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId", "articleId", reader)
                2 -> urlImage = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Either required id left unset throws a missing-property error; a missing urlImage stays
        // null.
        return ArticlePage(refId ?: throw Util.missingProperty("refId", "refId", reader),
            articleId ?: throw Util.missingProperty("articleId", "articleId", reader), urlImage)
    }

    override fun toJson(writer: JsonWriter, value_: ArticlePage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refId")
        stringAdapter.toJson(writer, value_.refId)
        writer.name("articleId")
        stringAdapter.toJson(writer, value_.articleId)
        writer.name("urlImage")
        nullableStringAdapter.toJson(writer, value_.urlImage)
        writer.endObject()
    }

    /**
     * Capacity 33 matches the length of the result: 21 prefix characters, 11 for the class name
     * and one parenthesis.
     */
    override fun toString(): String = StringBuilder(33).run {
        append("GeneratedJsonAdapter(").append("ArticlePage").append(')').toString()
    }
}
