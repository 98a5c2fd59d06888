/*
 * Binds a news item to a list row. The constructor looks up the views and wires row, bookmark and
 * category clicks. bind fills the title, picture, reading time, category button, media icon and
 * bookmark state. The optional tag disables the category button for items whose tag slug matches
 * it.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import com.telsanex.kiosque.tvgrandeschaines.R
import androidx.appcompat.content.res.AppCompatResources
import coil.load

class NewsItemBinder(
    itemView: View,
    var listener: NewsItemListener,
    val tag: Tag? = null
) : BaseViewHolder<Any?>(itemView) {

    /**
     * Picture, media indicator and category button may be absent from the layout and are skipped
     * when missing. Title, reading time and bookmark are required, and !! throws if the layout
     * lacks them.
     */
    val picture: ImageView? = itemView.findViewById(R.id.newsPictureIV)
    val mediaIndicator: ImageView? = itemView.findViewById(R.id.mediaIndicatorIV)
    val title: TextView = itemView.findViewById<TextView>(R.id.titleTV)!!
    val readingDuration: TextView = itemView.findViewById<TextView>(R.id.readingDurationTV)!!
    val bookmarkButton: MaterialButton = itemView.findViewById<MaterialButton>(R.id.bookmarkActionBtn)!!
    val categoryButton: Button? = itemView.findViewById(R.id.categoryBtn)

    init {
        // The second argument tells the shared click listener class which view was clicked: 0 for
        // the row, 1 for the bookmark, 2 for the category.
        itemView.setOnClickListener(NewsItemClickListener(this, 0))
        bookmarkButton.setOnClickListener(NewsItemClickListener(this, 1))
        categoryButton?.setOnClickListener(NewsItemClickListener(this, 2))
    }

    /**
     * The second argument is the item displayed. The first, despite its name, is only compared
     * with it to skip reloading an unchanged picture. A null second argument leaves the row
     * untouched.
     */
    public override fun bind(newItem: Any?, oldItem: Any?) {
        val oldNewsItem = newItem as NewsItem?
        val currentNewsItem = oldItem as NewsItem? ?: return

        title.text = if (currentNewsItem.isPremium) {
            // The first eight characters are replaced by a star icon sized to the text line
            val string = SpannableString("drawable ${currentNewsItem.title}")
            val context: Context = title.context
            val ascent = -title.paint.ascent()
            val size = (title.paint.descent() + ascent).toInt()
            val drawable: Drawable = AppCompatResources.getDrawable(context, R.drawable.ic_yellow_star)!!
            drawable.setBounds(0, 0, size, size)
            // Alignment 1 is ALIGN_BASELINE, and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text
            // inserted at either edge does not join the icon span.
            string.setSpan(ImageSpan(drawable, 1), 0, 8, 33)
            string
        } else {
            currentNewsItem.title
        }

        picture?.let { imageView ->
            val newItem = currentNewsItem
            // The image loads only when the picture differs from the first argument's, so
            // rebinding with the same picture keeps the current image.
            val isSamePicture = newItem.isSamePicture(oldNewsItem)
            if (!isSamePicture) {
                imageView.load(newItem)
            }
        }

        val readingDurationValue = currentNewsItem.readingDuration()
        if (readingDurationValue > 0) {
            readingDuration.show()
            readingDuration.text = itemView.context.getString(R.string.reading_duration, readingDurationValue)
        } else {
            readingDuration.hide()
        }

        categoryButton?.let { button ->
            if (currentNewsItem.tagName.isNotNullOrEmpty()) {
                // The button is clickable unless the item's tag slug equals the binder's tag slug,
                // so in a list filtered by one tag, that tag's button is inert. With no tag, only
                // a null item slug makes it unclickable.
                button.setClickable(tag?.slug != currentNewsItem.tagSlug)
                button.show()
                button.text = currentNewsItem.tagName
            } else {
                button.hide()
            }
        }

        mediaIndicator?.let { mediaIcon ->
            when {
                currentNewsItem.videoCount > 0L -> {
                    mediaIcon.show()
                    mediaIcon.setImageResource(R.drawable.ic_video)
                }
                !TextUtils.isEmpty(currentNewsItem.slideshowUrl) -> {
                    mediaIcon.show()
                    mediaIcon.setImageResource(R.drawable.ic_slideshow)
                }
                else -> {
                    mediaIcon.visibility = View.INVISIBLE
                }
            }
        }

        // Checked and activated both mirror the saved state, so styles keyed on either state
        // agree.
        val isSaved = currentNewsItem.isSaved()
        bookmarkButton.isChecked = isSaved
        bookmarkButton.isActivated = currentNewsItem.isSaved()
    }
}
