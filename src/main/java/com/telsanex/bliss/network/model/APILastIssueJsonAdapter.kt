/*
 * Converts between JSON and APILastIssue with Moshi. fromJson reads one object key by key into
 * local nullable slots and then builds the issue. toJson writes every property back out under the
 * same keys. Both directions share the options table, the delegate adapters created once from the
 * Moshi instance, and the cached reflective constructor. Required fields reject missing or null
 * values, unknown keys are skipped, and hasToc is the only field tracked in the default mask that
 * decides whether a constructor default applies.
 */
package com.telsanex.bliss.network.model

import java.lang.reflect.Constructor
import java.time.LocalDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class APILastIssueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<APILastIssue>() {
  /**
   * Each key's position in this list is the index selectName returns, so the when branches in
   * fromJson must keep the same order. The JSON key dateParution fills the dateIssue property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "cover", "title", "titleUUID",
      "numParution", "dateParution", "nbPages", "ratio", "availableForSale", "lastUpload", "brand",
      "theme", "hasToc", "metadata", "periodicity")

  /**
   * Shared by every required string key; fromJson turns a null result from it into an error
   * instead of storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Reads both numParution and nbPages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "numParution")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "dateIssue")

  /**
   * Uses the boxed Float type so a JSON null ratio can be kept as null.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "ratio")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "availableForSale")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "theme")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasToc")

  private val nullableAPIMetadataAdapter: JsonAdapter<APIMetadata?> = moshi.adapter(APIMetadata::class.java,
      emptySet(), "metadata")

  public override fun toString(): String = "GeneratedJsonAdapter(${"APILastIssue"})"

  /**
   * Reads one JSON object. A key that appears twice keeps its last value. A required key that is
   * absent fails only after the whole object has been consumed, in the build step below.
   */
  public override fun fromJson(reader: JsonReader): APILastIssue {
    var id: String? = null
    var cover: String? = null
    var title: String? = null
    var titleUUID: String? = null
    var numParution: Int? = null
    var dateIssue: LocalDate? = null
    var nbPages: Int? = null
    var ratio: Float? = null
    var availableForSale: Boolean? = null
    var lastUpload: String? = null
    var brand: String? = null
    var theme: String? = null
    var hasToc: Boolean? = null
    var metadata: APIMetadata? = null
    var periodicity: String? = null

    // A set bit means the constructor default is used. Starting at -1 (all bits set) means every
    // defaulted parameter takes its default until its key is seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped, so extra fields do not make parsing fail.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "cover",
            reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> titleUUID = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("titleUUID", "titleUUID", reader)
        4 -> numParution = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("numParution", "numParution", reader)
        // The error names both the property (dateIssue) and the JSON key (dateParution).
        5 -> dateIssue = localDateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dateIssue", "dateParution", reader)
        6 -> nbPages = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nbPages", "nbPages", reader)
        // Nullable fields store an explicit null as it is, with no error.
        7 -> ratio = nullableFloatAdapter.fromJson(reader)
        8 -> availableForSale = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("availableForSale", "availableForSale", reader)
        9 -> lastUpload = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lastUpload", "lastUpload", reader)
        10 -> brand = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("brand", "brand", reader)
        11 -> theme = nullableStringAdapter.fromJson(reader)
        // 0xffffefff clears bit 12 (0x1000), the zero-based position of hasToc as the thirteenth
        // constructor parameter. A present but null hasToc still clears the bit, so the null
        // replaces the default.
        12 -> {
          hasToc = nullableBooleanAdapter.fromJson(reader)
          // Marks hasToc as present so its default is not applied
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> metadata = nullableAPIMetadataAdapter.fromJson(reader)
        14 -> periodicity = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The mask equals this value only when hasToc was read, and then the plain constructor is
    // called. For example, a body containing "hasToc": true leaves the mask at 0xffffefff and
    // takes this branch.
    return if (mask0 == 0xffffefff.toInt()) {
      APILastIssue(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          cover = cover ?: throw Util.missingProperty("cover", "cover", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          titleUUID = titleUUID ?: throw Util.missingProperty("titleUUID", "titleUUID", reader),
          numParution = numParution ?: throw Util.missingProperty("numParution", "numParution",
              reader),
          dateIssue = dateIssue ?: throw Util.missingProperty("dateIssue", "dateParution", reader),
          nbPages = nbPages ?: throw Util.missingProperty("nbPages", "nbPages", reader),
          ratio = ratio,
          availableForSale = availableForSale ?: throw Util.missingProperty("availableForSale",
              "availableForSale", reader),
          lastUpload = lastUpload ?: throw Util.missingProperty("lastUpload", "lastUpload", reader),
          brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
          theme = theme,
          hasToc = hasToc,
          metadata = metadata,
          periodicity = periodicity
      )
    } else {
      // Otherwise hasToc was absent and the mask is still -1. The synthetic constructor takes the
      // fifteen values, then the mask and a marker passed as null, and applies hasToc's default
      // because bit 12 is set.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<APILastIssue> = this.constructorRef ?:
          APILastIssue::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, LocalDate::class.java,
          Int::class.javaPrimitiveType, Float::class.javaObjectType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, APIMetadata::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stores the looked-up constructor so later calls skip the reflective lookup.
          this.constructorRef = it }
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          cover ?: throw Util.missingProperty("cover", "cover", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          titleUUID ?: throw Util.missingProperty("titleUUID", "titleUUID", reader),
          numParution ?: throw Util.missingProperty("numParution", "numParution", reader),
          dateIssue ?: throw Util.missingProperty("dateIssue", "dateParution", reader),
          nbPages ?: throw Util.missingProperty("nbPages", "nbPages", reader),
          ratio,
          availableForSale ?: throw Util.missingProperty("availableForSale", "availableForSale",
              reader),
          lastUpload ?: throw Util.missingProperty("lastUpload", "lastUpload", reader),
          brand ?: throw Util.missingProperty("brand", "brand", reader),
          theme,
          hasToc,
          metadata,
          periodicity,
          mask0,
          null
      )
    }
  }

  @Volatile
  private var constructorRef: Constructor<APILastIssue>? = null

  /**
   * Writes all fifteen keys in a fixed order, nullable ones included. dateIssue is written under
   * dateParution so the output reads back through fromJson. A null issue throws instead of being
   * written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, issue: APILastIssue?) {
    if (issue == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, issue.id)

    writer.name("cover")
    stringAdapter.toJson(writer, issue.cover)

    writer.name("title")
    stringAdapter.toJson(writer, issue.title)

    writer.name("titleUUID")
    stringAdapter.toJson(writer, issue.titleUUID)

    writer.name("numParution")
    intAdapter.toJson(writer, issue.numParution)

    writer.name("dateParution")
    localDateAdapter.toJson(writer, issue.dateIssue)

    writer.name("nbPages")
    intAdapter.toJson(writer, issue.nbPages)

    writer.name("ratio")
    nullableFloatAdapter.toJson(writer, issue.ratio)

    writer.name("availableForSale")
    booleanAdapter.toJson(writer, issue.availableForSale)

    writer.name("lastUpload")
    stringAdapter.toJson(writer, issue.lastUpload)

    writer.name("brand")
    stringAdapter.toJson(writer, issue.brand)

    writer.name("theme")
    nullableStringAdapter.toJson(writer, issue.theme)

    writer.name("hasToc")
    nullableBooleanAdapter.toJson(writer, issue.hasToc)

    writer.name("metadata")
    nullableAPIMetadataAdapter.toJson(writer, issue.metadata)

    writer.name("periodicity")
    nullableStringAdapter.toJson(writer, issue.periodicity)

    writer.endObject()
  }
}
