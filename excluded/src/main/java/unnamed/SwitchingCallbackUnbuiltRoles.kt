/*
 * Acts as a one-argument function whose behaviour is chosen by the kind passed at construction,
 * with target and argument cast per kind as that branch's inputs. invoke(Any?) routes drawing and
 * placement through drawContent and layoutContent, disposable effects through
 * attachDisposableEffect, SQL rows and statements through mapCursorRow and executeSqlStatement,
 * and throwable completions through invoke(Throwable?). Font requests go to resolveTypeface, which
 * filters fonts by weight and style, loads them through a locked cache and falls back to platform
 * typefaces. Scrolling, paging, navigation options, result caching and screen state run inline.
 * Every kind without a branch, including 2, 9, 23 and 24, is read as a cursor row mapper.
 */
package unnamed
import androidx.paging.LoadType
import androidx.paging.PagingState

import android.graphics.Typeface
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.FragmentActivity
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.telsanex.avengers.kiosk.ui.MagFragment
import com.telsanex.kiosque.tvgrandeschaines.R
import java.time.LocalDate
import java.util.concurrent.CancellationException
import app.cash.sqldelight.db.SqlCursor
import com.google.android.gms.tasks.Task

/**
 * The kinds of [SwitchingCallback] that no file builds, moved out of it line for line: copies of
 * Compose's font loading (12, 13, built only by CachingFontResolver, which nothing calls), drawing,
 * scrolling, insets, lazy grid and placement (0, 1, 4 to 8, 10, 11, 27), a value holder (14), paging
 * (16, 17), futures (18), SQLDelight row mappers and statements (19, 20, 28 and the rest), navigation
 * options (15), and the category loader, sign-in result, content list, magazine, newsletter and news
 * screens (3, 21, 22, 25, 26); kind 24, the magazine screen's issue, is in SwitchingCallback.
 * Out of the build.
 */
@Suppress("UNCHECKED_CAST")
class SwitchingCallbackUnbuiltRoles
        (val kind: Int,
         val target: Any?,
         val argument: Any?
        ) : Function1<Any?, Any?>, AbstractLambda(1) {

    // Picks a typeface for the TypefaceRequest in argument, using the FontFamilyResolver in
    // target. p1 is the completion callback handed to the async loader when some fonts can only
    // load later.
    private fun resolveTypeface(p1: Any?): TypefaceResult {
        val onAsyncCompletion = p1 as (Any?) -> Unit
        val resolver = target as FontFamilyResolver
        val fontListAdapter = resolver.fontListAdapter
        val request = argument as TypefaceRequest
        val platformFontLoader = resolver.platformFontLoader
        val createDefaultTypeface = resolver.createDefaultTypeface
        val fontFamily = request.fontFamily
        var result: TypefaceResult? = null
        // Only a FontListFamily goes through font matching and loading. Every other family leaves
        // result null and is resolved by the platform block further down.
        if (fontFamily is FontListFamily) {
            var fonts: List<Any?> = fontFamily.fonts
            val fontWeight = request.fontWeight
            val fontStyle = request.fontStyle
            // The first pass keeps only fonts whose weight and style both equal the request. When
            // any match, the whole weight fallback below is skipped.
            var matching = ArrayList<Any?>(fonts.size)
            for (i in 0 until fonts.size) {
                val font = fonts[i]
                val entry = font as ResourceFontEntry
                if (entry.weight == fontWeight && FontStyles.areEqual(entry.style, fontStyle)) {
                    matching.add(font)
                }
            }
            if (matching.isEmpty()) {
                // No exact match: prefer fonts of the requested style, then the closest weight
                val sameStyle = ArrayList<Any?>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    if (FontStyles.areEqual((font as ResourceFontEntry).style, fontStyle)) {
                        sameStyle.add(font)
                    }
                }
                // If no font has the requested style, the search keeps the full list, so a weight
                // can still be chosen from other styles.
                if (!sameStyle.isEmpty()) {
                    fonts = sameStyle
                }
                // Requests below LOWER_LIMIT prefer the nearest lighter weight. They take the
                // nearest heavier weight only when nothing lighter exists.
                if (fontWeight.compareTo(FontWeightValue.LOWER_LIMIT) < 0) {
                    var lighter: FontWeightValue? = null
                    var heavier: FontWeightValue? = null
                    for (i in 0 until fonts.size) {
                        val weight = (fonts[i] as ResourceFontEntry).weight
                        if (weight.compareTo(fontWeight) < 0) {
                            if (lighter == null || weight.compareTo(lighter) > 0) {
                                lighter = weight
                            }
                        } else {
                            // This else is reached only when weight is at least the request, so
                            // this test holds only on an exact weight match. An exact match sets
                            // both bounds and ends the scan.
                            if (weight.compareTo(fontWeight) <= 0) {
                                lighter = weight
                                heavier = lighter
                                break
                            }
                            if (heavier == null || weight.compareTo(heavier) < 0) {
                                heavier = weight
                            }
                        }
                    }
                    // Example, assuming a request of 150 is below LOWER_LIMIT: with weights 100,
                    // 130 and 200, lighter ends as 130 and heavier as 200. Every font weighing 130
                    // is then kept.
                    if (lighter == null) {
                        lighter = heavier
                    }
                    matching = ArrayList(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as ResourceFontEntry).weight == lighter) {
                            matching.add(font)
                        }
                    }
                } else {
                    val upperLimit = FontWeightValue.UPPER_LIMIT
                    // Requests above UPPER_LIMIT go the other way: the nearest heavier weight
                    // wins, and the nearest lighter one is used only when nothing heavier exists.
                    if (fontWeight.compareTo(upperLimit) > 0) {
                        var lighter: FontWeightValue? = null
                        var heavier: FontWeightValue? = null
                        for (i in 0 until fonts.size) {
                            val weight = (fonts[i] as ResourceFontEntry).weight
                            if (weight.compareTo(fontWeight) < 0) {
                                if (lighter == null || weight.compareTo(lighter) > 0) {
                                    lighter = weight
                                }
                            } else {
                                if (weight.compareTo(fontWeight) <= 0) {
                                    lighter = weight
                                    heavier = lighter
                                    break
                                }
                                if (heavier == null || weight.compareTo(heavier) < 0) {
                                    heavier = weight
                                }
                            }
                        }
                        // Example, assuming a request of 700 is above UPPER_LIMIT: with weights
                        // 600 and 800, heavier 800 replaces lighter 600, so the 800 fonts are
                        // kept.
                        if (heavier != null) {
                            lighter = heavier
                        }
                        matching = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as ResourceFontEntry).weight == lighter) {
                                matching.add(font)
                            }
                        }
                    } else {
                        // Requests between the limits first look only at weights up to
                        // UPPER_LIMIT. Within that set they also prefer the nearest heavier weight
                        // over the nearest lighter one.
                        var lighter: FontWeightValue? = null
                        var heavier: FontWeightValue? = null
                        for (i in 0 until fonts.size) {
                            val weight = (fonts[i] as ResourceFontEntry).weight
                            if (weight.compareTo(upperLimit) <= 0) {
                                if (weight.compareTo(fontWeight) < 0) {
                                    if (lighter == null || weight.compareTo(lighter) > 0) {
                                        lighter = weight
                                    }
                                } else {
                                    if (weight.compareTo(fontWeight) <= 0) {
                                        lighter = weight
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || weight.compareTo(heavier) < 0) {
                                        heavier = weight
                                    }
                                }
                            }
                        }
                        if (heavier != null) {
                            lighter = heavier
                        }
                        matching = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as ResourceFontEntry).weight == lighter) {
                                matching.add(font)
                            }
                        }
                        if (matching.isEmpty()) {
                            // Nothing up to the upper limit: look at the heavier weights
                            val lowerBound = FontWeightValue.UPPER_LIMIT
                            var below: FontWeightValue? = null
                            var above: FontWeightValue? = null
                            for (i in 0 until fonts.size) {
                                val weight = (fonts[i] as ResourceFontEntry).weight
                                if (lowerBound == null || weight.compareTo(lowerBound) >= 0) {
                                    if (weight.compareTo(fontWeight) < 0) {
                                        if (below == null || weight.compareTo(below) > 0) {
                                            below = weight
                                        }
                                    } else {
                                        if (weight.compareTo(fontWeight) <= 0) {
                                            below = weight
                                            above = below
                                            break
                                        }
                                        if (above == null || weight.compareTo(above) < 0) {
                                            above = weight
                                        }
                                    }
                                }
                            }
                            // A heavier match wins here too. If both bounds stay null, no font is
                            // kept, and the loading loop falls through to the resolver's default
                            // typeface.
                            if (above != null) {
                                below = above
                            }
                            matching = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as ResourceFontEntry).weight == below) {
                                    matching.add(font)
                                }
                            }
                        }
                    }
                }
            }
            // The loop walks the kept fonts in order and stops at the first one that yields a
            // typeface. Fonts that can only load later are gathered into pendingFonts along the
            // way. Once the list is used up, createDefaultTypeface supplies the typeface.
            val cache = fontListAdapter.typefaceCache
            val fontCount = matching.size
            var pendingFonts: MutableList<FontDefinition>? = null
            var i = 0
            while (true) {
                val pair: Pair<List<FontDefinition>?, Any?>
                if (i < fontCount) {
                    val font = matching[i] as FontDefinition
                    val strategy = (font as ResourceFontEntry).loadingStrategy
                    // 0 must load now, 1 may fail silently, 2 is loaded later
                    if (!FontLoadingStrategies.matches(strategy, 0)) {
                        if (FontLoadingStrategies.matches(strategy, 1)) {
                            // The lookup below holds the cache lock while it checks resultCache
                            // and then permanentCache. A blocking load on a miss runs outside that
                            // lock.
                            val loaded: Any?
                            val cached = synchronized(cache.lock) {
                                val key = TypefaceCacheKey(font)
                                var entry = cache.resultCache.get(key) as CachedTypeface?
                                if (entry == null) {
                                    entry = cache.permanentCache.get(key) as CachedTypeface?
                                }
                                entry
                            }
                            if (cached != null) {
                                loaded = cached.result
                            } else {
                                // Any exception from the blocking load becomes null, and that null
                                // is still passed to TypefaceCache.put. The font is then skipped
                                // and the next one is tried.
                                loaded = runCatching { platformFontLoader.loadBlocking(font) }.getOrNull()
                                TypefaceCache.put(cache, font, platformFontLoader, loaded)
                            }
                            if (loaded == null) {
                                i++
                                continue
                            }
                            val typeface = TypefaceSynthesis.synthesize(request.fontSynthesis, loaded, font, request.fontWeight, request.fontStyle)
                            pair = Pair(pendingFonts, typeface)
                        } else {
                            // A strategy other than the three handled ones stops resolution with
                            // IllegalStateException naming the font.
                            if (!FontLoadingStrategies.matches(strategy, 2)) {
                                throw IllegalStateException("Unknown font type $font")
                            }
                            val cached = cache.get(font, platformFontLoader)
                            // A later-loading font missing from the cache is queued and skipped
                            // for now. One cached with a null result is skipped without being
                            // queued.
                            if (cached == null) {
                                if (pendingFonts == null) {
                                    pendingFonts = mutableListOf(font)
                                } else {
                                    pendingFonts.add(font)
                                }
                                i++
                                continue
                            }
                            val loaded = cached.result
                            if (loaded == null) {
                                i++
                                continue
                            }
                            val typeface = TypefaceSynthesis.synthesize(request.fontSynthesis, loaded, font, request.fontWeight, request.fontStyle)
                            pair = Pair(pendingFonts, typeface)
                        }
                    } else {
                        // For a must-load font, a failed load throws with the original exception
                        // as the cause, and a null result throws as well. One such font can
                        // therefore end the whole resolution.
                        val loaded: Any?
                        val cached = synchronized(cache.lock) {
                            val key = TypefaceCacheKey(font)
                            var entry = cache.resultCache.get(key) as CachedTypeface?
                            if (entry == null) {
                                entry = cache.permanentCache.get(key) as CachedTypeface?
                            }
                            entry
                        }
                        if (cached != null) {
                            loaded = cached.result
                        } else {
                            loaded = try {
                                platformFontLoader.loadBlocking(font)
                            } catch (e: Exception) {
                                throw IllegalStateException("Unable to load font $font", e)
                            }
                            TypefaceCache.put(cache, font, platformFontLoader, loaded)
                        }
                        if (loaded == null) {
                            throw IllegalStateException("Unable to load font $font")
                        }
                        val typeface = TypefaceSynthesis.synthesize(request.fontSynthesis, loaded, font, request.fontWeight, request.fontStyle)
                        pair = Pair(pendingFonts, typeface)
                    }
                } else {
                    pair = Pair(pendingFonts, createDefaultTypeface.invoke(request))
                }
                val pending = pair.first
                val typeface = pair.second
                // With no pending fonts, the typeface found is final and cacheable. Otherwise an
                // AsyncFontLoader is given the pending fonts, this typeface, the request, the
                // cache and p1, and is launched in the adapter's scope. The caller gets an
                // AsyncTypefaceResult wrapping that loader.
                if (pending == null) {
                    result = ImmutableTypefaceResult(typeface, true)
                    break
                }
                val asyncCache = fontListAdapter.typefaceCache
                val loader = AsyncFontLoader(pending, typeface, request, asyncCache, onAsyncCompletion, platformFontLoader)
                CoroutineLauncher.launch(fontListAdapter.scope, null, 4, LoadFontsBlock(loader, null), 1)
                result = AsyncTypefaceResult(loader)
                break
            }
        }
        // The list path always either sets result or throws, so only non-list families reach this
        // point.
        if (result == null) {
            val platformResolver = target as FontFamilyResolver
            val platformAdapter = platformResolver.platformFamilyAdapter
            val platformRequest = argument as TypefaceRequest
            val family = platformRequest.fontFamily
            val style = platformRequest.fontStyle
            val weight = platformRequest.fontWeight
            val platformResult: ImmutableTypefaceResult?
            if (family == null || family is DefaultFontFamily) {
                // Variant 0 asks createTypeface; any other variant asks createVariantTypeface.
                val typeface = when ((platformAdapter.platformTypefaces as PlatformTypefacesImpl).variant) {
                    0 -> PlatformTypefacesImpl.createTypeface(null, weight, style)
                    else -> PlatformTypefacesImpl.createVariantTypeface(null, weight, style)
                }
                platformResult = ImmutableTypefaceResult(typeface, true)
            } else if (family is GenericFontFamily) {
                val typeface = when ((platformAdapter.platformTypefaces as PlatformTypefacesImpl).variant) {
                    0 -> PlatformTypefacesImpl.createTypeface(family.name, weight, style)
                    else -> {
                        var name = family.name
                        // Weights are grouped by hundreds to pick a name suffix. 350 gives bucket
                        // 3 and -light, 500 gives -medium and 900 gives -black. 400, 600, 700 and
                        // any bucket above 10 keep the plain name.
                        val bucket = weight.weight / 100
                        when {
                            bucket in 0..1 -> name = name + "-thin"
                            bucket in 2..3 -> name = name + "-light"
                            bucket == 4 -> {}
                            bucket == 5 -> name = name + "-medium"
                            bucket in 6..7 -> {}
                            bucket in 8..10 -> name = name + "-black"
                        }
                        // An empty name skips the suffixed lookup entirely.
                        val suffixed: Typeface?
                        if (name.length == 0) {
                            suffixed = null
                        } else {
                            var candidate: Typeface? = PlatformTypefacesImpl.createVariantTypeface(name, weight, style)
                            // A lookup that fell back to a default typeface does not count as found
                            if (candidate == Typeface.create(Typeface.DEFAULT, TypefaceSynthesis.toAndroidStyle(weight, style))
                                    || candidate == PlatformTypefacesImpl.createVariantTypeface(null, weight, style)) {
                                candidate = null
                            }
                            suffixed = candidate
                        }
                        // When the suffixed name yields nothing of its own, the plain family name
                        // is looked up instead.
                        suffixed ?: PlatformTypefacesImpl.createVariantTypeface(family.name, weight, style)
                    }
                }
                platformResult = ImmutableTypefaceResult(typeface, true)
            } else {
                platformResult = null
            }
            // A family that is neither null, default nor generic ends here with
            // IllegalStateException.
            if (platformResult == null) {
                throw IllegalStateException("Could not load font")
            }
            result = platformResult
        }
        return result
    }

    // Kind 6 counts attachments on the InsetsHolder and wires its listener to the view only on the
    // first one, so effects sharing a holder install it once. It returns a DisposeCallback
    // carrying the holder and view. Every other kind removes argument from the registry's
    // listeners at once and returns a callback carrying the registry and argument.
    fun attachDisposableEffect(scope: DisposableScope): DisposableResult = when (kind) {
        6 -> {
            val holder = target as InsetsHolder
            val view = argument as View
            if (holder.accessCount == 0) {
                val listener = holder.insetsListener
                ViewInsetsSupport.setInsetsListener(view, listener)
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(listener)
                ViewAnimationSupport.setAnimationCallback(view, listener)
            }
            holder.accessCount++
            DisposeCallback(1, holder, view)
        }
        else -> {
            val registry = target as ListenerRegistry
            registry.listeners.remove(argument)
            DisposeCallback(2, registry, argument)
        }
    }

    // Kind 28 maps a 15-column row. Columns 0, 1, 8, 9 and 10 must be non-null, or !! throws
    // NullPointerException. Column 2 becomes a LocalDate only when present, column 5 goes through
    // the int adapter, columns 6 and 7 go through SharedHelpers.readColumn, and columns 11 to 14
    // pass as raw strings.
    fun mapCursorRow(cursor: SqlCursor): Any? = when (kind) {
        28 -> {
            val mapper = target as Function15<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>
            val queries = argument as QueryHolder
            val column0 = cursor.getString(0)!!
            val column1 = cursor.getString(1)!!
            val column2 = cursor.getString(2)
            var column5: Int? = null
            val date = if (column2 != null) ((queries.dateAdapters as DateAdapters).localDateAdapter as ValueDecoder).decode(column2) as LocalDate else null
            val column3 = cursor.getString(3)
            val column4 = cursor.getString(4)
            val number = cursor.getLong(5)
            if (number != null) {
                column5 = (((queries.adapters as TableAdapters).intAdapter as ValueDecoder).decode(number.toLong()) as Number).toInt()
            }
            val column6 = SharedHelpers.readColumn(cursor, 6, (queries.adapters as TableAdapters).column6Adapter as ValueDecoder)
            val column7 = SharedHelpers.readColumn(cursor, 7, (queries.adapters as TableAdapters).column7Adapter as ValueDecoder)
            val doubleAdapter = (queries.adapters as TableAdapters).doubleAdapter as ValueDecoder
            val column8 = doubleAdapter.decode(cursor.getDouble(8)!!)
            val column9 = cursor.getBoolean(9)!!
            val column10 = cursor.getString(10)!!
            mapper.invoke(column0, column1, date, column3, column4, column5, column6, column7, column8, column9, column10,
                    cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14))
        }
        else -> {
            // Every other kind maps a 6-column row. String columns 0 and 1 and boolean columns 3
            // and 5 must be non-null, column 2 may be null, and column 4 is decoded with the
            // column4 adapter.
            val mapper = target as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>
            val column0 = cursor.getString(0)!!
            val column1 = cursor.getString(1)!!
            val column2 = cursor.getString(2)
            val column3 = cursor.getBoolean(3)!!
            val column4 = SharedHelpers.readColumn(cursor, 4, ((argument as QueryHolder).adapters as TableAdapters).column4Adapter as ValueDecoder)
            val column5 = cursor.getBoolean(5)!!
            mapper.invoke(column0, column1, column2, column3, column4, column5)
        }
    }

    // Kind 19 runs the SQL text in target with argument as its bind values and yields null.
    fun executeSqlStatement(db: SqlDatabase): Any? = when (kind) {
        19 -> {
            db.execSql(target as String, argument as Array<Any?>)
            null
        }
        else -> {
            target as SqlTask
            db.execute(null)
            throw NullPointerException()
        }
    }

    // The content is always drawn first. For kinds other than 0, the outline path in target is
    // then painted over it with the brush in argument.
    fun drawContent(scope: DrawContentScope) {
        when (kind) {
            0 -> {
                scope.drawContent()
                SharedHelpers.consume(target)
                throw NullPointerException()
            }
            else -> {
                scope.drawContent()
                PathDrawing.drawPath(scope, target as OutlinePath, argument as FillBrush, 0.0f, null, 60)
            }
        }
    }

    // Both kinds place the content at offset (0, 0). The z-index comes from the LayerModifier for
    // kind 10 and from the LayerNode otherwise.
    fun layoutContent(scope: PlacementReceiver) {
        when (kind) {
            10 -> PlacementReceiver.place(scope, target as PlaceableContent, 0, 0, (argument as LayerModifier).zIndex, 4)
            else -> PlacementReceiver.place(scope, target as PlaceableContent, 0, 0, (argument as LayerNode).zIndex, 4)
        }
    }

    // Kind 3 ignores p1 and hands the category in argument to the loader's delegate. Every other
    // kind settles the helper's future from a finished task.
    operator fun invoke(p1: Throwable?) {
        when (kind) {
            3 -> (target as CategoryContentLoader).delegate.handle(argument as Category)
            else -> {
                val complete = target as AsyncCompletionHelper<*, *>
                // A CancellationException cancels the future, and any other throwable becomes its
                // exception. When there is no throwable, the future gets the task's result.
                // attemptedSetting is set first on each path.
                if (p1 != null) {
                    if (p1 is CancellationException) {
                        complete.attemptedSetting = true
                        val callback = complete.future
                        // The tag, future and cancellationFuture references are cleared only when
                        // the future accepted the outcome. If it was already complete, they stay
                        // as they were.
                        if (callback != null && callback.delegate.cancel(true)) {
                            complete.tag = null
                            complete.future = null
                            complete.cancellationFuture = null
                        }
                    } else {
                        complete.attemptedSetting = true
                        val callback2 = complete.future
                        if (callback2 != null && callback2.delegate.setException(p1)) {
                            complete.tag = null
                            complete.future = null
                            complete.cancellationFuture = null
                        }
                    }
                } else {
                    // getResult is read only when p1 is null, that is, when the task is taken to
                    // have finished without error.
                    val task = (argument as Task<*>).getResult()
                    complete.attemptedSetting = true
                    val callback3 = complete.future
                    if (callback3 != null && callback3.delegate.set(task)) {
                        complete.tag = null
                        complete.future = null
                        complete.cancellationFuture = null
                    }
                }
            }
        }
    }

    override operator fun invoke(p1: Any?): Any? = when(kind) {
        0, 1 -> {
            drawContent(p1 as DrawContentScope)
            Unit
        }
        3 -> invoke(p1 as Throwable?);
        4 -> {
            // When reverseDirection is set, the offset passes through PackedOffset.times with
            // -1.0f before dispatch, and the consumed amount passes through it again on the way
            // back. Callers therefore see consumption in their own direction.
            val offset = (p1 as PackedOffset).packedValue
            val dispatcher = target as ScrollDispatcher
            val consumed = dispatcher.dispatchScroll(argument as ScrollSource,
                    if (dispatcher.reverseDirection) PackedOffset.times(-1.0f, offset) else offset, 2)
            val value = if (dispatcher.reverseDirection) PackedOffset.times(-1.0f, consumed) else consumed
            PackedOffset(value)
        }
        5 -> {
            (p1 as Number).toLong()
            val accumulator = target as DeltaAccumulator
            // The pending delta is read and zeroed before the callback runs, so any delta added
            // while the callback runs is kept for the next call instead of being wiped.
            val delta = accumulator.pendingDelta
            accumulator.pendingDelta = 0.0f
            (argument as Function1<Float, Any?>).invoke(delta)
            Unit
        }
        6,
        8 -> attachDisposableEffect(p1 as DisposableScope);
        7 -> {
            // Builds one (item index, constraints) pair per span in the line, with offset summing
            // the earlier spans. Spans 1, 2 and 1 from firstIndex 5 give (5, create(0, 1)), (6,
            // create(1, 2)) and (7, create(3, 1)).
            val lineIndex = (p1 as Number).toInt()
            val line = (target as LineProvider).getLine(lineIndex)
            val spans = line.spans
            val list = ArrayList<Pair<Int, PackedConstraints>>(spans.size)
            val factory = argument as ConstraintsFactory
            val size = spans.size
            var index = line.firstIndex
            var offset = 0
            for (i in 0 until size) {
                val span = (spans[i] as SpanValue).packedValue.toInt()
                val constraints = PackedConstraints(factory.create(offset, span))
                list.add(Pair(index, constraints))
                index++
                offset += span
            }
            list
        }
        10,
        11 -> {
            layoutContent(p1 as PlacementReceiver)
            Unit
        }
        12 -> resolveTypeface(p1);
        13 -> {
            val finalResult = p1 as TypefaceResult
            val holder = target as RequestCacheHolder
            val lock = holder.lock as LockObject
            val request = argument as TypefaceRequest
            synchronized(lock) {
                // A cacheable result is stored under its request. Any other result removes the
                // request's entry, so an older cached result is not served for it.
                if (finalResult.isCacheable()) {
                    (holder.results as ResultCache).put(request, finalResult)
                } else {
                    (holder.results as ResultCache).remove(request)
                }
            }
            Unit
        }
        // The transform in argument maps p1, and the holder is updated with what it returns.
        14 -> {
            (target as ValueHolder).update((argument as Function1<Any?, Any?>).invoke(p1))
            Unit
        }
        15 -> {
            val dsl = p1 as NavOptionsDsl
            val animations = NavLambdas.ANIMATIONS
            val anim = AnimSpec()
            // Enter and exit start at -1 and stay -1 unless the ANIMATIONS block sets them. Both
            // pop animations are always -1.
            anim.enter = -1
            anim.exit = -1
            animations.invoke(anim)
            val enter = anim.enter
            val options = dsl.options
            options.enterAnim = enter
            options.exitAnim = anim.exit
            options.popEnterAnim = -1
            options.popExitAnim = -1
            val destination = target as Destination
            // Only a graph destination can set popUpTo. For any other destination, the options
            // carry just the animations.
            if (destination is DestinationGraph) {
                val sequence = SequenceBuilders.generate(destination, NavLambdas.PARENT)
                val controller = argument as NavigationController
                val iterator = sequence.iterator()
                // Pop up to the start destination unless the current destination's parent is in this graph's chain
                while (true) {
                    if (!iterator.hasNext()) {
                        // popUpTo gets the id of the start destination found from the controller's
                        // graph. Inclusiveness comes from the POP_UP_TO block, applied to a fresh
                        // PopUpToSpec.
                        val startId = GraphSearch.findStartDestination(controller.getGraph()).id
                        val popUpTo = NavLambdas.POP_UP_TO
                        dsl.popUpToId = startId
                        val spec = PopUpToSpec()
                        popUpTo.invoke(spec)
                        dsl.popUpToInclusive = spec.inclusive
                        break
                    }
                    val candidate = iterator.next() as Destination
                    val current = controller.getCurrentDestination()
                    if (candidate == current?.parent) {
                        break
                    }
                }
            }
            Unit
        }
        16 -> {
            val state = p1 as RemoteAccessorState
            val loadType = target as LoadType
            val pageState = argument as PagingState<Any, Any>
            // Only the first pending load with the same LoadType is searched for. If one is found,
            // its paging state is replaced and false is returned, so a type never sits in the
            // queue twice.
            val pending = state.pending
            val iterator = pending.iterator()
            var found: Any?
            while (true) {
                if (!iterator.hasNext()) {
                    found = null
                    break
                }
                found = iterator.next()
                if ((found as PendingLoad).loadType == loadType) {
                    break
                }
            }
            val match = found as PendingLoad?
            var added = false
            if (match != null) {
                match.pageState = pageState
            } else {
                val blockState = state.blockStates[loadType.ordinal]
                val refresh = LoadType.REFRESH
                // A non-refresh type that requires a refresh is queued but still returns false.
                // UNBLOCKED types and every REFRESH are queued only when that type has no stored
                // error, with REFRESH first clearing its own error, and only that path returns
                // true. Any other block state queues nothing.
                if (blockState == BlockState.REQUIRES_REFRESH && loadType != refresh) {
                    pending.addLast(PendingLoad(loadType, pageState))
                } else if (blockState == BlockState.UNBLOCKED || loadType == refresh) {
                    if (loadType == refresh) {
                        state.setError(refresh, null)
                    }
                    if (state.errors[loadType.ordinal] == null) {
                        pending.addLast(PendingLoad(loadType, pageState))
                        added = true
                    }
                }
            }
            added
        }
        17 -> {
            val state = p1 as RemoteAccessorState
            // refreshAllowed works as a one-shot latch. The first call clears it and launches a
            // REFRESH load with the paging state in argument; later calls do nothing until
            // something sets it again.
            if (state.refreshAllowed) {
                state.refreshAllowed = false
                val loader = target as RemoteLoader
                loader.launchLoad(loader.scope, LoadType.REFRESH, argument as PagingState<Any, Any>)
            }
            Unit
        }
        18 -> {
            // Kind 18 uses the same task-to-future path as invoke(Throwable?) and returns Unit.
            invoke(p1 as Throwable?)
            Unit
        }
        19,
        20 -> executeSqlStatement(p1 as SqlDatabase);
        21 -> {
            val result = p1 as ActivityOutcome
            // -1 is Activity.RESULT_OK. Only then is the result passed to the auth handler under
            // the login request code; any other code finishes the activity in argument.
            if (result.resultCode == -1) {
                (target as AuthScreen).getAuthHandler().onResult(RequestCode.Login.getCode(), result.resultCode, result.data)
            } else {
                (argument as FragmentActivity).finish()
            }
            Unit
        }
        22 -> {
            val state = p1 as ResourceState
            val fragment = target as ContentListFragment
            val loading = state.isLoading
            val binding = fragment.contentBinding
            // A null binding or indicator skips the indicator update, but success data is still
            // submitted to the adapter. Non-success states only touch the indicator.
            if (binding != null) {
                val indicator = binding.progressIndicator as CircularProgressIndicator?
                if (indicator != null) {
                    if (loading) {
                        indicator.show()
                    } else {
                        indicator.hide()
                    }
                }
            }
            if (state is SuccessState) {
                (argument as ContentListAdapter).submitItems(state.data as List<*>)
            }
            Unit
        }
        25 -> {
            val list = p1 as List<*>
            (target as NewslettersAdapter).submitItems(list)
            val empty = list.isEmpty()
            val fragment = argument as MagFragment
            // The title is hidden exactly when the submitted list is empty. binding!! throws if
            // the fragment's binding is gone.
            if (empty) {
                val title = (fragment.binding!! as FragmentMagazineBinding).lastMagsTitleTV
                title.hide()
            } else {
                val title = (fragment.binding!! as FragmentMagazineBinding).lastMagsTitleTV
                title.show()
            }

            Unit
        }
        26 -> {
            // A null status counts as not loading, so it stops the refresh spinner, hides the
            // progress bar and clears the loading text.
            val isLoading = (p1 as NewsResourceStatus?) is NewsLoadingStatus
            val newsBinding = target as NewsBinding
            val fragment = argument as NewsFragment
            if (isLoading) {
                newsBinding.swipeRefresh.isRefreshing = true
                ((fragment.binding!! as NewsBinding).loadingLayout.progressBar as ContentLoadingProgressBar).show()
                ((fragment.binding!! as NewsBinding).loadingLayout.loadingText as MaterialTextView)
                        .setText(R.string.loading_current_news)
            } else {
                newsBinding.swipeRefresh.isRefreshing = false
                ((fragment.binding!! as NewsBinding).loadingLayout.progressBar as ContentLoadingProgressBar).hide()
                ((fragment.binding!! as NewsBinding).loadingLayout.loadingText as MaterialTextView).setText("")
            }

            Unit
        }
        27 -> {
            val gridScope = p1 as FeedModel
            val secondaryFeed = target as SecondaryFeed
            // The interval covers as many items as the feed state reports at this moment. Each
            // item is drawn by a composable wrapping the feed and the callback in argument.
            val count = (secondaryFeed.state.value as FeedState).getItemCount()
            val itemContent = ComposableLambdaFactory.create(373937724, ItemsLambda(secondaryFeed, argument as (Any?) -> Unit), true)
            val contentType = GridContentType.DEFAULT
            val grid = gridScope as GridScopeImpl
            grid.intervals.addInterval(count, ItemDescriptor(null, GridSpan.DEFAULT, contentType, itemContent))
            Unit
        }
        // Kind 28 and every kind without a branch above both go to mapCursorRow. There, its own
        // kind test picks the 15-column or the 6-column layout.
        28 -> mapCursorRow(p1 as SqlCursor);
        else -> mapCursorRow(p1 as SqlCursor)
    }
}
