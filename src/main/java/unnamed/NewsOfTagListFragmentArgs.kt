package unnamed

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.Tag

/**
 * Arguments of the news list of a tag: the tag, from the "title" and "slug" keys of
 * [GoToNewsOfTagListAction], or from the tag category that CategoryPagerAdapter puts under "category".
 */
data class NewsOfTagListFragmentArgs(val tag: Tag) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsOfTagListFragmentArgs {
            val category = BundleCompat.getParcelable(bundle, "category", Category::class.java)
            return NewsOfTagListFragmentArgs(
                if (category != null) Tag(category.title, category.slug)
                else Tag(requireNotNull(bundle.getString("title")), requireNotNull(bundle.getString("slug"))),
            )
        }
    }
}
