/*
 * Routes each value observed for the news detail screen to the fragment and its view holder, with
 * the branch picked by mode. The content branch does most of the work: it updates the host
 * activity's bookmark checkbox, then fills the holder's views: title, HTML header, a WebView page
 * built from a template with theme colours and viewport width, picture, authors, date, reading
 * time, credit, tag chips and first attachment. Content and attachment state may arrive in either
 * order. Each of those branches reads the other's latest value from the fragment's viewModel, so
 * whichever arrives second binds both.
 */
package unnamed

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import com.telsanex.avengers.news.detail.NewsDetailActivity
import com.telsanex.avengers.news.detail.item.NewsDetailFragment
import com.telsanex.avengers.news.detail.item.NewsDetailViewHolder
import com.telsanex.kiosque.tvgrandeschaines.R
import java.time.OffsetDateTime
import kotlin.jvm.internal.Lambda

/**
 * Observer for the news detail screen. [mode] selects the observed value:
 * 0 user rights, 1 news content, 2 attachment state, otherwise the loading state.
 */
class NewsDetailStateObserver(
    val fragment: NewsDetailFragment,
    val mode: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * The arg is cast to the type its mode expects, so a value of any other type throws
     * ClassCastException. Holder-bound work in branches 0 to 2 is skipped while the fragment's
     * viewHolder is null.
     */
    override fun invoke(arg: Any?) {
        val fragment = this.fragment
        when (mode) {
            0 -> {
                val userRights = arg as ActiveSubscription
                // Load state 1 is pushed and refreshed before the holder is touched; the content
                // branch does the same with 2.
                NewsDetailFragment.updateLoadState(fragment, 1)
                fragment.refreshLoadState()
                val holder = fragment.viewHolder
                if (holder != null) {
                    val hasPaidContentRight = userRights.features.contains(SubscriptionFeature.PAID_CONTENT)
                    // The web delegate is refreshed here only once content has been bound to the
                    // holder; before that, the content branch calls update itself after filling
                    // the views.
                    val newsContent = holder.newsContent
                    if (newsContent != null) {
                        val isPaidContent = newsContent.detail.news.isPaidContent
                        (holder.webDelegate as NewsWebDelegateImpl).update()
                    }
                }
            }
            1 -> {
                val content = arg as NewsContent
                NewsDetailFragment.updateLoadState(fragment, 2)
                fragment.refreshLoadState()
                val news = content.detail.news
                // A fragment that is not resumed leaves the host activity's bookmark state and
                // menu checkbox untouched. Null news counts as not bookmarked.
                if (fragment.isResumed) {
                    val bookmarked = news?.isBookmarked ?: false
                    val activity = fragment.newsDetailHost.value as NewsDetailActivity
                    activity.bookmarkState.isBookmarked = bookmarked
                    val actionView = activity.bookmarkMenuItem?.actionView
                    // A missing action view, or one that is not a MaterialCheckBox, skips the
                    // checkbox update; otherwise it is both activated and checked to match.
                    val checkBox = actionView as? MaterialCheckBox
                    if (checkBox != null) {
                        checkBox.isActivated = bookmarked
                        checkBox.isChecked = bookmarked
                    }
                }
                val holder = fragment.viewHolder
                val detail = content.detail
                if (holder != null) {
                    // Content is stored in the holder before binding, so later rights updates see
                    // it and call the web delegate.
                    holder.newsContent = content
                    val binding = holder.binding
                    binding.newsTitleTV.text = detail.news.title
                    val article = detail.news
                    val headerTV = binding.newsHeaderTV
                    if (!TextUtils.isEmpty(article.header)) {
                        headerTV.makeVisible()
                        var headerText: CharSequence? = null
                        val header = article.header
                        if (header != null) {
                            // The flags argument is used only on API 24 and above, with older
                            // devices taking the three-argument overload. Trimming drops
                            // surrounding whitespace such as the trailing line breaks that
                            // paragraph tags produce.
                            val spanned = if (Build.VERSION.SDK_INT >= 24) {
                                Html.fromHtml(header, 0, null, null)
                            } else {
                                Html.fromHtml(header, null, null)
                            }
                            if (spanned != null) {
                                headerText = spanned.trim()
                            }
                        }
                        // A null or empty header hides the view instead.
                        headerTV.setText(headerText, TextView.BufferType.SPANNABLE)
                    } else {
                        headerTV.makeGone()
                    }
                    val context = holder.context
                    // getDimension returns pixels, so the doubled margin is divided by density to
                    // get dp. For example, 411dp width with 48px margins at density 3 gives 411 -
                    // 96/3 = 379. toInt truncates the margin part.
                    val resources = context.resources
                    // Screen width in dp minus the horizontal margins
                    val widthViewport = resources.configuration.screenWidthDp -
                        (resources.getDimension(R.dimen.screen_horizontal_margin) * 2 / resources.displayMetrics.density).toInt()
                    val theme = context.theme
                    // Each theme attribute is resolved from the holder context's theme and turned
                    // into a string by toHexColor for the template placeholders.
                    val darkBackgroundColor = toHexColor(resolveThemeColor(android.R.attr.colorBackground, theme))
                    val darkTextColor = toHexColor(resolveThemeColor(android.R.attr.textColorPrimary, theme))
                    val accentTextColor = toHexColor(resolveThemeColor(android.R.attr.colorPrimary, theme))
                    // Null HTML or scripts are substituted as empty strings below; replace swaps
                    // every occurrence of a placeholder.
                    val contentHtml = article.contentHtml
                    val contentScripts = article.contentScripts
                    val template = content.webTemplate.template
                    NewsHtmlPage(template, contentHtml, contentScripts, darkBackgroundColor, darkTextColor, accentTextColor, widthViewport)
                    // Fill the placeholders of the HTML template
                    val html = template
                        .replace("[widthViewport]", widthViewport.toString())
                        .replace("[darkBackgroundColor]", darkBackgroundColor)
                        .replace("[darkTextColor]", darkTextColor)
                        .replace("[accentTextColor]", accentTextColor)
                        .replace("[contentHtml]", contentHtml ?: "")
                        .replace("[contentScripts]", contentScripts ?: "")
                    val webDelegate = holder.webDelegate
                    // The delegate's baseUrl is the page's base, so relative links in the template
                    // or content resolve against it.
                    binding.newsContentWV.loadDataWithBaseURL((webDelegate as NewsWebDelegateImpl).baseUrl, html, "text/html", "UTF-8", null)
                    val pictureIV = binding.newsPictureIV
                    // The picture is shown only when both picUrl and picUrlTemplate have text and
                    // videoUrl is null or blank. Any other combination hides it.
                    if (hasText(article.picUrl) && hasText(article.picUrlTemplate)) {
                        val videoUrl = article.videoUrl
                        if (videoUrl == null || videoUrl.isBlank()) {
                            val id = article.id
                            // Without an article id, the transition name falls back to the fixed
                            // "imageView".
                            pictureIV.transitionName = id ?: "imageView"
                            pictureIV.loadNewsPicture(detail, callback = NewsPictureCallback(24, content))
                            pictureIV.makeVisible()
                        } else {
                            pictureIV.makeGone()
                        }
                    } else {
                        pictureIV.makeGone()
                    }
                    val authors = article.authors
                    val authorTV = binding.newsAuthorTV
                    // Authors are joined with ", ", so ["A", "B"] becomes "A, B" inside the
                    // news_authors string. A null or empty list hides the view.
                    if (authors != null && !authors.isEmpty()) {
                        authorTV.makeVisible()
                        authorTV.text = context.getString(R.string.news_authors, authors.joinToString(", "))
                    } else {
                        authorTV.makeGone()
                    }
                    val publicationDate = article.publicationDate
                    val publicationDateTV = binding.publicationDateTV
                    if (publicationDate != null) {
                        val now = OffsetDateTime.now()
                        // Both day-of-year and year are compared, so a date from the same day last
                        // year does not count as today. Yesterday comes from minusDays, so on 1
                        // January a date of 31 December of the prior year matches post_yesterday.
                        if (publicationDate.dayOfYear == now.dayOfYear && publicationDate.year == now.year) {
                            publicationDateTV.text = context.getString(R.string.post_at_time,
                                publicationDate.format(NewsDetailViewHolder.timeFormatter))
                        } else {
                            val yesterday = OffsetDateTime.now().minusDays(1L)
                            if (publicationDate.dayOfYear == yesterday.dayOfYear && publicationDate.year == yesterday.year) {
                                publicationDateTV.setText(R.string.post_yesterday)
                            } else {
                                publicationDateTV.text = context.getString(R.string.post_on_date,
                                    publicationDate.format(NewsDetailViewHolder.dateFormatter))
                            }
                        }
                        publicationDateTV.makeVisible()
                    } else {
                        publicationDateTV.makeGone()
                    }
                    // A null reading time counts as 0, and any value of 0 or below hides the view.
                    val readingTime = article.readingTime ?: 0
                    val readingDurationTV = binding.readingDurationTV
                    if (readingTime > 0) {
                        readingDurationTV.makeVisible()
                        readingDurationTV.text = context.getString(R.string.reading_duration, readingTime)
                    } else {
                        readingDurationTV.makeGone()
                    }
                    val pictureCredit = article.pictureCredit
                    val creditTV = binding.newsCreditTV
                    // TextUtils.isEmpty is true for both null and "", and either hides the credit.
                    if (!TextUtils.isEmpty(pictureCredit)) {
                        creditTV.makeVisible()
                        creditTV.text = context.getString(R.string.picture_credit, pictureCredit)
                    } else {
                        creditTV.makeGone()
                    }
                    val tags = detail.tags
                    val tagsContainer = binding.tagsContainerFL
                    if (tags.isEmpty()) {
                        tagsContainer.makeGone()
                    } else {
                        tagsContainer.makeVisible()
                        // Old chips are cleared first, so a repeated content emission does not
                        // duplicate tags. Each chip is inflated unattached and added explicitly
                        // with its own tag click listener.
                        tagsContainer.removeAllViews()
                        for (tag in tags) {
                            val chip = holder.layoutInflater.inflate(R.layout.view_hashtag, tagsContainer, false) as Chip
                            chip.text = tag.name
                            chip.setOnClickListener(NewsDetailClickListener(8, holder, tag))
                            tagsContainer.addView(chip)
                        }
                    }
                    // Only the first attachment is shown, and nothing is shown when the list is
                    // empty.
                    val firstAttachment = detail.attachments.firstOrNull()
                    if (firstAttachment != null) {
                        holder.showAttachment(firstAttachment, false)
                    }
                    webDelegate.update()
                    val clickListener = NewsDetailClickListener(6, holder, content)
                    binding.newsActionBT.setOnClickListener(clickListener)
                }
                // The lazy is created only once per fragment, so later content emissions keep the
                // initializer built with the first content.
                if (fragment.contentLazy == null) {
                    fragment.contentLazy = createLazy(NewsContentInitializer(22, fragment, content))
                    fragment.onContentLazyCreated()
                }
                val hasAttachments = !detail.attachments.isNullOrEmpty()
                // Attachment state that arrived before content is bound here; when it is still
                // null, the attachment branch binds it later.
                val attachmentState = fragment.viewModel.attachmentState.value
                if (attachmentState != null) {
                    fragment.viewHolder?.bindAttachmentState(attachmentState, hasAttachments)
                }
            }
            2 -> {
                // Content not yet loaded leaves the state unbound; the content branch picks it up
                // from the viewModel when content arrives.
                val attachmentState = arg as AttachmentState?
                val content = fragment.viewModel.newsContent.value
                if (content != null) {
                    val holder = fragment.viewHolder
                    if (holder != null) {
                        holder.bindAttachmentState(attachmentState!!, !content.detail.attachments.isNullOrEmpty())
                    }
                }
            }
            else -> {
                val loadingState = arg as LoadingState
                // The fragment binding must exist, since the non-null assertion throws once the
                // view is destroyed.
                val binding = fragment.binding!! as NewsDetailBinding
                val loadingLayout = binding.loadingLayout
                // ContentLoadingProgressBar delays show and hide by short minimums, so brief loads
                // avoid a flicker.
                if (loadingState.isLoading) {
                    (loadingLayout.progressBar as ContentLoadingProgressBar).show()
                    (loadingLayout.messageTV as MaterialTextView).setText(R.string.loading_news_detail_in_progress)
                } else {
                    (loadingLayout.progressBar as ContentLoadingProgressBar).hide()
                    val messageTV = loadingLayout.messageTV
                    // After loading ends, an error shows the error message and success clears the
                    // text.
                    if (loadingState.isError) {
                        (messageTV as MaterialTextView).setText(R.string.loading_news_detail_error)
                    } else {
                        (messageTV as MaterialTextView).text = null
                    }
                }
            }
        }
    }
}
