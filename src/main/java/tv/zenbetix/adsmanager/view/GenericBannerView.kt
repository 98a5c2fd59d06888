/*
 * Hosts an ad banner inside a FrameLayout, reading its placement settings from XML attributes and
 * copying them onto a banner obtained from the ads loader. showAd sets the alias and calls loadAd,
 * which fetches the banner, registers this view as a lifecycle observer and applies the settings.
 * When the loader state and ad flags allow, showAd attaches the banner either directly or inside a
 * vertical wrapper with a header and a debug log. Window attach and detach resume and pause the
 * banner, and the owner's destroy event calls release, which destroys the banner and removes the
 * scroll listener added in setup.
 */
package tv.zenbetix.adsmanager.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import java.lang.ref.WeakReference
import tv.zenbetix.adsmanager.common.GenericAdBanner
import unnamed.AdBannerListener
import unnamed.AdContextView
import unnamed.AdsLogger
import unnamed.AdsSdk
import unnamed.LogTextView
import unnamed.ScrollChangedListener
import unnamed.ThemeAttributes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Only the XML inflation constructor is declared, so the view cannot be built in code from a
 * Context alone.
 */
@SuppressLint("ViewConstructor")
class GenericBannerView : FrameLayout, DefaultLifecycleObserver {
    /**
     * Set by loadAd; null before loading, after release, or when the loader returns something that
     * is not a GenericAdBanner.
     */
    var banner: GenericAdBanner? = null
    var useDefaultView = false
    private var alias: String? = null
    var headerView: View? = null
        private set
    var customView: AdContextView? = null
    /**
     * Height in pixels from XML, truncated to Int; null leaves the banner's own height unchanged.
     */
    var dimension: Int? = null
    var refreshInterval: Int? = null
    var showBorder = false
    /**
     * Registered in setup and removed again in release.
     */
    private val scrollListener = ScrollChangedListener(2, this)

    private val logTag: String
        get() = "GenericBannerView alias=$alias"

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setup(attrs)
    }

    private fun setup(attrs: AttributeSet?) {
        // In the layout editor no attributes are read, but the scroll listener below is still
        // registered.
        if (attrs != null && !isInEditMode) {
            val typedArray = context.obtainStyledAttributes(
                attrs, ThemeAttributes.attributeIds
            )

            useDefaultView = typedArray.getBoolean(6, false)
            alias = typedArray.getString(0)

            // -1 means no dimension was set
            dimension = if (typedArray.getDimension(2, -1f) == -1f) {
                null
            } else {
                // Fractions are truncated, for example 48.6f pixels becomes 48.
                typedArray.getDimension(2, -1f).toInt()
            }
            showBorder = typedArray.getBoolean(4, false)
            // The interval is only read when this flag is true; otherwise refreshInterval stays
            // null and the banner keeps its own.
            if (typedArray.getBoolean(3, false)) {
                refreshInterval = typedArray.getInteger(1, 20)
            }

            val headerId = typedArray.getResourceId(5, -1)
            // The header is inflated without a parent so that showAd can later place it in the
            // wrapper layout.
            if (headerId > -1) {
                headerView = LayoutInflater.from(context).inflate(headerId, null, false)
            }

            // Recycled only after every attribute has been read, because the TypedArray must not
            // be used once recycled.
            typedArray.recycle()
        }

        viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onCreate(owner: LifecycleOwner) = Unit
    override fun onStart(owner: LifecycleOwner) = Unit
    override fun onResume(owner: LifecycleOwner) = Unit
    override fun onPause(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) = Unit

    /**
     * Tying release to the owner's destroy event destroys the banner together with the screen that
     * hosts it.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Does nothing until loadAd has produced a banner.
        banner?.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        banner?.pause()
    }

    /**
     * Creates the banner for the current alias and applies this view's settings to it.
     */
    fun loadAd(lifecycleOwner: LifecycleOwner) {
        // After release the alias is empty, so nothing is loaded until showAd sets a new alias.
        if (!alias.isNullOrEmpty()) {
            check(AdsSdk.isInitialized) { "AdsSDK must be initialized before accessing the instance." }
            // A result of another type becomes null through the safe cast, and then no settings
            // are applied and no observer is added.
            banner = AdsSdk.adsLoader.getAd(context, lifecycleOwner, alias!!) as? GenericAdBanner
            banner?.let { adBanner ->
                adBanner.alias = alias!!
                // Lets the owner's onDestroy reach this view, which then calls release.
                lifecycleOwner.lifecycle.addObserver(this)

                if (useDefaultView) {
                    // The progress indicator is only set when the default view is requested,
                    // falling back to a new AdContextView when no custom view was given.
                    adBanner.progressIndicator = customView ?: AdContextView(context)
                }

                headerView?.let {
                    adBanner.headerView = it
                }
                dimension?.let {
                    adBanner.height = it
                }
                refreshInterval?.let {
                    adBanner.refreshInterval = it
                }
                adBanner.showBorder = showBorder
                adBanner.callback =
                    AdBannerListener(adBanner)
            }
        }
    }

    /**
     * Sets the alias, loads the banner and attaches it to this view when ads may be shown.
     */
    fun showAd(
        adAlias: String,
        lifecycleOwner: LifecycleOwner,
    ) {
        alias = adAlias
        // The banner is created and configured even when the checks below later decide not to show
        // it.
        loadAd(lifecycleOwner)

        // States 3 and 4 mean the manager is initialized
        val state = AdsSdk.adsLoader.state
        if ((state == 4 || state == 3) &&
            AdsSdk.adsLoader.isAdsEnabled &&
            !AdsSdk.adsLoader.adFree
        ) {
            // When the first load gave no banner, loading is attempted once more before giving up.
            if (banner == null) {
                loadAd(lifecycleOwner)
            }

            banner?.let { adBanner ->
                removeAllViews()
                // Old weak references are cleared first so the banner no longer points at a
                // previous host or wrapper.
                adBanner.weakListenerRef?.clear()
                adBanner.weakAdRef?.clear()
                adBanner.weakListenerRef = WeakReference(this)

                (parent as? ViewGroup)?.tag.let {
                    // The parent's tag becomes the placeholder only if that tag is itself a View.
                    adBanner.placeholder = if (it is View) it else null
                }
                // Without a header view the ad goes directly into this view,
                // otherwise it is wrapped together with the header
                if (adBanner.headerView != null ||
                    AdsLogger.debugEnabled
                ) {
                    // We have a View, so create a vertical LinearLayout
                    val context = adBanner.context
                    // The wrapper stacks header, ad and debug log vertically, and weakAdRef points
                    // at it rather than at this view.
                    val linearLayout = LinearLayout(context)
                    linearLayout.orientation = LinearLayout.VERTICAL
                    adBanner.weakAdRef = WeakReference(linearLayout)

                    // Add the header view first if available
                    adBanner.headerView?.let { header ->
                        if (header is View) {
                            (header.parent as? ViewGroup)?.removeView(header)
                            // The header is detached from any earlier parent first, since adding a
                            // view that already has a parent throws IllegalStateException.
                            linearLayout.addView(
                                header,
                                ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                ),
                            )
                        }
                    }

                    // The ad is placed in its own frame so it sits between the header and the log
                    // view.
                    val audience = FrameLayout(context)
                    adBanner.attachTo(audience)
                    // Add the audience to the linearLayout
                    linearLayout.addView(
                        audience,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                        ),
                    )

                    if (AdsLogger.debugEnabled) {
                        val logTextView = LogTextView(
                            context,
                            null,
                            0,
                        )
                        logTextView.text =
                            "Alias --> " + adBanner.alias + "\nnull"
                        // Add the logTextView to the linearLayout
                        linearLayout.addView(
                            logTextView,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            ),
                        )
                    }
                    // Add the linear layout to the view
                    addView(
                        linearLayout,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        ),
                    )
                } else {
                    // Without header or debug log the ad is attached straight to this view with no
                    // wrapper.
                    adBanner.attachTo(this)
                }
                // The impression is recorded after attaching, in both branches.
                adBanner.impression()
            }
        }
    }

    /**
     * Resets alias, header, custom view and the default-view flag, but keeps dimension,
     * refreshInterval and showBorder for a later showAd.
     */
    fun release() {
        useDefaultView = false
        alias = ""
        headerView = null
        customView = null
        banner?.destroy()
        banner = null
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
