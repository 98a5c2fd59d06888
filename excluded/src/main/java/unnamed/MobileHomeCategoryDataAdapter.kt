package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object MobileHomeCategoryDataAdapter : JsonAdapter<HomeNewsData> {
    val RESPONSE_NAMES: List<String> = listOf("recentNews", "mostPopularNews")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeNewsData {
        var recentNews: RecentNews? = null
        var mostPopularNews: MostPopularNews? = null

        // Fields may come in any order; unknown or missing names end the loop when selectName
        // returns any other index.
        while (true) {

            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    recentNews =
                        Adapters.obj(ContentListAdapter).fromJson(reader, customScalarAdapters)
                    continue
                }

                1 -> {
                    mostPopularNews = Adapters.obj(MostPopularNewsAdapter).fromJson(
                        reader,
                        customScalarAdapters
                    )
                    continue
                }

                else -> break
            }
        }
        // Both fields are required: if either name never appeared, !! throws NullPointerException
        // instead of returning partial data.
        return HomeNewsData(
            recentNews!!,
            mostPopularNews!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HomeNewsData
    ) {
        // Names are written in the same order fromJson expects, though fromJson does not depend on
        // order.
        writer.writeName("recentNews")
        Adapters.obj(ContentListAdapter).toJson(
            writer,
            customScalarAdapters,
            value.recentNews
        )
        writer.writeName("mostPopularNews")
        Adapters.obj(MostPopularNewsAdapter).toJson(
            writer,
            customScalarAdapters,
            value.mostPopularNews
        )
    }
}
