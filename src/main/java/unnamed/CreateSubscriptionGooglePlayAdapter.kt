/*
 * Converts JSON to and from a Data object with one field, createSubscriptionGooglePlay, handing
 * the nested value to CreateSubscriptionGooglePlayDataAdapter wrapped as a nullable object
 * adapter.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import unnamed.CreateSubscriptionGooglePlayMutation.Data

object CreateSubscriptionGooglePlayAdapter : Adapter<Data> {
  val RESPONSE_NAMES = listOf("createSubscriptionGooglePlay")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var createSubscriptionGooglePlay: CreateSubscriptionGooglePlay? = null
    loop@ while (true) {
      // selectName matches the next name against RESPONSE_NAMES; only index 0 is read, and any
      // other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          createSubscriptionGooglePlay = CreateSubscriptionGooglePlayDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }
    // If the field never appeared, Data is built with null.
    return Data(createSubscriptionGooglePlay)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    // The name is always written, and a null value is written through the nullable adapter.
    writer.name("createSubscriptionGooglePlay")
    CreateSubscriptionGooglePlayDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createSubscriptionGooglePlay)
  }
}
