/*
 * Groups several unrelated actions behind one Function0, chosen by caseId over the two values it
 * captures as first and second. invoke returns a DataStore file, SQLite connection settings, a
 * compiled statement wrapper, a decoded animated drawable, the cache keys changed by dropping an
 * optimistic update, a Google sign-in client, or a serial descriptor. For cases 14, 24 and 26 it
 * calls runAction instead and returns Unit. runAction removes a LiveData observer on the main
 * thread, passes items to a store's executor, or asks a web player to go full screen. Each case
 * casts first and second to its own types, so the values passed in must match caseId.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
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
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * DispatchLambda2's cases 12 to 19, 24, 26 and 27 (LiveData observer removal, DataStore files,
 * SQLite statements, animated image decoding, Apollo's optimistic cache, Google sign-in options,
 * PubMatic's player bridge, kotlinx.serialization enum descriptors), moved out of
 * DispatchLambda2.kt line for line: only RightsStoreDelegate, which nothing constructs, makes one
 * (case 12).
 */
class DispatchLambda2LibraryCopies : AbstractLambda, Function0<Any?> {

    val caseId: Int
    val first: Any?
    val second: Any?

    constructor(caseId: Int, first: Any?, second: Any?) : super(0) {
        this.caseId = caseId
        this.first = first
        this.second = second
    }


    /**
     * Case 27 builds a descriptor named by first, with no type parameters, whose contents come
     * from DescriptorBuildLambda over the owner in second. Every other case describes an enum.
     */
    fun createDescriptor(): SerialDescriptor {
        when (caseId) {
            27 -> {
                return DescriptorBuilders.buildDescriptor(
                    first as String,
                    DescriptorKinds.defaultKind,
                    arrayOf<SerialDescriptor>(),
                    DescriptorBuildLambda(second as DescriptorOwner, 1)
                )
            }

            else -> {
                val serializer = first as EnumValuesSerializer
                // An overridden descriptor on the serializer wins. Otherwise a descriptor named by
                // second gets one required element per enum constant, named after it, so an enum
                // with RED and GREEN gives two elements.
                var descriptor = serializer.overriddenDescriptor as SerialDescriptor?
                if (descriptor == null) {
                    val serialName = second as String
                    val values = serializer.values as Array<Enum<*>>
                    val generated = GeneratedSerialDescriptor(serialName, values.size)
                    descriptor = generated
                    for (value in values) {
                        generated.addElement(value.name, false)
                    }
                }
                return descriptor
            }
        }
    }


    fun runAction() {
        when (caseId) {
            14 -> {
                val scope = GlobalScope
                val sharedDispatcher = Dispatchers.Default
                // LiveData.removeObserver must be called on the main thread.
                // Dispatchers.Main.immediate runs the removal at once when the caller is already
                // on the main thread, and posts it there otherwise.
                val removeObserver: suspend CoroutineScope.() -> Unit = { (first as LiveData<Any?>).removeObserver(second as Observer<Any?>) }
                CoroutineLauncher.launch(
                    scope,
                    Dispatchers.Main.immediate,
                    0,
                    removeObserver,
                    2
                )
            }

            24 -> {
                val store = (first as ItemsHost).controller.store
                val items = second as List<*>
                // The item list is written through an ItemStoreTask on the store context's
                // executor, not on the calling thread.
                TaskRunner.run((store.context as StoreContext).executor, ItemStoreTask(items, store, 2))
            }

            else -> {
                // Anything reaching this branch, case 26 included, asks the player to enter full
                // screen only once its view state is ready; before that the call does nothing.
                if ((first as PlayerViewState).isReady) {
                    val bridge = second as PlayerBridge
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
                // Resolves to the datastore folder under the application's files directory, using
                // the delegate's file name as given.
                return File(context.applicationContext.filesDir, "datastore/" + fileName)
            }

            else -> {
                val context = first as Context
                val name = (second as PreferencesSpec).name
                // Adds the preferences suffix to the spec name, so the name settings resolves to
                // filesDir/datastore/settings.preferences_pb.
                val fileName = name + ".preferences_pb"
                return File(context.applicationContext.filesDir, "datastore/" + fileName)
            }
        }
    }

    override fun invoke(): Any? {
        when (caseId) {
            14, 24, 26 -> {
                runAction()
                return Unit
            }

            12, 13 -> {
                return dataStoreFile()
            }

            15 -> {
                // Prefers the settings currently held by the connection source. If there is no
                // source, or it holds no settings, it falls back to second, and the !! throws when
                // second is null as well.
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
                // Compiles the SQL in second against the writable database and wraps the resulting
                // statement.
                val statement = (first as DatabaseHandle).writableDatabase().compileStatement(second as String)
                return StatementWrapper(statement)
            }

            17 -> {
                val decoderRef = ValueHolder<Any?>()
                val decoder = first as AnimatedImageDecoder
                var imageSource: ImageSourceHandle = decoder.source
                // Only when the decoder rewrites frame delays, and the source starts with either
                // GifSignatures byte string, is the source replaced by a buffered
                // FrameDelayFixingSource that uses the context's cache directory.
                if (decoder.rewriteFrameDelay) {
                    val input = imageSource.source()
                    if (input.rangeEquals(0L, GifSignatures.primary) || input.rangeEquals(0L, GifSignatures.secondary)) {
                        val buffered = SourceBuffers.buffer(FrameDelayFixingSource(imageSource.source()))
                        val context = decoder.options.context
                        imageSource = BufferedImageSource(buffered, CacheDirProvider(context, 0), null)
                    }
                }
                val drawable: Drawable
                // decoderRef is passed to DecodeHeaderListener. In finally, any ImageDecoder it
                // holds is closed, together with the image source, whether decoding returns or
                // throws.
                try {
                    val source = AnimatedImageDecoder.toDecoderSource(first as AnimatedImageDecoder, imageSource)
                    drawable = ImageDecoder.decodeDrawable(
                        source,
                        DecodeHeaderListener(decoderRef, first as AnimatedImageDecoder, second as FlagHolder)
                    )
                } finally {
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
                // For each journal, index becomes the position of the record carrying mutationId,
                // or -1 when no record has it. An id that is absent changes nothing and keeps the
                // journal.
                val iterator = cache.journals.entries.iterator()
                while (iterator.hasNext()) {
                    val journal = iterator.next().value as RecordJournal
                    val history = journal.history
                    val historyIterator = history.iterator()
                    var index = 0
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
                    if (index == -1) {
                        result = RevertResult(emptySet<String>(), false)
                    } else if (history.size == 1) {
                        result = RevertResult(journal.current.fieldKeys(), true)
                    } else {
                        val oldRecord = journal.current
                        history.removeAt(index) as ChangeTrackingRecord
                        // Merging starts from the entry just before the removed one, or from 0.
                        // For example, if B is removed from A, B, C, then A and C are folded
                        // together with applyChanges.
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
                        if (oldKey != newKey) {
                            // Changed keys are only computed between records that share one key; a
                            // different key throws.
                            throw IllegalStateException(
                                "Cannot compute changed keys on record with different keys: '" + oldKey + "' - '" + newKey + "'"
                            )
                        }
                        val oldFields = oldRecord.fields
                        val oldFieldKeys = oldFields.keys
                        val newFields = merged.fields
                        val newFieldKeys = newFields.keys
                        val common = IterableOps.intersect(oldFieldKeys, newFieldKeys)
                        // Changed fields are those present on one side only plus shared fields
                        // whose values differ. For example, old fields a=1, b=2 and merged fields
                        // a=1, c=3 under key K give K.b and K.c.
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
                val defaults = GoogleSignInOptions.DEFAULT_SIGN_IN
                HashSet<Any?>()
                HashMap<Any?, Any?>()
                // The caller's server client id must be non-empty and, when the defaults already
                // carry one, must be equal to it, or the Preconditions calls throw.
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
                Preconditions.checkArgument(
                    existingClientId == null || existingClientId == serverClientId,
                    "two different server client ids provided"
                )
                // Email and profile are always requested. Games lite is dropped when games is
                // present. Open id is added under the condition below.
                scopeSet.add(Scope(Scopes.EMAIL))
                scopeSet.add(Scope(Scopes.PROFILE))
                if (scopeSet.contains(Scope(Scopes.GAMES))) {
                    val excludedScope = Scope(Scopes.GAMES_LITE)
                    if (scopeSet.contains(excludedScope)) {
                        scopeSet.remove(excludedScope)
                    }
                }
                if (account == null || !scopeSet.isEmpty()) {
                    scopeSet.add(Scope(Scopes.OPEN_ID))
                }
                // The list holds at least the email and profile scopes, so scopeList[0] exists for
                // requestScopes.
                val scopeList = ArrayList(scopeSet)
                return GoogleSignIn.getClient(
                    context,
                    // The served constructor is package-private; the builder carries the other default values over.
                    GoogleSignInOptions.Builder(defaults).requestScopes(scopeList[0], *scopeList.drop(1).toTypedArray())
                        .requestIdToken(serverClientId).build()
                )
            }

            27 -> {
                return createDescriptor()
            }

            else -> {
                // Cases not matched above, 27 included, return the descriptor that
                // createDescriptor builds.
                return createDescriptor()
            }
        }
    }
}
