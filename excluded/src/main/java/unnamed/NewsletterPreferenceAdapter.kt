/*
 * Converts newsletter preference data to and from JSON. Writing emits both fields, with null
 * allowed for each. Reading loops over field names and fills whichever of the two it recognises.
 * When the reader reports a name outside RESPONSE_FIELDS, the loop stops and the result is built.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object NewsletterPreferenceAdapter : Adapter<NewsletterPreferencesData> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NewsletterPreferencesData,
  ) {
    writer.name("newsletterSubscriptions")
    ConsentsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.newsletterSubscriptions)
    writer.name("preferenceCenter")
    ResponseDataAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.preferenceCenter)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NewsletterPreferencesData {
    var newsletterSubscriptions: NewsletterSubscriptions? = null
    var preferenceCenter: PreferenceCenter? = null
    while (true) {
      // The index is the position in RESPONSE_FIELDS, so 0 and 1 must stay in the list's order.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> {
          newsletterSubscriptions =
              ConsentsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        1 -> {
          preferenceCenter =
              ResponseDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        else -> return NewsletterPreferencesData(newsletterSubscriptions = newsletterSubscriptions,
            preferenceCenter = preferenceCenter)

      }
    }
  }

  private val RESPONSE_FIELDS: List<String> = listOf("newsletterSubscriptions",
      "preferenceCenter")
}
