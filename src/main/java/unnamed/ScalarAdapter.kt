/*
 * Each kind number fixes one value shape, used the same way in both directions: 0 is any JSON
 * value, 1 Boolean, 2 Double, 3 Float, 4 Int, 5 Long, 6 String and 7 Upload. Any other number is a
 * raw value passed straight through, allowed only with map-backed readers and writers.
 */
package unnamed

import com.apollographql.apollo3.api.json.MapJsonReader
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.exception.JsonDataException
import kotlin.jvm.internal.Intrinsics
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.annotations.ApolloInternal
import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.json.readAny
import com.apollographql.apollo3.api.json.writeAny

// One adapter class for the built-in scalars, chosen by kind
@OptIn(ApolloInternal::class)
public class ScalarAdapter(private val kind: Int) : Adapter<Any?> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any? {
    return when (kind) {
      0 -> reader.readAny()!!
      1 -> reader.nextBoolean()
      2 -> reader.nextDouble()
      // Read as a Double and then narrowed, so precision beyond Float is lost.
      3 -> reader.nextDouble().toFloat()
      4 -> reader.nextInt()
      5 -> reader.nextLong()
      6 -> reader.nextString()!!
      // Kind 7 can only be written; reading it always fails with IllegalStateException.
      7 -> error("File Upload used in output position")
      else -> {
        check(reader is MapJsonReader) { "UnsafeAdapter only supports MapJsonReader" }
        reader.nextValue()
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any?) {
    when (kind) {
      0 -> writer.writeAny(value!!)
      1 -> writer.value(value as Boolean)
      // Any Number is accepted, so an Int 5 with kind 2 is written as 5.0, and a non-number throws
      // ClassCastException.
      2 -> writer.value((value as Number).toDouble())
      3 -> writer.value((value as Number).toFloat().toDouble())
      4 -> writer.value((value as Number).toInt())
      5 -> writer.value((value as Number).toLong())
      6 -> writer.value(value as String)
      7 -> {
        writer.value(value as Upload)
      }
      else -> {
        check(writer is MapJsonWriter) { "UnsafeAdapter only supports MapJsonWriter" }
        writer.value(value)
      }
    }
  }
}
