/*
 * Converts AndroidNetworkRightErrorMessage to and from a JSON object with the keys "message",
 * "productId" and "code". Every field is optional, so fromJson never throws for a null or missing
 * key; it fails only on malformed JSON or values that are not strings. Unknown keys are skipped.
 * toJson writes all three keys, with null values included.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AndroidNetworkRightErrorMessageJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AndroidNetworkRightErrorMessage>() {

	private val options = JsonReader.Options.of(
		"message", "productId", "code"
	)

	/**
	 * This one nullable string adapter handles all three keys, even though it was fetched under
	 * the "message" name.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java, emptySet(), "message"
	)

	override fun fromJson(
		reader: JsonReader
	): AndroidNetworkRightErrorMessage {
		var message: String? = null
		var productId: String? = null
		var code: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// No null checks are made, so an explicit JSON null and an absent key both leave
				// the field null.
				0 -> message = nullableStringAdapter.fromJson(reader)
				1 -> productId = nullableStringAdapter.fromJson(reader)
				2 -> code = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For example, {} produces an object with all three fields null.
		return AndroidNetworkRightErrorMessage(
			message = message,
			productId = productId,
			code = code
		)
	}

	override fun toJson(
		writer: JsonWriter,
		value: AndroidNetworkRightErrorMessage?
	) {
		// Writing a null top-level value throws; wrap with nullSafe() to allow it.
		if (value == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("message")
		nullableStringAdapter.toJson(writer, value.message)
		writer.name("productId")
		nullableStringAdapter.toJson(writer, value.productId)
		writer.name("code")
		nullableStringAdapter.toJson(writer, value.code)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(AndroidNetworkRightErrorMessage)"
}
