/*
 * Converts ArticlePageInfo to and from JSON through Moshi sub-adapters for each field type.
 * fromJson matches keys against a fixed name table, reads each value with its sub-adapter and
 * records in a bit mask which defaulted counts were seen. With both counts present it calls the
 * primary constructor; otherwise the reflected Kotlin defaults constructor fills in the zeros.
 * toJson writes all seven fields in declaration order, null values included.
 */
package com.telsanex.bliss.data.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArticlePageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ArticlePageInfo>() {

    /**
     * The indices 0 to 6 that selectName returns follow this order and must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "wordCount", "characterCount", "section", "theme", "pages", "articles")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "wordCount")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "section")
    /**
     * The element type is boxed Integer because a generic List cannot hold primitives.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "pages")
    private val listOfArticlePageAdapter: JsonAdapter<List<ArticlePage>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ArticlePage::class.java), emptySet(), "articles")

    /**
     * The reflective lookup is cached on first use; volatile makes a stored constructor visible
     * across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ArticlePageInfo>? = null

    override fun fromJson(reader: JsonReader): ArticlePageInfo {
        var title: String? = null
        var wordCount = 0
        var characterCount = 0
        var section: String? = null
        var theme: String? = null
        var pages: List<Int>? = null
        var articles: List<ArticlePage>? = null
        // All bits set means every defaultable parameter starts as missing; bit positions equal
        // constructor parameter indices.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so reading continues at
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here as an unexpected null; an absent title fails
                // later as a missing property.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordCount", "wordCount", reader)
                    // Clears bit 1, the parameter index of wordCount, so -1 becomes -3.
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    characterCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("characterCount", "characterCount", reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> section = nullableStringAdapter.fromJson(reader)
                4 -> theme = nullableStringAdapter.fromJson(reader)
                5 -> pages = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages", "pages", reader)
                6 -> articles = listOfArticlePageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articles", "articles", reader)
            }
        }
        reader.endObject()
        // -7 is -1 with bits 1 and 2 cleared, so both counts came from the JSON; if only wordCount
        // came, mask is -3 and the other branch runs.
        return if (mask == -7) {
            ArticlePageInfo(title
                ?: throw Util.missingProperty("title", "title", reader), wordCount, characterCount, section, theme, pages
                ?: throw Util.missingProperty("pages", "pages", reader), articles
                ?: throw Util.missingProperty("articles", "articles", reader)
            )
        } else {
            val localConstructor: Constructor<ArticlePageInfo> = constructorRef ?: ArticlePageInfo::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Set bits in mask tell the constructor to use defaults for those parameters; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(title ?: throw Util.missingProperty("title", "title", reader), wordCount, characterCount, section, theme,
                pages ?: throw Util.missingProperty("pages", "pages", reader), articles
                    ?: throw Util.missingProperty("articles", "articles", reader), mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArticlePageInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("wordCount")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("characterCount")
        intAdapter.toJson(writer, value_.characterCount)
        writer.name("section")
        nullableStringAdapter.toJson(writer, value_.section)
        writer.name("theme")
        nullableStringAdapter.toJson(writer, value_.theme)
        writer.name("pages")
        listOfIntAdapter.toJson(writer, value_.pages)
        writer.name("articles")
        listOfArticlePageAdapter.toJson(writer, value_.articles)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length of the result: 21 prefix characters, 15 for the class name
     * and the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(37).run {
        append("GeneratedJsonAdapter(").append("ArticlePageInfo").append(')').toString()
    }
}
