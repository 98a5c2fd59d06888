/*
 * A view model holding a tag, a comment API and a paging configuration, with no logic of its own.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.paging.PagingConfig
import com.telsanex.data.model.news.Tag

class TagViewModel(
    val commentApi: CommentApi,
    val pagingConfig: PagingConfig,
    val tag: Tag,
) : ViewModel()
