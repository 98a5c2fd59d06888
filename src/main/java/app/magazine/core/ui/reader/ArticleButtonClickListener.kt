package app.magazine.core.ui.reader

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import app.magazine.core.data.repository.model.Article
import com.telsanex.elisa.ui.reader.FullSlideshowActivity

/**
 * An article picked in the choice sheet: the sheet closes and the reader shows that article.
 */
class ArticleButtonClickListener(
    private val article: Article,
    private val context: Context,
    private val issueId: String?,
    private val pageNumber: Int,
    private val sheet: DialogFragment,
    private val dialog: Dialog,
    private val contentView: View
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        FullSlideshowActivity.start(context, issueId ?: article.issueId, pageNumber, rich = true, articleId = article.id)
    }
}
