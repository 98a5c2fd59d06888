/*
 * Tells DiffUtil how to match and compare rows of a mixed feed list. Both arguments are cast to
 * DiffListItem, and each check branches on the pair's concrete type; a pair of different types
 * never matches. areItemsTheSame compares news rows by reading time, title, picture and saved
 * flag, action items by id and count, sections by id, and ad banners by alias and index.
 * areContentsTheSame then compares news by apiId and ad banners by equality, and falls back to the
 * key for every other type. DiffUtil checks contents only for pairs that it has already matched as
 * the same item.
 */
package unnamed

import android.annotation.SuppressLint

import com.telsanex.data.model.news.NewsItem
import androidx.recyclerview.widget.DiffUtil

object NewsDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(feedItem: Any, feedItem2: Any) =
            with(feedItem as DiffListItem) {
                // This cast lets the branches below treat the second item as a DiffListItem; it
                // throws if the item is some other type.
                feedItem2 as DiffListItem
                when {
                    feedItem is NewsItemRow &&
                            feedItem2 is NewsItemRow -> with(feedItem.newsItem to feedItem2.newsItem) {
                        first.readingTime == second.readingTime &&
                                first.title == second.title &&
                                (first.isSamePicture(second)) &&
                                first.isSaved == second.isSaved
                    }

                    feedItem is ActionItem &&
                            feedItem2 is ActionItem -> feedItem.actionId == feedItem2.actionId &&
                            feedItem.count == feedItem2.count

                    feedItem is SectionItem &&
                            feedItem2 is SectionItem -> feedItem.id == feedItem2.id

                    feedItem is AdBannerListItem &&
                            feedItem2 is AdBannerListItem -> with(feedItem.adBannerItem to feedItem2.adBannerItem) {
                        first.alias == second.alias &&
                                first.index == second.index
                    }

                    else -> false
                }
            }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(feedItem: Any, feedItem2: Any) =
            with(feedItem as DiffListItem) {
                feedItem2 as DiffListItem
                // News rows and ad banners have their own checks here; any other pair is compared
                // by key.
                when {
                    feedItem is NewsItemRow &&
                            feedItem2 is NewsItemRow -> with(feedItem.newsItem to feedItem2.newsItem) {
                        first.apiId == second.apiId
                    }
                    feedItem is AdBannerListItem &&
                            feedItem2 is AdBannerListItem -> with(feedItem.adBannerItem to feedItem2.adBannerItem) {
                        first == second
                    }
                    else -> (key == feedItem2.key)
                }
            }
}
