/*
 * Converts the query's response object to and from JSON. fromJson matches each field name against
 * RESPONSE_NAMES, parses "recentNews" with ContentListAdapter and "mostPopularNews" with
 * MostPopularNewsAdapter, and stops at the first name outside the list. toJson writes the same two
 * fields in that order.
 */
package unnamed

import unnamed.ContentListAdapter2 as MostPopularNewsAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MobileHomeCategoryDataAdapter : Adapter<HomeNewsData> {
    /**
     * The positions matter: selectName returns an index into this list, so 0 means recentNews and
     * 1 means mostPopularNews.
     */
    val RESPONSE_NAMES: List<String> = listOf("recentNews", "mostPopularNews")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeNewsData {
        var recentNews: RecentNews? = null
        var mostPopularNews: MostPopularNews? = null

        while (true) {

            // Any result other than 0 or 1 ends the loop, so the fields may arrive in either
            // order.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    recentNews =
                        ContentListAdapter.obj().fromJson(reader, customScalarAdapters)
                    continue
                }

                1 -> {
                    mostPopularNews = MostPopularNewsAdapter.obj().fromJson(
                        reader,
                        customScalarAdapters
                    )
                    continue
                }

                else -> break
            }
        }
        // If either field was missing from the JSON, the `!!` throws a NullPointerException
        // instead of building a partial result.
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
        writer.name("recentNews")
        ContentListAdapter.obj().toJson(
            writer,
            customScalarAdapters,
            value.recentNews
        )
        writer.name("mostPopularNews")
        MostPopularNewsAdapter.obj().toJson(
            writer,
            customScalarAdapters,
            value.mostPopularNews
        )
    }
}
