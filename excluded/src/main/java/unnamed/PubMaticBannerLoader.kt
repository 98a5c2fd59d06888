/*
 * Lazily builds one of several values from two captured arguments, chosen by kind when invoke
 * runs: a choice-kind serial descriptor, a map from alternative JSON names to element indices, an
 * array sized to a descriptor's elements, or a configured PubMatic banner view. Each branch casts
 * first and second to the types it needs, so a kind paired with the wrong arguments fails with a
 * ClassCastException. The banner branch turns the config's comma-separated format list into banner
 * sizes, measuring the container where needed. It wraps those sizes in a request with a callback
 * bound to the config and passes that request to the view it returns.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import kotlinx.serialization.json.internal.JsonException
import tv.zenbetix.adsmanager.pubmatic.PubMaticBannerView
import kotlinx.serialization.descriptors.SerialDescriptor

// kind selects which value is built from the two captured arguments.
internal class PubMaticBannerLoader(private val kind: Int, private val first: Any?, private val second: Any?) :
    Function0<Any?> {
    override fun invoke(): Any? {
        // Any kind other than 0, 1 or 2 takes the banner branch, negative values included.
        return when (kind) {
            0 -> {
                val serialName = first as String
                val serializer = second as ClassSerializer
                // The descriptor gets no type-parameter descriptors; the serializer reaches it
                // only inside the IndexedBlock.
                buildDescriptor(serialName, DescriptorKind.CHOICE, emptyArray<SerialDescriptor>(), IndexedBlock(24, serializer))
            }

            1 -> {
                val descriptor = first as SerialDescriptor
                val format = second as JsonFormat
                val map = LinkedHashMap<String, Int>()
                checkDescriptor(descriptor, format)
                for (i in 0 until descriptor.elementCount()) {
                    // singleOrNull yields null when an element has no AlternativeNames annotation
                    // or more than one, so such elements contribute no names.
                    val names = descriptor.elementAnnotations(i)
                        .filterIsInstance<AlternativeNames>()
                        .singleOrNull()
                        ?.names
                    if (names != null) {
                        for (name in names) {
                            // A name already in the map throws, whether an earlier element claimed
                            // it or it appeared earlier in this element's own list; e.g. element 0
                            // naming a and b, then element 1 naming b, fails on b with both
                            // property names in the message.
                            if (map.containsKey(name)) {
                                throw JsonException(
                                    "The suggested name '$name' for property ${descriptor.elementName(i)}" +
                                        " is already one of the names for property " +
                                        "${descriptor.elementName(map.getValue(name))} in $descriptor"
                                )
                            }
                            map[name] = i
                        }
                    }
                }
                // When no element has alternative names, the shared empty map is returned instead
                // of the allocated one.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }

            2 -> {
                val descriptor = first as SerialDescriptor
                val count = descriptor.elementCount()
                val names = arrayOfNulls<String>(count)
                if (count > 0) {
                    descriptor.elementName(0)
                    Helpers.rejectValue(second)
                    throw NullPointerException()
                }
                names
            }

            else -> {
                val context = first as Context
                val config = second as PubMaticBannerView
                // rootView is null when the container reference is unset or cleared, and the size
                // helpers below receive it as is.
                val rootView = config.containerRef?.get() as ViewGroup?
                val sizes = when (val mSize = config.adFormat?.split(",")) {
                    null -> null
                    else -> mSize.map {
                        // Tokens are trimmed, so "banner, leaderboard" maps to BANNER then
                        // LEADERBOARD; any unrecognised token becomes a size fitted to the
                        // container's width in dp.
                        when (it.trim()) {
                            "leaderboard" -> BannerSize.LEADERBOARD
                            "large_banner" -> BannerSize.LARGE_BANNER
                            "medium_rectangle" -> BannerSize.MEDIUM_RECTANGLE
                            "full_banner" -> BannerSize.FULL_BANNER
                            "interscroller" -> {
                                val inlineOrientation =
                                    Utils.containerSizeDp(context, rootView)[0]
                                val maxHeight = AdSizeMetrics.heightLimit(context)
                                // A height limit of -1 makes this entry INVALID instead of a size.
                                if (maxHeight == -1) {
                                    BannerSize.INVALID
                                } else {
                                    // Width comes from the container and the height argument is 0;
                                    // the real height limit travels on interscrollerHeight.
                                    BannerSize(inlineOrientation, 0).apply {
                                        interscrollerHeight = maxHeight
                                        interscroller = true
                                    }
                                }
                            }

                            "inline_adaptive_banner" -> {
                                val inlineOrientation =
                                    Utils.containerSizeDp(context, rootView)[0]
                                val initialWidth = AdSizeMetrics.heightLimit(context)
                                // Same -1 check as the interscroller case, but here the limit
                                // becomes inlineMaxHeight.
                                if (initialWidth == -1) {
                                    BannerSize.INVALID
                                } else {
                                    BannerSize(inlineOrientation, 0).apply {
                                        inlineMaxHeight = initialWidth
                                        inlineAdaptive = true
                                    }
                                }
                            }

                            "banner" -> {
                                BannerSize.BANNER
                            }

                            else -> {
                                BannerSize.forWidth(Utils.containerSizeDp(context, rootView)[0], context)
                            }
                        }
                    }.takeIf {
                        // If this list is dropped, or adFormat is null, sizes fall back to a
                        // medium rectangle plus a size fitted to the container width.
                        it.isNotEmpty()
                    }
                } ?: listOf(
                    BannerSize.MEDIUM_RECTANGLE,
                    run {
                        // Container size in dp, 320x250 while the container is not measured.
                        val density = context.resources.displayMetrics.density
                        var width = 0
                        var height = 0
                        if (rootView != null) {
                            width = rootView.width
                            // Before layout, width reads 0, so measuredWidth is tried; if both are
                            // 0, the 320 default below applies.
                            if (width == 0) {
                                width = rootView.measuredWidth
                            }
                            height = rootView.height
                            if (height == 0) {
                                height = rootView.measuredHeight
                            }
                        }
                        // Pixels are divided by density and truncated: a 1080 px container at
                        // density 2.75 gives 392 dp.
                        BannerSize.forWidth(
                            intArrayOf(
                                if (width == 0) 320 else (width / density).toInt(),
                                if (height == 0) 250 else (height / density).toInt()
                            )[0],
                            context
                        )
                    }
                )
                val adRequest = BannerRequest(
                    context,
                    config.dfpAdUnitId,
                    *sizes.toTypedArray()
                ).apply {
                    callback = IndexedCallback(19, config)
                }
                BannerCreativeView(
                    context,
                    config.publisherId,
                    config.profileId,
                    config.openWrapAdUnitId,
                    adRequest,
                ).apply {
                    // inlineContainer runs before the inline flag, listener and bid listener are
                    // copied from the config.
                    inlineContainer()
                    // adRequest is read back from the view; when it is null, the inline flag is
                    // not set.
                    this.adRequest?.inline = config.inline
                    setListener(config.listener)
                    setBidEventListener(config.bidEventListener)
                }
            }
        }
    }
}
