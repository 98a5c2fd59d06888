package unnamed

class IssuesViewHolder2(
    binding: ItemBinding,
    listener: ClickListener,
    issuesListInitializer: IssueListConfig,
    val trackingHelper: AppScope,
) : BaseViewHolder<Any?>(binding.root), DataAdapter {

    companion object {
        const val VIEW_TYPE: Int = 0
    }

    /**
     * Property initializers run before init, so the adapter is set up before the list gets its spacing.
     */
    val issuesAdapter: IssueAdapter =
        issuesListInitializer.initializeRecyclerView(binding.lastMagsRV, listener)

    init {
        CommonHelpers.addKeylineDecoration(binding.lastMagsRV)
        // "See more" opens the kiosk and records it (ClickRouter kind 11).
        binding.seeMoreBtn.setOnClickListener(ClickRouter(11, this))
    }

    override val tracker: AnalyticsTracker get() = trackingHelper

    override fun bind(previousData: Any?, newData: Any?) {
        // A null newData passes null items; a non-BrandData value throws ClassCastException.
        val data = newData as BrandData?
        issuesAdapter.submitList(data?.issues)
    }
}
