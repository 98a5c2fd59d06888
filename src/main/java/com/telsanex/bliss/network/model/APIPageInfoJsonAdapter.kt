/*
 * Reads and writes APIPageInfo as a JSON object with seven keys. Strings, integer lists, nullable
 * counts and the nested article list go to adapters taken once from the Moshi instance. fromJson
 * collects values into locals and skips unknown keys. It then requires title, pages and articles
 * before calling the constructor. toJson writes every key in a fixed order. Unlike the article
 * adapter, it needs no mask or reflective constructor, because the count defaults are set directly
 * in the locals.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class APIPageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<APIPageInfo>() {
    /**
     * The order of these keys must match the selectName branches in fromJson, from 0 for title to
     * 6 for articles.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
          "section",
          "theme",
          "pages",
          "wordCount",
          "characterCount",
          "articles")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
          emptySet(), "section")

    /**
     * The element type is the boxed Integer because elements of a generic List cannot be
     * primitive.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
          Int::class.javaObjectType), emptySet(), "pages")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
          emptySet(), "wordCount")

    /**
     * Each nested article goes through the APIPageArticle adapter that the same Moshi instance
     * resolves, so that adapter's rules for refId, articleId and image apply to every element.
     */
    private val listOfAPIPageArticleAdapter: JsonAdapter<List<APIPageArticle>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
          APIPageArticle::class.java), emptySet(), "articles")

    override fun fromJson(reader: JsonReader): APIPageInfo {
        reader.beginObject()
        var title: String? = null
        var section: String? = null
        var theme: String? = null
        var pages: List<Int>? = null
        // Starting at 0 gives the same result as the constructor defaults. An absent key yields 0,
        // while an explicit JSON null is stored as null; for example, wordCount set to null in the
        // JSON gives null.
        var wordCount: Int? = 0
        var characterCount: Int? = 0
        var articles: List<APIPageArticle>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                      "title", reader)
                1 -> section = nullableStringAdapter.fromJson(reader)
                2 -> theme = nullableStringAdapter.fromJson(reader)
                3 -> pages = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages",
                      "pages", reader)
                4 -> wordCount = nullableIntAdapter.fromJson(reader)
                5 -> characterCount = nullableIntAdapter.fromJson(reader)
                // An explicit null array fails here. An empty array is accepted and gives an empty
                // list.
                6 -> articles = listOfAPIPageArticleAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("articles", "articles", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return APIPageInfo(
              title = title ?: throw Util.missingProperty("title", "title", reader),
              section = section,
              theme = theme,
              pages = pages ?: throw Util.missingProperty("pages", "pages", reader),
              wordCount = wordCount,
              characterCount = characterCount,
              articles = articles ?: throw Util.missingProperty("articles", "articles", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: APIPageInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("section")
        nullableStringAdapter.toJson(writer, value.section)
        writer.name("theme")
        nullableStringAdapter.toJson(writer, value.theme)
        writer.name("pages")
        listOfIntAdapter.toJson(writer, value.pages)
        writer.name("wordCount")
        // Null counts are handed to the writer as null. A JsonWriter emits them only when
        // serializeNulls is on; otherwise the key is dropped and reads back as 0.
        nullableIntAdapter.toJson(writer, value.wordCount)
        writer.name("characterCount")
        nullableIntAdapter.toJson(writer, value.characterCount)
        writer.name("articles")
        listOfAPIPageArticleAdapter.toJson(writer, value.articles)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(APIPageInfo)"
}
