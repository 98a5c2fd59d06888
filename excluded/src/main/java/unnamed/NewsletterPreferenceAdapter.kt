package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object NewsletterPreferenceAdapter : JsonAdapter<NewsletterPreferencesData> {
  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NewsletterPreferencesData,
  ) {
    writer.writeName("newsletterSubscriptions")
    // Both fields are written even when null, so the output always carries both names.
    Adapters.nullable(Adapters.obj(ConsentsAdapter)).write(writer, customScalarAdapters,
        value.newsletterSubscriptions)
    writer.writeName("preferenceCenter")
    Adapters.nullable(Adapters.obj(ResponseDataAdapter)).write(writer, customScalarAdapters,
        value.preferenceCenter)
  }

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NewsletterPreferencesData {
    var newsletterSubscriptions: NewsletterSubscriptions? = null
    var preferenceCenter: PreferenceCenter? = null
    while (true) {
      // Fields may come in any order; an unknown or absent name ends the loop and returns what was
      // read so far.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> {
          newsletterSubscriptions =
              Adapters.nullable(Adapters.obj(ConsentsAdapter)).read(reader, customScalarAdapters)
        }
        1 -> {
          preferenceCenter =
              Adapters.nullable(Adapters.obj(ResponseDataAdapter)).read(reader, customScalarAdapters)
        }
        else -> return NewsletterPreferencesData(newsletterSubscriptions = newsletterSubscriptions,
            preferenceCenter = preferenceCenter)

      }
    }
  }

  /**
   * Order matters: selectName returns the index into this list, so the when branches 0 and 1 must
   * match these positions.
   */
  private val RESPONSE_FIELDS: List<String> = listOf("newsletterSubscriptions",
      "preferenceCenter")
}
