/*
 * Converts APITopActuContent to and from a JSON object whose only known key is "categories".
 * fromJson reads that array through a List<APITopActuCategory> adapter, and all other keys are
 * skipped. The key must be present and non-null, otherwise the read fails. toJson writes the
 * single key.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class APITopActuContentJsonAdapter(
	moshi: Moshi
) : JsonAdapter<APITopActuContent>() {

	private val options = JsonReader.Options.of(
		"categories"
	)

	/**
	 * Each array element is parsed by the APITopActuCategory adapter obtained through Moshi, so
	 * its required-field checks apply to every category.
	 */
	private val listOfAPITopActuCategoryAdapter = moshi.adapter<List<APITopActuCategory>>(
		Types.newParameterizedType(List::class.java, APITopActuCategory::class.java),
		emptySet(), "categories"
	)

	override fun fromJson(
		reader: JsonReader
	): APITopActuContent {
		var categories: List<APITopActuCategory>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// For example, {"categories":null} throws here, while {"categories":[]} yields
					// an empty list.
					categories = listOfAPITopActuCategoryAdapter.fromJson(reader)
					if (categories == null) {
						throw Util.unexpectedNull(
							"categories", "categories", reader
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
		// An object with no "categories" key, such as {}, throws missingProperty here.
		return APITopActuContent(
			categories = categories ?: throw Util.missingProperty(
				"categories", "categories", reader
			)
		)
	}

	override fun toJson(
		writer: JsonWriter,
		value: APITopActuContent?
	) {
		if (value == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("categories")
		listOfAPITopActuCategoryAdapter.toJson(writer, value.categories)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(APITopActuContent)"
}
