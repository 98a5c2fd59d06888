/*
 * Bundles unrelated static helpers on the companion of an abstract paging source. The helpers turn
 * a paging request into a page fetch, find the context class loader of a shared loader thread,
 * build and adjust Android typefaces, insert canvas barriers, map view visibility, and parse an
 * MPEG-4 AAC AudioSpecificConfig from a bit reader. loadPagingPage is the only caller of the
 * abstract loadPage, so subclasses supply just the fetch step. The class-loader and barrier
 * helpers cache their lookups in mutable companion fields. The typeface produced by
 * loadFontTypeface is what applyVariationSettings and synthesizeTypeface then adjust.
 */
package unnamed

import androidx.compose.ui.unit.Density
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.internal.ads.zzbu
import com.telsanex.data.model.news.NewsItem
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

abstract class AacUtil {

    /**
     * Fetches one page. loadPagingPage passes the refresh flag, the number of items to request and
     * the cursor of the last loaded item, and casts the result to LoadResponse, so implementations
     * must return one.
     */
    abstract suspend fun loadPage(isRefresh: Boolean, pageSize: Int, cursor: String?): Any?

    companion object {
        // Set from the loader thread's context class loader; while it stays null, every call to
        // getDynamiteClassLoader repeats the lookup.
        @JvmField var cachedClassLoader: ClassLoader? = null
        // Kept after the first thread is found or started, so later calls skip the thread-group
        // search and only reread its loader.
        @JvmField var dynamiteThread: Thread? = null

        @JvmField val weightCache = WeightCache(false)
        @JvmField val sizeLimitedCache = AndroidPointerIcon(1000)
        @JvmField val pool = KeyMapping(2)
        @JvmField val typefaceCache = ExecutorScope(6)

        @JvmStatic
        suspend fun loadPagingPage(source: AacUtil, loadType: LoadType, state: wm6): Any? {
            // Prepending never fetches; it reports true at once without calling loadPage.
            if (loadType == LoadType.PREPEND) return LoadResultSuccess(true)
            val isRefresh = loadType == LoadType.REFRESH
            // A refresh asks for the configured initial size; an append always asks for 20.
            val count = if (isRefresh) state.config.initialSize else 20
            // The cursor comes from the last item of the last non-empty page
            val cursor: String? = if (loadType == LoadType.APPEND) {
                // Empty pages are skipped, so an empty last append does not lose the cursor; if no
                // page has items, the cursor stays null.
                val lastPage = state.pages.lastOrNull { it.items.isNotEmpty() }
                (lastPage?.items?.let { CollectionUtils.lastOrNull(it) } as NewsItem?)?.cursor
            } else null
            return try {
                val response = source.loadPage(isRefresh, count, cursor) as LoadResponse
                // A response that is not successful becomes an IoFailure with a fresh IOException,
                // the same shape as a thrown one.
                if (response.isSuccessful) {
                    val size = (response.body as NewsListData?)?.newsList?.items.orEmpty().size
                    // True when the page came back short: asking for 20 and getting 12 gives true,
                    // a full 20 gives false, and a missing body or list counts as 0 items, so also
                    // true.
                    LoadResultSuccess(size < count)
                } else IoFailure(IOException())
            } catch (e: IOException) {
                // Only IOException is turned into a result; any other exception, including a
                // failed cast, reaches the caller.
                Logger.e()
                IoFailure(e)
            }
        }

        // Synchronized on the companion, so one thread at a time runs the lookup and writes both
        // cached fields.
        @JvmStatic
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            if (cachedClassLoader == null) {
                var thread = dynamiteThread
                var loader: ClassLoader? = null
                if (thread == null) {
                    // The search starts from the thread group of the main looper's thread; with no
                    // group there, no thread is used and null is cached.
                    val group = Looper.getMainLooper().thread.threadGroup
                    if (group == null) {
                        thread = null
                    } else {
                        synchronized(Void::class.java) {
                            try {
                                val arr = arrayOfNulls<ThreadGroup?>(group.activeGroupCount())
                                group.enumerate(arr)
                                // Reuses an existing child group named dynamiteLoader, or creates
                                // one under the main group.
                                var loaderGroup = arr.firstOrNull { it!!.name == "dynamiteLoader" }
                                loaderGroup = loaderGroup ?: ThreadGroup(group, "dynamiteLoader")
                                val arr2 = arrayOfNulls<Thread?>(loaderGroup.activeCount())
                                loaderGroup.enumerate(arr2)
                                // Reuses a thread named GmsDynamite in that group before starting
                                // a new DynamiteLoaderThread.
                                thread = arr2.firstOrNull { it!!.name == "GmsDynamite" }
                                if (thread == null) {
                                    val loaderThread = DynamiteLoaderThread(loaderGroup)
                                    try {
                                        // The context loader is cleared before start; the value
                                        // read below is whatever the thread holds at that moment.
                                        loaderThread.contextClassLoader = null
                                        loaderThread.start()
                                        thread = loaderThread
                                    } catch (e: SecurityException) {
                                        // If starting is refused, the unstarted thread is still
                                        // kept and its loader is read below.
                                        thread = loaderThread
                                        e.message
                                    }
                                }
                            } catch (e: SecurityException) {
                                thread = null
                                e.message
                            }
                        }
                    }
                    dynamiteThread = thread
                    // With no thread, null is cached and returned; because the cache is still
                    // null, the next call searches again.
                    if (thread == null) {
                        cachedClassLoader = loader
                        return cachedClassLoader
                    }
                }
                // The loader is read while holding the thread's monitor; a SecurityException
                // leaves it null.
                synchronized(thread!!) {
                    try {
                        loader = dynamiteThread!!.contextClassLoader
                    } catch (e: SecurityException) {
                        e.message
                    }
                }
                cachedClassLoader = loader
            }
            return cachedClassLoader
        }

        @JvmStatic
        fun createFont(resId: Int, weight: FontWeight) =
            ResourceFont(resId, weight, 0, UniqueKeyConfig(), 0)

        // API 26 and above load through TypefaceApi26; older versions use ResourcesCompat.getFont
        // and throw NullPointerException if it returns null.
        @JvmStatic
        fun loadFontTypeface(context: Context, rk: ResourceFont) =
            if (Build.VERSION.SDK_INT >= 26) TypefaceApi26.loadFromResource(context, rk)
            else ResourcesCompat.getFont(context, rk.resId)!!

        @JvmStatic
        fun getVisibilityState(view: View) = when {
            // The values are View's constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. A visible view with
            // alpha 0 reports INVISIBLE, so this case must stay ahead of the plain visible one;
            // any other value throws.
            view.alpha == 0f && view.visibility == 0 -> VisibilityState.INVISIBLE
            view.visibility == 0 -> VisibilityState.VISIBLE
            view.visibility == 4 -> VisibilityState.INVISIBLE
            view.visibility == 8 -> VisibilityState.GONE
            else -> throw IllegalArgumentException(
                Utils.concatWithInt("Unknown visibility ", view.visibility)
            )
        }

        @JvmStatic
        fun createFontFamily(context: Context): FontFamilyResolverImpl {
            val loader = PlatformFontLoader(context)
            // The font weight adjustment is read only on API 31 and above; earlier versions pass
            // 0.
            val adj = if (Build.VERSION.SDK_INT >= 31)
                context.resources.configuration.fontWeightAdjustment else 0
            return FontFamilyResolverImpl(loader, AndroidFontResolveInterceptor(adj))
        }

        // Barrier
        @JvmField var reorderBarrierMethod: Method? = null
        @JvmField var inorderBarrierMethod: Method? = null
        @JvmField var barrierInitialized = false

        // API 29 and above delegate to BarrierApi29. Older versions call Canvas's
        // insertReorderBarrier or insertInorderBarrier by reflection, looked up on the first call
        // only.
        @JvmStatic
        fun setBarrier(canvas: Canvas, reorder: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                BarrierApi29.setBarrier(canvas, reorder)
                return
            }
            if (!barrierInitialized) {
                try {
                    // On API 28, Class.getDeclaredMethod is itself obtained and invoked
                    // reflectively to find the two methods; other versions call getDeclaredMethod
                    // directly.
                    if (Build.VERSION.SDK_INT == 28) {
                        val m = Class::class.java.getDeclaredMethod(
                            "getDeclaredMethod", String::class.java, Array<Class<*>>::class.java)
                        reorderBarrierMethod = m.invoke(Canvas::class.java, "insertReorderBarrier", arrayOf<Class<*>>()) as Method?
                        inorderBarrierMethod = m.invoke(Canvas::class.java, "insertInorderBarrier", arrayOf<Class<*>>()) as Method?
                    } else {
                        reorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                        inorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                    }
                    reorderBarrierMethod?.isAccessible = true
                    inorderBarrierMethod?.isAccessible = true
                } catch (e: IllegalAccessException) {
                } catch (e: InvocationTargetException) {
                } catch (e: NoSuchMethodException) {
                }
                // Set even when the lookup failed, so it is never retried and null methods make
                // every later call do nothing.
                barrierInitialized = true
            }
            try {
                // reorder selects the reorder barrier, otherwise the inorder one; invocation
                // errors are swallowed.
                if (reorder) reorderBarrierMethod?.invoke(canvas)
                if (!reorder) inorderBarrierMethod?.invoke(canvas)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
        }

        @JvmStatic
        fun computeFontStyle(fontWeight: FontWeight, style: Int): Int {
            // Returns Typeface style bits: W600 or heavier is bold (1), style flag 1 is italic
            // (2), and both give 3. For example, W700 italic gives 3 and W500 upright gives 0.
            val isBold = fontWeight.compareWeight(FontWeight.W600) >= 0
            val isItalic = FontStyleFlags.hasFlag(style, 1)
            return when {
                isBold && isItalic -> 3
                isBold -> 1
                isItalic -> 2
                else -> 0
            }
        }

        @JvmStatic
        fun applyVariationSettings(typeface: Typeface?, variationSettings: UniqueKeyConfig, context: Context): Typeface? {
            // Below API 26, or with no variation entries, the typeface comes back unchanged; null
            // stays null.
            if (Build.VERSION.SDK_INT < 26) return typeface
            if (typeface == null) return null
            if (variationSettings.entries.isEmpty()) return typeface
            // One Paint per thread is kept in PaintHolder.threadLocal and created on first use;
            // its typeface is overwritten on every call.
            val threadLocal = PaintHolder.threadLocal
            var paint = threadLocal.get() as Paint?
            if (paint == null) {
                paint = Paint()
                threadLocal.set(paint)
            }
            paint.setTypeface(typeface)
            // Settings are built from the entries using the context's Density, and the paint's
            // resulting typeface is returned.
            val settings = Tracker2.buildSettings(
                variationSettings.entries, null, DispatchingLambda(0, Density(context)), 31
            )
            PaintHelper.applyVariations(paint, settings)
            return paint.typeface
        }

        @JvmStatic
        fun synthesizeTypeface(synthesis: Int, typeface: Any?, font: FontSource, requestedWeight: FontWeight, requestedStyle: Int): Any? {
            // Anything that is not a Typeface passes through. Otherwise the font is cast to
            // ResourceFont, so other FontSource types throw ClassCastException.
            if (typeface !is Typeface) return typeface
            // Bold is synthesized only if synthesis flag 1 or 2 allows it, the weights differ, the
            // request is W600 or heavier and the font is lighter. Font W400 with request W700
            // qualifies; font W600 with request W700 does not.
            val syntheticBold = (FontSynthesisFlags.hasFlag(synthesis, 1) || FontSynthesisFlags.hasFlag(synthesis, 2)) &&
                requestedWeight != (font as ResourceFont).weight &&
                requestedWeight.compareWeight(FontWeight.W600) >= 0 &&
                font.weight.compareWeight(FontWeight.W600) < 0
            // Italic is synthesized if flag 1 or 3 allows it and the requested style lacks the
            // font's style flag.
            val syntheticItalic = (FontSynthesisFlags.hasFlag(synthesis, 1) || FontSynthesisFlags.hasFlag(synthesis, 3)) &&
                !FontStyleFlags.hasFlag(requestedStyle, (font as ResourceFont).style)
            if (!syntheticBold && !syntheticItalic) return typeface
            // API 28 and above set an exact weight and italic value, each taken from the request
            // when synthesized and from the font otherwise.
            return if (Build.VERSION.SDK_INT >= 28) {
                val weight = if (syntheticBold) requestedWeight.weight else (font as ResourceFont).weight.weight
                val italic = if (syntheticItalic) FontStyleFlags.hasFlag(requestedStyle, 1)
                else FontStyleFlags.hasFlag((font as ResourceFont).style, 1)
                TypefaceHelper.createTypeface(typeface, weight, italic)
            } else {
                // Older versions only have style bits: 2 when italic is synthesized and requested,
                // plus 1 for synthetic bold.
                val apiStyle = (if (syntheticItalic && FontStyleFlags.hasFlag(requestedStyle, 1)) 2 else 0) or
                              (if (syntheticBold) 1 else 0)
                Typeface.create(typeface, apiStyle)
            }
        }

        @JvmStatic
        fun mapRefreshType(i: Int): Int = when (i) {
            // Maps 0 to 1, 1 to 2 and 1000 to 1001; any other input gives 0.
            0 -> 1; 1 -> 2; 1000 -> 1001; else -> 0
        }

        // AAC header
        @JvmField val SAMPLE_RATES = intArrayOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350)
        // SAMPLE_RATES holds the 13 rates a 4-bit index can name. This table is indexed by the
        // 4-bit channel configuration: -1 marks rejected values, and configuration 7 gives 8
        // channels.
        @JvmField val CHANNEL_CONFIG_COUNTS = intArrayOf(0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1)

        @JvmStatic
        fun parseAudioSpecificConfig(reader: BitReader, parseEpConfig: Boolean): AudioConfig {
            var audioObjectType = reader.readBits(5)
            // 31 is an escape: six more bits are read and added to 32, so 31 followed by 3 gives
            // 35.
            if (audioObjectType == 31) audioObjectType = reader.readBits(6) + 32

            val sampleRateIndex = parseSampleRateIndex(reader)
            var channelConfiguration = reader.readBits(4)
            // Built from the first object type, before any inner type replaces it; type 5 gives
            // mp4a.40.5.
            val codecs = Utils.concatWithInt("mp4a.40.", audioObjectType)

            var extensionSampleRateIndex = sampleRateIndex
            // Types 5 and 29 carry a second sample rate and an inner object type. The second rate
            // is what the result reports, and an inner type 22 also rereads the channel
            // configuration.
            if (audioObjectType == 5 || audioObjectType == 29) {
                extensionSampleRateIndex = parseSampleRateIndex(reader)
                audioObjectType = reader.readBits(5)
                if (audioObjectType == 31) audioObjectType = reader.readBits(6) + 32
                if (audioObjectType == 22) {
                    channelConfiguration = reader.readBits(4)
                }
            }

            if (parseEpConfig) {
                var deps = audioObjectType
                // Only object types 1-4, 6, 7, 17 and 19-23 are accepted here; any other type
                // throws.
                if (deps != 1 && deps != 2 && deps != 3 && deps != 4 && deps != 6 && deps != 7 && deps != 17 &&
                    deps != 19 && deps != 20 && deps != 21 && deps != 22 && deps != 23) {
                    throw zzbu.b("Unsupported audio object type: $audioObjectType")
                }
                if (reader.readBoolean()) Logger4.d()
                if (reader.readBoolean()) reader.skipBits(14)
                val extensionSkip = reader.readBoolean()
                // Channel configuration 0 is rejected in this branch with
                // UnsupportedOperationException.
                if (channelConfiguration == 0) throw UnsupportedOperationException()
                if (deps == 6) reader.skipBits(3)
                else if (deps == 20) { deps = 20; reader.skipBits(3) }

                // The skipped widths depend on the object type and must match exactly, or every
                // later read is misaligned.
                if (extensionSkip) {
                    if (deps == 22) reader.skipBits(16)
                    if (deps == 17 || deps == 19 || deps == 20 || deps == 23) reader.skipBits(3)
                    reader.skipBits(1)
                }
                // Types 17 and 19-23 end with a 2-bit epConfig; values 2 and 3 are rejected.
                if (deps == 17 || deps == 19 || deps == 20 || deps == 21 || deps == 22 || deps == 23) {
                    val epConfig = reader.readBits(2)
                    if (epConfig == 2 || epConfig == 3) {
                        throw zzbu.b("Unsupported epConfig: $epConfig")
                    }
                }
            }

            // Configurations mapped to -1 throw; the result carries the final sample rate, the
            // channel count and the codecs string.
            val channelCount = CHANNEL_CONFIG_COUNTS[channelConfiguration]
            if (channelCount == -1) throw zzbu.a(null, null)
            return AudioConfig(extensionSampleRateIndex, channelCount, codecs, 0)
        }

        @JvmStatic
        fun parseSampleRateIndex(reader: BitReader): Int =
            when (val idx = reader.readBits(4)) {
                // Returns a rate in Hz, not the index: 15 means an explicit 24-bit rate follows,
                // 0-12 look up SAMPLE_RATES (3 gives 48000), and 13 or 14 throw.
                15 -> reader.readBits(24)
                else -> if (idx < 13) SAMPLE_RATES[idx] else throw zzbu.a(null, null)
            }
    }
}
