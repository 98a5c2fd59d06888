package com.telsanex.elisa.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telsanex.elisa.ui.reader.FullSlideshowActivity
import com.telsanex.elisa.util.Formatter
import unnamed.IssuePage

/**
 * The pages of an issue as a list of page images. With [preview] only the pages already
 * downloaded are shown; with [openOnClick] a page opens the reader at that page.
 */
class PageAdapter(
    private val issueId: String,
    pages: List<IssuePage>,
    private val preview: Boolean,
    private val openOnClick: Boolean
) : RecyclerView.Adapter<PageAdapter.Holder>() {

    private val pages = if (preview) pages.filter { it.loaded } else pages

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        adjustViewBounds = true
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val page = pages[position]
        Glide.with(holder.image).load(Formatter.pageUrl(issueId, page.page)).into(holder.image)
        holder.image.setOnClickListener(if (openOnClick) {
            { FullSlideshowActivity.start(it.context, issueId, page.page - 1) }
        } else null)
    }

    override fun getItemCount() = pages.size
}
