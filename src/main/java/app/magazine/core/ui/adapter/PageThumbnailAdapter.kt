/*
 * Shows each page of the issue as an image that Glide loads from the page's address. The images
 * sit in a row as tall as the list, and tapping one moves the pager to that position.
 */
package app.magazine.core.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.telsanex.elisa.data.local.model.Issue
import com.telsanex.elisa.util.Formatter

/**
 * The thumbnails of an issue's pages; a tap turns the pager to that page.
 */
class PageThumbnailAdapter(
    private val context: Context,
    private val pager: ViewPager?,
    private val issue: Issue
) : RecyclerView.Adapter<PageThumbnailAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(context).apply {
        /**
         * The width wraps and adjustViewBounds keeps the image's ratio, so each thumbnail is as
         * wide as the list's height demands.
         */
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        adjustViewBounds = true
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.image).load(Formatter.pageUrl(issue.id, issue.pages[position].page)).into(holder.image)
        // The position is read at tap time, so a recycled holder turns the pager to the page it
        // now shows; with no pager the tap does nothing.
        holder.image.setOnClickListener { pager?.currentItem = holder.bindingAdapterPosition }
    }

    override fun getItemCount() = issue.pages.size
}
