/*
 * Shows a brand's title and its issues in a nested list, and the button reports clicks to listener
 * with the currently bound item.
 */
package unnamed

import com.telsanex.kiosque.tvgrandeschaines.R

class IssuesViewHolder(
   private val binding: ViewSectionIssuesBinding,
   issuesListInitializer: IssueListConfig,
   private val listener: IssueClickCallback
) :
   BaseViewHolder<BaseModel?>(binding.root) {
   /**
    * Built once per holder, so each bind only submits a new list to the same adapter.
    */
   private val issuesAdapter =
      issuesListInitializer.initializeRecyclerView(binding.recyclerBase, listener)
   init {
      binding.button.setOnClickListener {
         listener.clicked(binding.root, item)
      }
   }

   override fun bind(oldItem: BaseModel?, newItem: BaseModel?) {
      // A non-null model that is not BrandData throws ClassCastException.
      val brandData = newItem as BrandData?
      with(binding) {
         titleView.text = brandData?.title
         lastLabel.text = root.resources.getString(R.string.title_last)
         issuesAdapter.submitList(brandData?.issues)
      }
   }


   companion object {
      val VIEW_TYPE = 0
   }
}
