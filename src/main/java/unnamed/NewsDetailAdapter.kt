/*
 * Reads and writes the Apollo response object that holds the single newsDetail field, handing the
 * nested article to VideoArticleAdapter.
 */
package unnamed

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object NewsDetailAdapter : Adapter<NewsDetailData> {
    @JvmField
    val RESPONSE_NAMES = listOf("newsDetail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsDetailData {
        var newsDetail: VideoArticle? = null
        while (true) {
            // selectName gives 0 for "newsDetail"; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> newsDetail = VideoArticleAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without newsDetail throws here instead of returning partial data.
        return NewsDetailData(newsDetail!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsDetailData) {
        writer.name("newsDetail")
        VideoArticleAdapter.obj().toJson(writer, customScalarAdapters, value.newsDetail)
    }
}
