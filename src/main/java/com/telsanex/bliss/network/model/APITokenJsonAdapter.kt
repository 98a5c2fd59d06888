/*
 * Converts APIToken to and from a JSON object with the keys "token", "uuid" and "expireDate".
 * fromJson collects values while scanning keys and builds the token after endObject. It fails if
 * "token" or "uuid" is null or absent, and accepts a null or missing "expireDate". Unknown keys
 * are skipped. toJson writes all three keys, including a null expireDate.
 */
package com.telsanex.bliss.network.model

import java.time.OffsetDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class APITokenJsonAdapter(
	moshi: Moshi
) : JsonAdapter<APIToken>() {

	private val options = JsonReader.Options.of(
		"token", "uuid", "expireDate"
	)

	/**
	 * The same adapter reads and writes both "token" and "uuid".
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java, emptySet(), "token"
	)

	/**
	 * Moshi has no built-in OffsetDateTime adapter, so the Moshi passed in must have one
	 * registered, or this constructor throws.
	 */
	private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(
		OffsetDateTime::class.java, emptySet(), "expireDate"
	)

	override fun fromJson(
		reader: JsonReader
	): APIToken {
		var token: String? = null
		var uuid: String? = null
		var expireDate: OffsetDateTime? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					token = stringAdapter.fromJson(reader)
					// A JSON null here is rejected at once. Waiting until the end would report it
					// as a missing key instead.
					if (token == null) {
						throw Util.unexpectedNull(
							"token", "token", reader
						)
					}
				}
				1 -> {
					uuid = stringAdapter.fromJson(reader)
					if (uuid == null) {
						throw Util.unexpectedNull(
							"uuid", "uuid", reader
						)
					}
				}
				2 -> {
					expireDate = nullableOffsetDateTimeAdapter.fromJson(reader)
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For example, {"token":"a"} gets past the loop but throws here because uuid is still
		// null.
		return APIToken(
			token = token ?: throw Util.missingProperty(
				"token", "token", reader
			),
			uuid = uuid ?: throw Util.missingProperty(
				"uuid", "uuid", reader
			),
			expireDate = expireDate
		)
	}

	override fun toJson(
		writer: JsonWriter,
		value: APIToken?
	) {
		if (value == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("token")
		stringAdapter.toJson(writer, value.token)
		writer.name("uuid")
		stringAdapter.toJson(writer, value.uuid)
		writer.name("expireDate")
		nullableOffsetDateTimeAdapter.toJson(writer, value.expireDate)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(APIToken)"
}
