/*
 * Shows the images of the articles whose page equals the "page" argument. A tap moves the reader's
 * article pager to that article and closes the sheet. Each article keeps its index in pageData,
 * which is used as its pager position.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telsanex.bliss.ui.reader.ReaderActivity
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * Lets the reader pick one of the articles that start on the page given as the "page" argument;
 * the picked article opens in the article pager.
 */
class ArticleSelectionBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so the sheet shares the reader's view model instance instead of
     * creating its own.
     */
    private val viewModel: IssueViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_table_of_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "page" key reads as 0. requireArguments throws if the sheet was created
        // without arguments.
        val page = requireArguments().getInt("page")
        // The positions in the article pager of the page's articles.
        val articles = viewModel.pageData.value.orEmpty().withIndex().filter { it.value.value == page }
        // The filtered list is fixed when the view is created, so later changes to pageData do not
        // appear here.
        view.findViewById<RecyclerView>(R.id.tocList).adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = articles.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_table_of_content, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The image url comes from each entry's key, and Coil loads it into the row's
                // image.
                holder.itemView.findViewById<ImageView>(R.id.tocImage).load(articles[position].value.key.urlImage)
                // The position is read when the click happens, so the click follows the row's
                // current place in the adapter.
                holder.itemView.setOnClickListener { open(articles[holder.bindingAdapterPosition].index) }
            }
        }
    }

    /**
     * Casting the host to ReaderActivity ties the sheet to the reader. The pager jumps straight to
     * the article, without a scroll animation.
     */
    private fun open(articlePosition: Int) {
        ((requireActivity() as ReaderActivity).binding as PagerBinding).htmlReaderViewPager.setCurrentItem(articlePosition, false)
        // Closes the sheet after the pager has moved.
        dismiss()
    }
}
