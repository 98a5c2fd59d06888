/*
 * Binds a loaded news to the advert layout and manages its web view, loading layout, subscribe
 * button and inline video player. The holder registers itself as a lifecycle observer at
 * construction. onCreate then configures the web view, play button, text-size observation and
 * banner ad, and the later lifecycle callbacks forward to the web view. bindNews stores the
 * response in newsDetail, and updateUserSubscriptionStatus and bindVideo read it back for the
 * premium check and the player's fragment tag. bindVideo shares fragmentTag, pendingTasks and the
 * fragment manager with videoPlayerHelper to reuse, replace or remove the player fragment, or fall
 * back to the play button.
 */
package com.telsanex.avengers.news.detail.item

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import coil.load
import com.google.android.material.chip.Chip
import java.time.OffsetDateTime
import unnamed.NewsItemInteractions
import unnamed.ViewEventState
import unnamed.ViewLoadingBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.batch.android.Batch
import com.batch.android.BatchEventData
import com.telsanex.kiosque.tvgrandeschaines.R
import com.telsanex.youpub.VideoPlayerHelper
import java.time.format.DateTimeFormatter
import java.util.Locale
import unnamed.AccountHelper
import unnamed.AdsInitializerContract
import unnamed.AdvertBinding
import unnamed.BrandSetup
import unnamed.NewsTracker
import unnamed.DeepLinkResolver
import androidx.lifecycle.asLiveData
import unnamed.NewsConfig
import unnamed.NewsDetailListener
import unnamed.NewsDetailResponse
import unnamed.NewsVideo
import unnamed.NewsWebViewClient
import unnamed.PlaceHolderHelper
import unnamed.PlayerType
import unnamed.ReaderAction
import unnamed.SlideshowDetail
import unnamed.SubscriptionListener
import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.TrackerSync
import unnamed.VideoFragmentHost
import unnamed.VideoItem
import unnamed.VideoPlayerFragment
import unnamed.VideoPlayerFragment2
import unnamed.WebVideoPlayerFragment
import unnamed.bindSlideshow
import unnamed.defaultPreferences
import unnamed.hide
import unnamed.isNotNullOrEmpty
import unnamed.show

class NewsDetailViewHolder(
    private val binding: AdvertBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val layoutInflater: LayoutInflater,
    private val newsDeeplinkHandler: DeepLinkResolver,
    private val brandSetup: BrandSetup,
    private val listener: NewsDetailListener,
    private val subscriptionListener: SubscriptionListener,
    private val newsSettings: TrackerSync,
    private val newsConfig: NewsConfig,
    private val videoPlayerHelper: VideoPlayerHelper,
    private val trackingHelper: NewsTracker,
    private val accountHelper: AccountHelper,
    private val adsProvider: AdsInitializerContract,
    private val placeHolderHelper: PlaceHolderHelper
) : DefaultLifecycleObserver {

    /**
     * Taken from the root view and used for strings, toasts and system services throughout.
     */
    private val context: Context = binding.root.context
    /**
     * Null until bindNews runs; the premium check and the video fragment tag both depend on it.
     */
    var newsDetail: NewsDetailResponse? = null

    init {
        // A lifecycle brings a newly added observer up to its current state, so onCreate runs here
        // at once if the owner is already created.
        lifecycleOwner.lifecycle.addObserver(this)
    }


    /** The fragment's loading layout, beside the news in fragment_news_detail. */
    private val loading by lazy { ViewLoadingBinding.bind((binding.root.parent as View).findViewById(R.id.loadingLayout)) }

    /** Shows the loaded news: its texts, picture or first video, body, tags and subscribe button. */
    fun bindNews(response: NewsDetailResponse) {
        // Stored before the null check, so a response without detail still replaces the previous
        // one while the views keep their old content.
        newsDetail = response
        val detail = response.detail ?: return
        val news = detail.news
        binding.newsTitleTV.text = news.title
        binding.newsHeaderTV.showText(news.header?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).trim() })
        binding.newsCreditTV.showText(news.credit?.let { context.getString(R.string.picture_credit, it) })
        // An empty author list becomes null and hides the view; two authors "A" and "B" are joined
        // as "A, B".
        binding.newsAuthorTV.showText(news.authors?.takeIf { it.isNotEmpty() }?.let { context.getString(R.string.news_authors, it.joinToString(", ")) })
        val date = news.publicationDate
        val today = OffsetDateTime.now()
        // Local dates are compared as they stand in each value's own offset; a news from today
        // shows its time as, for example, "09h05".
        binding.publicationDateTV.text = when {
            date.toLocalDate() == today.toLocalDate() -> context.getString(R.string.post_at_time, date.format(timeFormatter))
            date.toLocalDate() == today.minusDays(1).toLocalDate() -> context.getString(R.string.post_yesterday)
            else -> context.getString(R.string.post_on_date, date.format(dateFormatter))
        }
        // A reading time of zero or less hides the view rather than showing a zero duration.
        binding.readingDurationTV.showText(news.readingTime?.takeIf { it > 0 }?.let { context.getString(R.string.reading_duration, it.toString()) })
        if (news.picUrl.isNotNullOrEmpty()) {
            binding.newsPictureIV.show()
            binding.newsPictureIV.load(news.picUrl)
        } else {
            binding.newsPictureIV.hide()
        }
        // A body with its own scripts needs the web view; a plain one reads as text.
        if (news.bodyJs.isNotNullOrEmpty()) {
            binding.bodyTextView.hide()
            binding.webView.show()
            // The scripts are appended after the body, and webUrl is the base against which
            // relative links in the markup resolve.
            binding.webView.loadDataWithBaseURL(news.webUrl, (news.body ?: "") + news.bodyJs, "text/html", "UTF-8", null)
        } else {
            binding.webView.hide()
            binding.bodyTextView.show()
            binding.bodyTextView.text = HtmlCompat.fromHtml(news.body ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        val tagsContainer = binding.tagsContainerFL
        // Cleared first so that binding another response does not stack its chips on the old ones.
        tagsContainer.removeAllViews()
        if (detail.tags.isEmpty()) tagsContainer.hide() else tagsContainer.show()
        for (tag in detail.tags) {
            // Inflated without attaching, so the chip is added only once its text and click
            // handler are set.
            val chip = layoutInflater.inflate(R.layout.view_hashtag, tagsContainer, false) as Chip
            chip.text = tag.name
            // Tag clicks reach the listener only when it also implements NewsItemInteractions;
            // otherwise they do nothing.
            chip.setOnClickListener { (listener as? NewsItemInteractions)?.onTagClicked(tag) }
            tagsContainer.addView(chip)
        }
        // Only the first video is bound, and displayAdded is false here, so playback waits on the
        // autoplay rules or a player that is already present.
        detail.videos.firstOrNull()?.let { bindVideo(it, false) }
        binding.newsActionBT.setOnClickListener { subscriptionListener.onSubscribeClicked() }
        // Called last so the button sees the newsDetail that was just stored.
        updateUserSubscriptionStatus()
    }

    /** The loading layout follows the load: its progress while it runs, its message if it failed. */
    fun updateUI(state: ViewEventState) {
        if (state.isLoading) {
            loading.progressBar.show()
            loading.messageTV.setText(R.string.loading_news_detail_in_progress)
        } else {
            loading.progressBar.hide()
            // On success the message is cleared, leaving the loading layout empty.
            if (state.isError) loading.messageTV.setText(R.string.loading_news_detail_error) else loading.messageTV.text = null
        }
    }

    /** A failed fetch is told once, even when a stored news still shows. */
    fun onEvent(event: ViewEventState) {
        if (event.getContentIfNotHandled()?.isError == true) {
            Toast.makeText(context, R.string.loading_news_detail_error, Toast.LENGTH_SHORT).show()
        }
    }

    /** A premium news offers the subscription to an account without premium access. */
    fun updateUserSubscriptionStatus() {
        val news = newsDetail?.detail?.news
        // With no news bound, the button stays hidden.
        if (news != null && news.isPremium && !accountHelper.checkPremium()) binding.newsActionBT.show() else binding.newsActionBT.hide()
    }

    /**
     * Null or empty text hides the view, so optional fields leave no blank gap.
     */
    private fun TextView.showText(text: CharSequence?) {
        if (text.isNullOrEmpty()) hide() else show()
        this.text = text
    }

    /**
     * With no items nothing changes; otherwise the slideshow button appears, and the picture shows
     * the slideshow unless displayAdded is set.
     */
    fun showSlideshow(slideshow: SlideshowDetail, displayAdded: Boolean) {

        if (slideshow.items.isNotEmpty()) {
            binding.showSlideshowBtn.show()
            binding.showSlideshowBtn.setOnClickListener {
                listener.onClickSlideshow(slideshow)
            }
            if (!displayAdded) {
                binding.newsPictureIV.show()
                binding.newsPictureIV.bindSlideshow(slideshow)
            }
        }

    }

    /**
     * Only Brightcove and Dailymotion, matched case-insensitively, reach the inline player; any
     * other provider only shows the play button, and only when displayAdded is false.
     */
    fun bindVideo(video: NewsVideo, displayAdded: Boolean) {
        if (video.provider?.lowercase() in listOf("brightcove", "dailymotion")) {
            val appContext = context.applicationContext
            val isTalkback = (appContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.run {
                isEnabled && isTouchExplorationEnabled
            } ?: false
            // Autoplay needs the config flag, a known fast connection and no touch exploration
            val canAutoPlay = if (newsConfig.qualityBasedVideoSecurityEnabled()) {
                val isSlowConnection = (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.run {
                    // A downstream bandwidth under 1,000 kbps counts as slow. With no service or
                    // no capabilities the result is null, and the check below then blocks
                    // autoplay.
                    getNetworkCapabilities(activeNetwork)?.let { it.linkDownstreamBandwidthKbps < 1_000 }
                }
                isSlowConnection == false && !isTalkback
            } else {
                false
            }

            binding.videoContainerFL.show()
            binding.newsPictureIV.hide()

            // The provider already matched above, so a null here means the id or provider string
            // is empty.
            val videoId = if (video.provider.isNotNullOrEmpty() && video.id.isNotNullOrEmpty()) {
                val provider = video.provider?.lowercase()
                if (provider == "brightcove") {
                    VideoItem(
                        id = video.id!!,
                        type = PlayerType.Brightcove
                    )
                } else if (provider == "dailymotion") {
                    VideoItem(
                        id = video.id!!,
                        type = PlayerType.Dailymotion
                    )
                } else {
                    null
                }
            } else {
                null
            }

            val hostView = binding.videoContainerFL
            // The news apiId is preferred; without it, provider "brightcove" and id "123" give the
            // tag "brightcove:123".
            val fragmentTag = (newsDetail?.detail?.news?.apiId ?: "${video.provider}:${video.id}") ?: videoId?.id
            if (videoPlayerHelper.fragmentTag == null)
                // Only filled when empty here; the tag is overwritten further down once a player
                // is set up.
                videoPlayerHelper.fragmentTag = fragmentTag
            val playVideoBtn = binding.playVideoBtn
            val fragmentManager = videoPlayerHelper.activityRef?.get()
            // No playable id removes any player, and no fragment manager leaves only the button;
            // otherwise autoplay and reuse are decided.
            when {
                videoId == null -> {
                    videoPlayerHelper.removeVideoFragment()
                    playVideoBtn.show()
                }
                fragmentManager == null ->
                    playVideoBtn.show()
                else -> {
                    val context = hostView.context
                    // The lookup uses the helper's current tag, so it may find the player of a
                    // previously bound video.
                    val fragment = videoPlayerHelper.activityRef?.get()?.findFragmentByTag("video_fragment" + videoPlayerHelper.fragmentTag)
                    var host = fragment as? VideoFragmentHost
                    var existingFragment = host as? Fragment

                    // displayAdded forces playback, as does an existing player. Otherwise a stored
                    // autoplay preference must be true and canAutoPlay must hold; with no stored
                    // preference, canAutoPlay alone decides.
                    if (displayAdded || (if (context.defaultPreferences().contains(context.getString(R.string.pref_key_autoplay_video_enabled))) {
                            canAutoPlay && context.defaultPreferences()
                                .getBoolean(context.getString(R.string.pref_key_autoplay_video_enabled), false)
                        } else {
                            canAutoPlay
                        }) || existingFragment != null) {

                        val playerType = videoId.type
                        // The displayed player belongs to another video: look for a pending one instead
                        if (host != null && (host.uniqueId != fragmentTag || host.playerType != playerType)) {
                            // A pending player registered under this tag is taken in place of the
                            // mismatched one.
                            existingFragment = if (videoPlayerHelper.pendingTasks.containsKey(fragmentTag)) {
                                videoPlayerHelper.pendingTasks[fragmentTag] as Fragment
                            } else {
                                null
                            }
                            // A pending player of the wrong type is dropped and the tag reset, so
                            // a fresh fragment is created below.
                            if (existingFragment is VideoFragmentHost && existingFragment.playerType != playerType) {
                                videoPlayerHelper.removeVideoFragment()
                                videoPlayerHelper.fragmentTag = fragmentTag
                                existingFragment = null
                            }
                        }

                        if (existingFragment == null) {
                            val commonArgs = videoPlayerHelper.buildArguments()
                            // Dailymotion gets a VideoPlayerFragment and Brightcove a
                            // WebVideoPlayerFragment; both carry the helper's common arguments
                            // plus the video item and unique id.
                            val newHost = if (playerType == PlayerType.Dailymotion) {
                                // Sized for the common arguments plus the two extras added next.
                                val arguments = Bundle(commonArgs.size() + 2)
                                arguments.putAll(commonArgs)
                                arguments.putParcelable("extra_video_id", videoId)
                                // Falls back to the video id when no tag could be built.
                                arguments.putString("extra_unique_id", fragmentTag ?: videoId.id)
                                VideoPlayerFragment().apply {
                                    this.arguments = arguments
                                }
                            } else {
                                val arguments = Bundle()
                                arguments.putAll(commonArgs)
                                arguments.putParcelable("extra_video_id", videoId)
                                arguments.putString("extra_unique_id", fragmentTag ?: videoId.id)
                                arguments.putString("extra_webview_player_id", "YOUR_PLAYER_ID")

                                WebVideoPlayerFragment().apply {
                                    this.arguments = arguments
                                }
                            }
                            host = newHost
                            videoPlayerHelper.activityRef?.get()?.let { manager ->
                                Handler().post {
                                    videoPlayerHelper.addVideoFragment(manager, newHost, hostView)
                                }
                            }
                        } else {
                            (host as? VideoPlayerFragment2)?.attachToContainer(hostView)
                            // A reused player is re-attached if it is a VideoPlayerFragment2 and
                            // then given this video to load.
                            host?.loadVideo(videoId, false)
                        }

                        host?.onPlaybackEnded()

                        // Recorded so the next lookup by tag finds the player just set up for this
                        // news.
                        videoPlayerHelper.fragmentTag = fragmentTag
                        newsDetail?.detail?.news?.let { news ->
                            Batch.User.trackEvent("watched_video", video.title, null as BatchEventData?)
                            Batch.User.trackEvent("watched_video_category", news.category, null as BatchEventData?)
                            trackingHelper.track(
                                ReaderAction(
                                    appsFlyerEvent = Triple(
                                        this.context,
                                        "af_content_view", mapOf("af_content" to (video.title ?: ""), "af_content_type" to "Video")
                                    )
                                )
                            )
                        }
                        // The play button is hidden once a player is active.
                        playVideoBtn.hide()
                    } else {
                        // Neither autoplay nor an existing player applies, so any player is
                        // removed and the user must tap to play.
                        videoPlayerHelper.removeVideoFragment()
                        playVideoBtn.show()
                    }
                }
            }
        } else {
            if (!displayAdded)
                binding.playVideoBtn.show()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        with(binding.webView) {
            // The client receives the deep-link resolver so links inside the body can be routed
            // in-app.
            webViewClient = NewsWebViewClient(context, newsDeeplinkHandler)
            with(settings) {
                // JavaScript must be on for bodies that carry their own scripts.
                javaScriptEnabled = true
                domStorageEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                displayZoomControls = false
                builtInZoomControls = false
                defaultTextEncodingName = "UTF-8"
            }
        }
        binding.playVideoBtn.setOnClickListener {
            listener.onClickPlayVideo()
        }
        (newsSettings.userPreferences.observeTextSize()).asLiveData().observe(owner, Observer {
            listener.fontSizeChanged(it)
        })
        // Makes links in the HTML text body clickable.
        binding.bodyTextView.movementMethod = LinkMovementMethod.getInstance()
        // The top banner is bound to this holder's lifecycle owner with a placeholder from
        // placeHolderHelper.
        adsProvider.bindBannerAd(lifecycleOwner, binding.advertBannerView, "bannerNewsDetailsTop", placeHolderHelper.placeHolder(), false)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        // Resumes the web view's processing, which onPause suspends.
        binding.webView.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Pauses the web view's processing while the owner is not in the foreground.
        binding.webView.onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // After this the web view must not be used again, including by a later bindNews.
        binding.webView.destroy()
    }

    companion object {
        /**
         * A French time pattern, such as "14h30", for news published today.
         */
        val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH'h'mm", Locale.FRENCH)
        /**
         * Day without padding, month padded to two digits, and a four-digit year, for news older
         * than yesterday.
         */
        val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d/MM/yyyy", Locale.FRENCH)
    }
}
