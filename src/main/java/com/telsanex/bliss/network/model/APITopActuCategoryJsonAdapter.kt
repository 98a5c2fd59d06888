/*
 * Converts APITopActuCategory to and from a JSON object with the keys "id", "title" and
 * "articles". fromJson gathers the fields in any order and then constructs the object. "id" and
 * "articles" must be present and non-null, and "title" may be null or missing. Each element of
 * "articles" is delegated to the APINews adapter that Moshi supplies through the list adapter, so
 * that adapter's errors surface here. toJson always writes the three keys in a fixed order.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class APITopActuCategoryJsonAdapter(
	moshi: Moshi
) : JsonAdapter<APITopActuCategory>() {

	private val options = JsonReader.Options.of(
		"id", "title", "articles"
	)

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java, emptySet(), "id"
	)

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java, emptySet(), "title"
	)

	/**
	 * A parameterized List<APINews> type makes Moshi build a list adapter that reads a JSON array
	 * element by element.
	 */
	private val listOfAPINewsAdapter = moshi.adapter<List<APINews>>(
		Types.newParameterizedType(List::class.java, APINews::class.java),
		emptySet(), "articles"
	)

	override fun fromJson(
		reader: JsonReader
	): APITopActuCategory {
		var id: String? = null
		var title: String? = null
		var articles: List<APINews>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					id = stringAdapter.fromJson(reader)
					if (id == null) {
						throw Util.unexpectedNull(
							"id", "id", reader
						)
					}
				}
				1 -> title = nullableStringAdapter.fromJson(reader)
				2 -> {
					articles = listOfAPINewsAdapter.fromJson(reader)
					// An explicit "articles": null is rejected. An empty array [] is accepted and
					// gives an empty list.
					if (articles == null) {
						throw Util.unexpectedNull(
							"articles", "articles", reader
						)
					}
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// The object is built only after the closing brace, so a required key that never appeared
		// is reported here rather than during the loop.
		return APITopActuCategory(
			id = id ?: throw Util.missingProperty(
				"id", "id", reader
			),
			title = title,
			articles = articles ?: throw Util.missingProperty(
				"articles", "articles", reader
			)
		)
	}

	override fun toJson(
		writer: JsonWriter,
		value: APITopActuCategory?
	) {
		// A null value cannot be written unless the adapter is wrapped with nullSafe().
		if (value == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value.id)
		writer.name("title")
		nullableStringAdapter.toJson(writer, value.title)
		writer.name("articles")
		listOfAPINewsAdapter.toJson(writer, value.articles)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(APITopActuCategory)"
}
