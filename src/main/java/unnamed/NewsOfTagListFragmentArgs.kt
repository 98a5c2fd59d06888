package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.telsanex.data.model.news.Tag

/** Arguments of the news list of a tag: the tag, from the "title" and "slug" keys of [GoToNewsOfTagListAction]. */
data class NewsOfTagListFragmentArgs(val tag: Tag) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsOfTagListFragmentArgs =
            NewsOfTagListFragmentArgs(
                Tag(requireNotNull(bundle.getString("title")), requireNotNull(bundle.getString("slug"))),
            )
    }
}
