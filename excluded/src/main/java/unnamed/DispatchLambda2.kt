package unnamed
import androidx.compose.foundation.pager.PagerState as PagerScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Rect as BoundsRect
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.compose.runtime.collection.MutableVector
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.GlobalScope

import com.google.android.gms.common.internal.Preconditions
import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.Scopes
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telsanex.avengers.helpers.MainCreateActionsImpl
import com.telsanex.avengers.news.detail.item.NewsDetailFragment
import com.telsanex.data.model.news.Tag
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.UUID
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.ranges.IntRange
import androidx.compose.ui.node.DelegatingNode
import kotlinx.serialization.descriptors.SerialDescriptor as TypeDescriptor

/**
 * Lambda whose behaviour is selected by [caseId]; [first] and [second] are its captured values.
 */
class DispatchLambda2 : AbstractLambda, Function0<Any?> {

    val caseId: Int
    val first: Any?
    val second: Any?

    constructor(caseId: Int, first: Any?, second: Any?) : super(0) {
        this.caseId = caseId
        this.first = first
        this.second = second
    }

    /**
     * Secondary constructor for case 8 only; note that the layout node goes into second and the
     * holder into first, the reverse of the argument order.
     */
    constructor(layoutNode: androidx.compose.ui.node.a, holder: ValueHolder<Any?>) : super(0) {
        caseId = 8
        second = layoutNode
        first = holder
    }

    fun createDescriptor(): TypeDescriptor {
        when (caseId) {
            27 -> {
                return DescriptorBuilders.buildDescriptor(
                    first as String,
                    DescriptorKinds.defaultKind,
                    arrayOf<TypeDescriptor>(),
                    DescriptorBuildLambda(second as DescriptorOwner, 1)
                )
            }

            else -> {
                // Any case other than 27 treats first as an enum serializer and second as the
                // serial name used when no descriptor was supplied.
                val serializer = first as EnumValuesSerializer
                // A supplied descriptor wins; one is built only when it is null, so enum constants
                // are never re-listed over a custom descriptor.
                var descriptor = serializer.overriddenDescriptor as TypeDescriptor?
                if (descriptor == null) {
                    val serialName = second as String
                    val values = serializer.values as Array<Enum<*>>
                    val generated = GeneratedSerialDescriptor(serialName, values.size)
                    descriptor = generated
                    // One element per enum constant, in declaration order, none of them optional;
                    // an enum with zero values yields a descriptor with no elements.
                    for (value in values) {
                        generated.addElement(value.name, false)
                    }
                }
                return descriptor
            }
        }
    }

    fun runAction() {
        val notUsed = LayoutUsage.NotUsed
        val inLayoutBlock = LayoutUsage.InLayoutBlock
        when (caseId) {
            0 -> {
                (first as ValueHolder<Any?>).value =
                    NodeUtils.readLocal(second as LocalReaderNode, CompositionKeys.current)
            }

            5 -> {
                (first as PendingAction).javaClass
                // Case 5 always throws after the cast, so a wrong type fails with a cast error
                // before the null pointer error.
                throw NullPointerException()
            }

            6 -> {
                (first as ValueHolder<Any?>).value = (second as NodeValueSource).currentValue()
            }

            8 -> {
                // Walks the modifier nodes from tail to head and collects their semantics into the holder.
                val chain = (second as androidx.compose.ui.node.a).x
                val holder = first as ValueHolder<Any?>
                // Bit 8 in the kind sets marks semantics nodes; if the aggregate at the head lacks
                // it, no node in the chain can contribute and the walk is skipped.
                if ((chain.head.aggregateChildKindSet and 8) != 0) {
                    // Walks from tail to parent, so nodes nearer the tail apply first and later
                    // nodes can overwrite their entries in the config.
                    var current: ModifierNode? = chain.tail
                    while (current != null) {
                        if ((current.kindSet and 8) != 0) {
                            var node: ModifierNode? = current
                            var stack: MutableVector<ModifierNode?>? = null
                            while (node != null) {
                                if (node is SemanticsModifierNode) {
                                    // A clearing node replaces the holder's config with a fresh
                                    // one, discarding what earlier nodes wrote.
                                    if (node.clearsDescendants()) {
                                        val config = SemanticsConfig()
                                        holder.value = config
                                        config.clearing = true
                                    }
                                    // Assumes the holder already holds a config, either set by the
                                    // caller or by a clearing node above.
                                    if (node.mergesDescendants()) {
                                        (holder.value as SemanticsConfig).merging = true
                                    }
                                    node.applyTo(holder.value as SemanticsConfig)
                                } else if ((node.kindSet and 8) != 0 && node is DelegatingNode) {
                                    // Depth-first over delegates: the first matching delegate is
                                    // followed directly, further ones go to a stack created lazily
                                    // with room for 16.
                                    var delegate = node.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            if (++count == 1) {
                                                node = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector<ModifierNode?>(16)
                                                }
                                                // Once a second match appears, the pending first
                                                // match is moved onto the stack too, so neither is
                                                // lost.
                                                if (node != null) {
                                                    stack.add(node)
                                                    node = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // Exactly one matching delegate means node now points at it;
                                    // continue processes it without popping.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Popping an absent or empty stack gives null and ends the inner
                                // loop for this chain entry.
                                node = NodeUtils.pop(stack)
                            }
                        }
                        current = current.parent
                    }
                }
            }

            9 -> {
                val delegate = first as LookaheadMeasureDelegate
                val layoutDelegate = delegate.layoutDelegate
                // Place order is reassigned from 0 during this placement pass.
                layoutDelegate.nextLookaheadPlaceOrder = 0
                val children = layoutDelegate.layoutNode.t()
                val count = children.size
                if (count > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        val child = (content[index] as androidx.compose.ui.node.a).y.lookaheadPassDelegate!!
                        // Every child is first marked with Int.MAX_VALUE; a child still holding it
                        // after placeChildren was not placed this pass.
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        // Children used only in a layout block fall back to not used until
                        // placement claims them again.
                        if (child.usageByParent == inLayoutBlock) {
                            child.usageByParent = notUsed
                        }
                    } while (++index < count)
                }
                delegate.forEachChildDelegate(ChildDelegateActions.beforeLookaheadPlacement)
                (second as LookaheadPlaceable).measureResult().placeChildren()
                val placed = delegate.layoutDelegate.layoutNode.t()
                val placedCount = placed.size
                if (placedCount > 0) {
                    val content = placed.content
                    var index = 0
                    do {
                        val child = (content[index] as androidx.compose.ui.node.a).y.lookaheadPassDelegate!!
                        val previous = child.previousPlaceOrder
                        val order = child.placeOrder
                        // Only children that were placed before but not now are marked not placed;
                        // ones never placed are left as they are.
                        if (previous != order && order == Int.MAX_VALUE) {
                            child.markNotPlaced()
                        }
                    } while (++index < placedCount)
                }
                delegate.forEachChildDelegate(ChildDelegateActions.afterLookaheadPlacement)
            }

            10 -> {
                val delegate = first as MainMeasureDelegate
                val layoutDelegate = delegate.layoutDelegate
                // Same protocol as case 9 for the main pass: reset order, mark children unplaced,
                // place, then compare.
                layoutDelegate.nextPlaceOrder = 0
                val children = layoutDelegate.layoutNode.t()
                val count = children.size
                if (count > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        val child = (content[index] as androidx.compose.ui.node.a).y.measurePassDelegate
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        if (child.usageByParent == inLayoutBlock) {
                            child.usageByParent = notUsed
                        }
                    } while (++index < count)
                }
                delegate.forEachChildDelegate(ChildDelegateActions.beforePlacement)
                (second as androidx.compose.ui.node.a).x.innerCoordinator.measureResult().placeChildren()
                val parentNode = delegate.layoutDelegate.layoutNode
                val placed = parentNode.t()
                val placedCount = placed.size
                if (placedCount > 0) {
                    val content = placed.content
                    var index = 0
                    do {
                        val node = content[index] as androidx.compose.ui.node.a
                        // Any change in a child's place order triggers both parent calls, not only
                        // when a child dropped out.
                        if (node.y.measurePassDelegate.previousPlaceOrder != node.r()) {
                            parentNode.G()
                            parentNode.w()
                            // A child is marked not placed only when it received no order in this
                            // pass.
                            if (node.r() == Int.MAX_VALUE) {
                                node.y.measurePassDelegate.markNotPlaced()
                            }
                        }
                    } while (++index < placedCount)
                }
                delegate.forEachChildDelegate(ChildDelegateActions.afterPlacement)
            }

            11 -> {
                val node = first as LayerDrawNode
                val target = second as DrawTarget
                // Read before drawing; the value itself is not used here.
                val defaults = LayerDrawNode.defaults
                node.draw(target)
            }

            14 -> {
                val scope = GlobalScope
                val sharedDispatcher = Dispatchers.Default
                val removeObserver: suspend CoroutineScope.() -> Unit = { (first as LiveData<Any?>).removeObserver(second as Observer<Any?>) }
                CoroutineLauncher.launch(
                    scope,
                    Dispatchers.Main.immediate,
                    0,
                    removeObserver,
                    2
                )
            }

            21 -> {
                val impl = first as MainCreateActionsImpl
                val host = second as androidx.fragment.app.FragmentActivity
                val launcher = impl.resultLauncher
                // With no result launcher registered, the action does nothing.
                if (launcher != null) {
                    val enabled = (impl.adsProvider as AdsInitializer).manualMode
                    val callback = SwitchingCallback(23, impl, host)
                    val helper = impl.consentHelper
                    val owner = ProcessLifecycleOwner.get()
                    // Runs on the process-wide lifecycle scope, so the job can outlive the host
                    // screen.
                    CoroutineLauncher.launch(
                        owner.lifecycleScope,
                        null,
                        0,
                        CreateActionJob(callback, helper, host, launcher, enabled, null),
                        3
                    )
                }
            }

            23 -> {
                val target = first as ClickTarget?
                if (target != null) {
                    val callback = second as Function1<ClickTarget, Any?>?
                    callback?.invoke(target)
                }
            }

            24 -> {
                val store = (first as ItemsHost).controller.store
                val items = second as List<*>
                // The item list is handed to the store's executor, not processed on the calling
                // thread.
                TaskRunner.run((store.context as StoreContext).executor, ItemStoreTask(items, store, 2))
            }

            else -> {
                if ((first as PlayerViewState).isReady) {
                    val bridge = second as PlayerBridge
                    // Sends the script only once the player reports ready; before that the request
                    // is dropped.
                    PlayerBridge.evaluate(bridge, "pmPlayer.enterFullScreen()")
                }
            }
        }
    }

    fun dataStoreFile(): File {
        when (caseId) {
            12 -> {
                val context = first as Context
                val fileName = (second as RightsStoreDelegate).fileName
                // Both file variants live under filesDir/datastore of the application context, so
                // an Activity context does not change the location.
                return File(context.applicationContext.filesDir, "datastore/" + fileName)
            }

            else -> {
                val context = first as Context
                val name = (second as PreferencesSpec).name
                // For example name "settings" gives datastore/settings.preferences_pb.
                val fileName = name + ".preferences_pb"
                return File(context.applicationContext.filesDir, "datastore/" + fileName)
            }
        }
    }

    override fun invoke(): Any? {
        when (caseId) {
            // These cases have side effects only and return Unit.
            0, 5, 6, 8, 9, 10, 11, 14, 21, 23, 24, 26 -> {
                runAction()
                return Unit
            }

            1 -> {
                val content = (first as ValueState<*>).value as ListIntervalContent
                val listState = second as ListScrollState
                val nearestRange = (listState.scrollPosition.nearestRange as MutableValueState<*>).value as IntRange
                val keyIndexMap = KeyIndexMap(nearestRange, content)
                return ListItemProvider(listState, content, keyIndexMap)
            }

            2 -> {
                val info = (first as Function0<*>).invoke() as ItemsInfo
                val position = second as ScrollPositionSource
                // At the end the position is one past the item count, e.g. 10 items gives 11.0f;
                // elsewhere the current position is used.
                return if (position.isAtEnd()) info.itemCount() + 1.0f else position.currentPosition
            }

            3 -> {
                val content = (first as ValueState<*>).value as PagerIntervalContent
                val pagerState = second as PagerScrollState
                val nearestRange = pagerState.scrollPosition.nearestRange.value as IntRange
                val keyIndexMap = KeyIndexMap(nearestRange, content)
                return PagerItemProvider(pagerState, content, keyIndexMap)
            }

            4 -> {
                // A supplied bounds value wins; otherwise bounds start at the origin and take the
                // node's size, or null when it has no coordinates.
                var bounds = first as BoundsRect?
                if (bounds == null) {
                    val coordinates = (second as CoordinatesNode).layoutCoordinates()
                    bounds = if (coordinates != null) {
                        val size = coordinates.size.toSize()
                        Rect(Offset.Zero, size)
                    } else null
                }
                return bounds
            }

            12, 13 -> {
                return dataStoreFile()
            }

            15 -> {
                // Current settings from the connection source take precedence; the captured
                // fallback must then be non-null or !! throws.
                val connectionSource = (first as DatabaseHandle).connectionSource
                var settings: ConnectionSettings?
                if (connectionSource != null) {
                    settings = connectionSource.currentSettings()
                    if (settings != null) {
                        return settings
                    }
                }
                settings = second as ConnectionSettings?
                return settings!!
            }

            16 -> {
                val statement = (first as DatabaseHandle).writableDatabase().compileStatement(second as String)
                return StatementWrapper(statement)
            }

            17 -> {
                // Filled by the header listener so the decoder can be closed in finally even if
                // decoding throws.
                val decoderRef = ValueHolder<Any?>()
                val decoder = first as AnimatedImageDecoder
                var imageSource: ImageSourceHandle = decoder.source
                if (decoder.rewriteFrameDelay) {
                    val input = imageSource.source()
                    // The frame-delay rewrite applies only when the data starts with one of the
                    // two signatures; other formats pass through unchanged.
                    if (input.rangeEquals(0L, GifSignatures.primary) || input.rangeEquals(0L, GifSignatures.secondary)) {
                        val buffered = SourceBuffers.buffer(FrameDelayFixingSource(imageSource.source()))
                        val context = decoder.options.context
                        imageSource = BufferedImageSource(buffered, CacheDirProvider(context, 0), null)
                    }
                }
                val drawable: Drawable
                try {
                    val source = AnimatedImageDecoder.toDecoderSource(first as AnimatedImageDecoder, imageSource)
                    drawable = ImageDecoder.decodeDrawable(
                        source,
                        DecodeHeaderListener(decoderRef, first as AnimatedImageDecoder, second as FlagHolder)
                    )
                } finally {
                    // Closes decoder and source whether decoding succeeded or failed.
                    val imageDecoder = decoderRef.value as ImageDecoder?
                    imageDecoder?.close()
                    imageSource.close()
                }
                return drawable
            }

            18 -> {
                // Drops the optimistic update with the given id and returns the keys whose values changed.
                val cache = (first as CacheStore).optimisticCache.value as OptimisticRecordCache
                val mutationId = second as UUID
                val changedKeys = LinkedHashSet<Any?>()
                val iterator = cache.journals.entries.iterator()
                while (iterator.hasNext()) {
                    val journal = iterator.next().value as RecordJournal
                    val history = journal.history
                    val historyIterator = history.iterator()
                    var index = 0
                    // Finds the first history entry with this mutation id; index stays -1 when
                    // none matches.
                    while (true) {
                        if (!historyIterator.hasNext()) {
                            index = -1
                            break
                        }
                        if (mutationId == (historyIterator.next() as ChangeTrackingRecord).id) {
                            break
                        }
                        index++
                    }
                    val result: RevertResult
                    // Journals without this mutation report no changes and are kept.
                    if (index == -1) {
                        result = RevertResult(emptySet<String>(), false)
                    } else if (history.size == 1) {
                        result = RevertResult(journal.current.fieldKeys(), true)
                    } else {
                        val oldRecord = journal.current
                        history.removeAt(index) as ChangeTrackingRecord
                        // Re-merges from the entry before the removed one (or 0), e.g. removing
                        // index 2 of 4 merges entries 1 through 2 of the shortened list.
                        index--
                        var position = Math.max(0, index)
                        val size = history.size
                        var merged: ChangeTrackingRecord? = null
                        while (position < size) {
                            val record = history[position] as ChangeTrackingRecord
                            merged = if (merged == null) record else merged.applyChanges(record).first
                            position++
                        }
                        journal.current = merged!!
                        val oldKey = oldRecord.key
                        val newKey = merged.key
                        // Both records must share one key, since changed keys are prefixed with
                        // it.
                        if (oldKey != newKey) {
                            throw IllegalStateException(
                                "Cannot compute changed keys on record with different keys: '" + oldKey + "' - '" + newKey + "'"
                            )
                        }
                        val oldFields = oldRecord.fields
                        val oldFieldKeys = oldFields.keys
                        val newFields = merged.fields
                        val newFieldKeys = newFields.keys
                        val common = IterableOps.intersect(oldFieldKeys, newFieldKeys)
                        // Fields present on only one side always count as changed; common fields
                        // only when their values differ.
                        val onlyOnOneSide = (oldFieldKeys - common) + (newFieldKeys - common)
                        val changed = ArrayList<Any?>()
                        for (key in common) {
                            val field = key as String
                            if (oldFields[field] != newFields[field]) {
                                changed.add(key)
                            }
                        }
                        val allKeys = onlyOnOneSide + changed
                        val qualified = ArrayList<String>(CollectionOps.sizeOrDefault(allKeys, 10))
                        for (key in allKeys) {
                            // Keys are reported as recordKey.field, e.g. "User:1.name".
                            qualified.add(oldKey + "." + (key as String))
                        }
                        result = RevertResult(IterableOps.toSet(qualified), false)
                    }
                    changedKeys.addAll(result.changedKeys)
                    if (result.journalEmpty) {
                        iterator.remove()
                    }
                }
                return changedKeys
            }

            19 -> {
                val context = first as Context
                // Starts from the default options and rebuilds them with the given server client
                // id.
                val defaults = GoogleSignInOptions.DEFAULT_SIGN_IN
                HashSet<Any?>()
                HashMap<Any?, Any?>()
                Preconditions.checkNotNull(defaults)
                val scopes = defaults.scopes
                val scopeSet = HashSet(scopes)
                val serverAuthCodeRequested = defaults.isServerAuthCodeRequested
                val forceCodeForRefreshToken = defaults.isForceCodeForRefreshToken
                val existingClientId = defaults.serverClientId
                val account = defaults.account
                val extensions = defaults.extensions
                val logSessionId = defaults.logSessionId
                val serverClientId = second as String
                Preconditions.checkNotEmpty(serverClientId)
                // Fails if the defaults already carry a different client id; the same id is
                // accepted.
                Preconditions.checkArgument(
                    existingClientId == null || existingClientId == serverClientId,
                    "two different server client ids provided"
                )
                scopeSet.add(Scope(Scopes.EMAIL))
                scopeSet.add(Scope(Scopes.PROFILE))
                // If the first scope is present, the excluded scope is dropped as redundant.
                if (scopeSet.contains(Scope(Scopes.GAMES))) {
                    val excludedScope = Scope(Scopes.GAMES_LITE)
                    if (scopeSet.contains(excludedScope)) {
                        scopeSet.remove(excludedScope)
                    }
                }
                // This branch also holds for every non-empty scope set, which is always the case
                // after the two adds above.
                if (account == null || !scopeSet.isEmpty()) {
                    scopeSet.add(Scope(Scopes.OPEN_ID))
                }
                val scopeList = ArrayList(scopeSet)
                return GoogleSignIn.getClient(
                    context,
                    // The served constructor is package-private; the builder carries the other default values over.
                    GoogleSignInOptions.Builder(defaults).requestScopes(scopeList[0], *scopeList.drop(1).toTypedArray())
                        .requestIdToken(serverClientId).build()
                )
            }

            20 -> {
                val source = first as ContentSource
                return ContentViewModel(
                    source.contentId,
                    source.stateHolder,
                    source.themeProvider,
                    source.delegate,
                    second as String
                )
            }

            22 -> {
                val context = (first as NewsDetailFragment).requireContext()
                val news = (second as NewsDetailState).detail.news
                // Path is "news/" plus the article id.
                val path = "news/" + news.id
                val activity = context.findActivity()
                return NewsLinkAction(path, activity)
            }

            25 -> {
                val useCase = (first as TagFeedViewModel).useCase
                val tag = second as Tag
                val repository = (useCase as TagNewsUseCase).repository
                val coroutineContext = repository.dispatchers.context
                val dataSource = repository.dataSource as TagNewsDataSource
                val cache = dataSource.cache
                val slug = tag.slug
                val api = dataSource.api
                // Paging is keyed by the tag slug; the repository lambda gets the whole tag.
                return PagedSources.create(TagNewsFetcher(api, slug), cache, coroutineContext, RepositoryLambda(8, repository, tag))
            }

            27 -> {
                return createDescriptor()
            }

            28 -> {
                val output = (first as ItemFactory).transform.invoke(second as FactoryInput) as FactoryOutput
                return FactoryResult(output)
            }

            else -> {
                return createDescriptor()
            }
        }
    }
}
