package unnamed

import com.telsanex.data.model.news.Category

/** Turns the home of the news API and its groups into the categories that the feed database keeps. */
object ThreadUtils {
    @JvmStatic
    fun homeToCategory(home: HomeData, isRoot: Boolean): Category =
        Category(0L, home.id, home.slug, home.title, 0, isRoot)

    @JvmStatic
    fun groupToCategory(group: ItemData, isRoot: Boolean): Category =
        Category(0L, group.id, group.slug, group.title, 0, isRoot)
}
