/*
 * Converts Rights to and from a JSON object with four named fields through Moshi. fromJson matches
 * names against a fixed options table and clears one bit of a mask per field it reads. When all
 * four fields were read, it calls the Rights constructor directly. Otherwise it calls the
 * synthetic defaults constructor, found by reflection and cached after the first lookup. toJson
 * writes all four fields in a fixed order.
 */
package com.telsanex.bliss.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RightsJsonAdapter(moshi: Moshi) : JsonAdapter<Rights>() {
  /**
   * The order of these names gives the indices 0 to 3 that the when in fromJson matches.
   */
  private val options: Options = Options.of("signature", "lastRefreshTimestamp",
      "refreshErrorCode", "isAuthorized")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi
      .adapter<String?>(String::class.java, emptySet(), "signature")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "lastRefreshTimestamp")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isAuthorized")

  /**
   * Volatile so that a constructor cached by one thread is visible to other threads; concurrent
   * first calls may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<Rights>? = null

  override fun fromJson(reader: JsonReader): Rights {
    var signature: String? = null
    // These starting values are only placeholders for absent fields, because the mask tells the
    // defaults constructor to use the class's own defaults instead.
    var lastRefreshTimestamp: Long? = 0L
    // The mask starts with every bit set, and each field read clears its bit (1, 2, 4 or 8). For
    // example, reading only signature and isAuthorized gives 0xFFFFFFF6, so bits 2 and 4 stay set.
    var _mask0 = -1
    var refreshErrorCode: String? = null
    var isAuthorized: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          signature = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 1.inv()
        }
        1 -> {
          lastRefreshTimestamp = longAdapter.fromJson(reader)
          // An explicit JSON null for a non-null field throws instead of falling back to the
          // default.
          if (lastRefreshTimestamp == null) {
            throw Util.unexpectedNull("lastRefreshTimestamp", "lastRefreshTimestamp", reader)
          }
          _mask0 = _mask0 and 2.inv()
        }
        2 -> {
          refreshErrorCode = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 4.inv()
        }
        3 -> {
          isAuthorized = booleanAdapter.fromJson(reader)
          if (isAuthorized == null) {
            throw Util.unexpectedNull("isAuthorized", "isAuthorized", reader)
          }
          _mask0 = _mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF0 means all four low bits are cleared, so every field appeared.
    return if (_mask0 == 0xFFFFFFF0.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        Rights(
            signature = signature,
            lastRefreshTimestamp = lastRefreshTimestamp!!,
            refreshErrorCode = refreshErrorCode,
            isAuthorized = isAuthorized!!
        )
    } else {
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Rights> =
            this.constructorRef ?:
            Rights::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType,
                String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask picks which parameters take defaults, and the trailing null fills the marker
        // parameter.
        localConstructor.newInstance(
            signature,
            lastRefreshTimestamp,
            refreshErrorCode,
            isAuthorized,
            _mask0,
            null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Rights?) {
    // A null value is rejected here, so nullable writes need a .nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signature")
    nullableStringAdapter.toJson(writer, value_.signature)
    writer.name("lastRefreshTimestamp")
    longAdapter.toJson(writer, value_.lastRefreshTimestamp)
    writer.name("refreshErrorCode")
    nullableStringAdapter.toJson(writer, value_.refreshErrorCode)
    writer.name("isAuthorized")
    booleanAdapter.toJson(writer, value_.isAuthorized)
    writer.endObject()
  }

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Rights").append(')') }
}
