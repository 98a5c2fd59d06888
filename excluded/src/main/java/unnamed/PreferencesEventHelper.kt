/*
 * Implements several unrelated interfaces in one class, and the companion object holds a separate
 * instance for each role. Preferences are written by turning each map entry into a protobuf value
 * chosen by the entry's runtime type, and read back by switching on each stored value's case, with
 * bad input raised as CorruptionException. Event upload data flows from buildEventBundle into
 * APP_EVENTS.buildEventsArray, which drops events whose checksum does not match and drops implicit
 * events unless settings allow them. The remaining helpers rank codecs by name and API level,
 * build JavaScript calls for a WebView bridge, delete whole emoji spans around a collapsed cursor,
 * and promote a peeked JSON name.
 */
package unnamed
import android.os.Build

import androidx.navigation.NavDestination
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.view.inputmethod.InputConnection
import android.webkit.WebView
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.lifecycle.Lifecycle
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.IOException
import java.text.BreakIterator
import java.util.Collections
import java.util.Locale
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

open class PreferencesEventHelper() : BodyConverter, StoreSerializer, JsonStreamConverter, FlagSupplierBase,
    SnapshotListener, CodecScoreProvider, ValueMapper {

    /**
     * Sets up a word BreakIterator for the given locale over the text, handed over through a
     * CharSequenceCharacterIterator built with end. An end below zero or past the text length
     * fails the second require with IllegalArgumentException.
     */
    constructor(charSequence: CharSequence, end: Int, locale: Locale?) : this() {
        require(charSequence.length >= 0) { "input start index is outside the CharSequence" }
        require(end >= 0 && end <= charSequence.length) { "input end index is outside the CharSequence" }
        val wordInstance = BreakIterator.getWordInstance(locale)
        Math.max(0, -50)
        Math.min(charSequence.length, end + 50)
        wordInstance.setText(CharSequenceCharacterIterator(charSequence, end))
    }

    /**
     * Returns null for every request, so callers get no bitmap value from this implementation.
     */
    override fun resolveRequest(request: BitmapRequest): BitmapValue? {
        return null
    }

    override fun onLevelChanged(level: Int) {}

    /**
     * t must be a MutablePreferences, or the cast throws ClassCastException. The when picks the
     * proto setter by the value's boxed runtime type, so an Int never matches the Long branch and
     * a Float never matches the Double branch. A value of any other type throws
     * IllegalStateException, which stops the write before anything reaches output.
     */
    @Throws(IOException::class)
    override fun writePreferences(t: Any?, output: OutputSink): Unit {
        val preferencesMap = Collections.unmodifiableMap((t as MutablePreferences).preferencesMap)
        val preferencesBuilder = PreferenceMapProto.newBuilder()

        for ((key, value) in preferencesMap) {
            val name = key.name
            val valueProto: PreferenceValueProto = when (value) {
                is Boolean -> {
                    val builder = PreferenceValueProto.newBuilder()
                    // Under the protobuf-lite builder pattern, copyOnWrite gives the builder a
                    // private mutable instance before the static setter writes into it directly.
                    // Every branch below repeats this step before its setter.
                    builder.copyOnWrite()
                    PreferenceValueProto.setBoolean(builder.instance as PreferenceValueProto, value)
                    builder.build() as PreferenceValueProto
                }

                is Float -> {
                    val builder = PreferenceValueProto.newBuilder()
                    builder.copyOnWrite()
                    PreferenceValueProto.setFloat(builder.instance as PreferenceValueProto, value)
                    builder.build() as PreferenceValueProto
                }

                is Double -> {
                    val builder = PreferenceValueProto.newBuilder()
                    builder.copyOnWrite()
                    PreferenceValueProto.setDouble(builder.instance as PreferenceValueProto, value)
                    builder.build() as PreferenceValueProto
                }

                is Int -> {
                    val builder = PreferenceValueProto.newBuilder()
                    builder.copyOnWrite()
                    PreferenceValueProto.setInteger(builder.instance as PreferenceValueProto, value)
                    builder.build() as PreferenceValueProto
                }

                is Long -> {
                    val builder = PreferenceValueProto.newBuilder()
                    builder.copyOnWrite()
                    PreferenceValueProto.setLong(builder.instance as PreferenceValueProto, value)
                    builder.build() as PreferenceValueProto
                }

                is String -> {
                    val builder = PreferenceValueProto.newBuilder()
                    builder.copyOnWrite()
                    PreferenceValueProto.setString(builder.instance as PreferenceValueProto, value)
                    builder.build() as PreferenceValueProto
                }

                is Set<*> -> {
                    val builder = PreferenceValueProto.newBuilder()
                    val stringSetBuilder = StringSetProto.newBuilder()
                    @Suppress("UNCHECKED_CAST")
                    val strings = value as Set<String>
                    stringSetBuilder.copyOnWrite()
                    StringSetProto.addAllStrings(stringSetBuilder.instance as StringSetProto, strings)
                    builder.copyOnWrite()
                    PreferenceValueProto.setStringSet(builder.instance as PreferenceValueProto, stringSetBuilder)
                    builder.build() as PreferenceValueProto
                }

                else -> throw IllegalStateException(
                    "PreferencesSerializer does not support type: ${value!!.javaClass.name}"
                )
            }

            // Entries are keyed by the key's name, and copyOnWrite runs again before each put so
            // the map being filled belongs to the builder's current instance.
            preferencesBuilder.copyOnWrite()
            PreferenceMapProto.mutablePreferences(preferencesBuilder.instance as PreferenceMapProto)
                .put(name, valueProto)
        }

        // Serialize through a coded stream whose buffer is at most 4096 bytes.
        val preferenceMap = preferencesBuilder.build() as PreferenceMapProto
        // The value from a() is capped at 4096 to size the writer's buffer. For example, 10000
        // gives a buffer of 4096 and 300 gives 300.
        val serializedSize = preferenceMap.a()
        val bufferSize = if (serializedSize > 4096) 4096 else serializedSize
        val codedOutput = StreamProtoWriter(output, bufferSize)
        preferenceMap.c(codedOutput)
        // After c runs with the writer, bytes still held in its buffer (position above zero) are
        // flushed to output. At position zero nothing more is written.
        if (codedOutput.position > 0) {
            codedOutput.flushBuffer()
        }
        return Unit
    }

    /**
     * mediaFormat must be a CodecInfo. Names starting with "OMX.google" or "c2.android" rank 1 on
     * any API level. Other names rank 0 on API 26 and later. Below API 26
     * "OMX.MTK.AUDIO.DECODER.RAW" ranks -1 and every other name returns 0 early. For example,
     * "OMX.qcom.video" on API 24 gives 0, and "c2.android.aac" gives 1.
     */
    override fun getCodecRank(mediaFormat: Any?): Int {
        val name = (mediaFormat as CodecInfo).name
        var rank = 1
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            if (Build.VERSION.SDK_INT < 26) {
                if (name != "OMX.MTK.AUDIO.DECODER.RAW") {
                    return 0
                }
                rank = -1
            } else {
                rank = 0
            }
        }
        return rank
    }

    /**
     * Each call builds a fresh MutablePreferences with the flag true, so callers never share one
     * default instance.
     */
    override fun createDefaultPreferences(): Any {
        return MutablePreferences(true)
    }

    /**
     * A null value passes the nullable cast unchanged. Any value that is not a ResultPayload
     * throws ClassCastException.
     */
    override fun unwrapValue(value: Any?): Any? {
        return value as ResultPayload?
    }

    override fun drawBitmap(request: BitmapRequest, bitmap: Bitmap, extras: Map<*, *>, size: Int) {}

    /**
     * A parse failure is rethrown as CorruptionException with the protobuf error as cause. Each
     * stored entry is then passed to c with a PreferenceKey made from its name and the value read
     * for its case. An entry with no value set, or with a null case, throws CorruptionException,
     * so one bad entry fails the whole read.
     */
    override fun readPreferences(input: FileInputStream): Any {
        val preferencesProto = try {
            PreferenceMapProto.parseFrom(input)
        } catch (throwable: InvalidProtocolBufferException) {
            throw CorruptionException(message = "Unable to parse preferences proto.", cause = throwable)
        }

        val mutablePreferences = MutablePreferences(false)
        mutablePreferences.b()

        val preferencesMap = preferencesProto.preferencesMap

        for ((key, value) in preferencesMap) {
            val pref = PreferenceKey(key)

            when (value.valueCase) {
                PreferenceValueProto.ValueCase.BOOLEAN -> mutablePreferences.c(pref, value.boolean)
                PreferenceValueProto.ValueCase.FLOAT -> mutablePreferences.c(pref, value.float)
                PreferenceValueProto.ValueCase.DOUBLE -> mutablePreferences.c(pref, value.double)
                PreferenceValueProto.ValueCase.INTEGER -> mutablePreferences.c(pref, value.integer)
                PreferenceValueProto.ValueCase.LONG -> mutablePreferences.c(pref, value.long)
                PreferenceValueProto.ValueCase.STRING -> mutablePreferences.c(pref, value.string)
                // The repeated strings list is turned into a set before it is stored.
                PreferenceValueProto.ValueCase.STRING_SET ->
                    mutablePreferences.c(pref, CollectionUtils.toSet(value.stringSet.stringsList))
                PreferenceValueProto.ValueCase.VALUE_NOT_SET -> throw CorruptionException(message = "Value not set.")
                null -> throw CorruptionException(message = "Value case is null.")
            }
        }

        // The result holds a LinkedHashMap copy of the filled map, so it keeps the source's
        // iteration order and does not change if mutablePreferences changes later.
        return MutablePreferences(
            LinkedHashMap(Collections.unmodifiableMap(mutablePreferences.preferencesMap)),
            true
        )
    }

    /**
     * Builds a command of the form "javascript:
     * if(window.omidBridge!==undefined){omidBridge.name(args)}" and loads it into the view. Null
     * arguments become "", strings starting with "{" go in unquoted, other strings are wrapped in
     * double quotes, and everything else is appended with its own string form. For example, name
     * "setState" with args ("a", null, 5) gives omidBridge.setState("a","",5).
     */
    open fun injectOmidCall(view: WebView?, methodName: String?, vararg args: Any?) {
        if (view != null) {
            val sb = StringBuilder(128)
            sb.append("javascript: ")
                .append("if(window.omidBridge!==undefined){")
                .append("omidBridge.")
                .append(methodName)
                .append('(')
            for (i in 0 until args.size) {
                val o = args[i]
                if (o == null) {
                    sb.append("\"\"")
                } else if (o is String) {
                    val arg = o.toString()
                    if (!arg.startsWith("{")) {
                        sb.append('"').append(arg).append('"')
                    } else {
                        sb.append(arg)
                    }
                } else {
                    sb.append(o)
                }
                sb.append(',')
            }
            // take off the extra ","
            if (args.size > 0) {
                sb.setLength(sb.length - 1)
            }
            sb.append(")}")
            val jsCommand = sb.toString()
            val handler = view.handler
            // When the view has a handler and the caller is not on its looper, the load is posted
            // to that looper's thread. With no handler, or already on that thread, it runs
            // immediately.
            if (handler != null && Looper.myLooper() != handler.looper) {
                handler.post(Runnable { view.loadUrl(jsCommand) })
            } else {
                view.loadUrl(jsCommand)
            }
        } else {
            // A null view makes no JavaScript call. methodName must be non-null here, or !! throws
            // NullPointerException.
            val omidNotLoaded = "The WebView is null for " + methodName!!
            if (OmidLogger.enabled) {
                TextUtils.isEmpty(omidNotLoaded)
            }
        }
    }

    open fun buildEventsArray(appEvents: List<LoggedEvent>, applicationId: String): JSONArray? {
        // Returns null when CrashShieldHandler has marked this object, and also when anything below throws.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        var result: JSONArray? = null
        return try {
            result = JSONArray()
            var includeImplicitEvents = false
            val events: List<LoggedEvent> = CollectionUtils.toArrayList(appEvents)
            EventDeactivation.processEvents(events)
            // The settings lookup has its own try, so a failure there only leaves
            // includeImplicitEvents false and the array is still built.
            if (!CrashShieldHandler.isObjectCrashing(this)) {
                try {
                    val appSettings = AppSettingsManager.querySettings(applicationId, false)
                    includeImplicitEvents = appSettings?.supportsImplicitLogging ?: false
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, this)
                }
            }
            for (event in events) {
                val eventChecksum = event.checksum
                val jsonObject = event.jsonObject

                // throw out all invalid events
                if (eventChecksum != null) {
                    val calculatedChecksum = ChecksumUtils.checksumOf(jsonObject.toString())
                    if (calculatedChecksum != eventChecksum) {
                        continue
                    }
                }

                // Explicit events are always kept, and implicit ones only when the settings allow
                // implicit logging. For example, with includeImplicitEvents false, an implicit
                // event is dropped and an explicit one is added.
                if (!event.isImplicit || event.isImplicit && includeImplicitEvents) {
                    result.put(jsonObject)
                }
            }
            result
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            null
        }
    }

    /**
     * The JSON text is encoded with AppCharsets.DEFAULT into an in-memory stream.
     */
    override fun toInputStream(json: JSONObject): Any {
        return ByteArrayInputStream(json.toString().toByteArray(AppCharsets.DEFAULT))
    }

    /**
     * Always throws IllegalStateException. The method is open so subclasses can give a real
     * answer.
     */
    open fun getProviderInfo(resolveInfo: ResolveInfo?): ProviderInfo {
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    @Suppress("DEPRECATION")
    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        // Throws NameNotFoundException when the package is not installed. The result can be null
        // if the package info carries no signatures.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * Always false here. The method is open so subclasses can replace it.
     */
    open fun supportsSpannable(spannable: Spannable?): Boolean {
        return false
    }

    /**
     * Returns an empty immutable list for any input, null included.
     */
    open fun queryContentProviders(packageManager: PackageManager?, intent: Intent?): List<ResolveInfo> {
        return Collections.emptyList()
    }

    /**
     * The supplier's value must be a FlagValuesImpl, or the cast throws before doubleFlag is read.
     * The flag's value must be a Double for the same reason.
     */
    override fun readFlag(): Any {
        MeasurementFlags.supplier.get() as FlagValuesImpl
        return FlagValuesImpl.doubleFlag.get() as Double
    }

    /**
     * target must be a Releasable, or the cast throws ClassCastException.
     */
    override fun onRelease(target: Any?) {
        (target as Releasable).release()
    }

    /**
     * Each role gets its own PreferencesEventHelper instance. Of these, buildEventBundle uses
     * APP_EVENTS. sharedInstance starts out null.
     */
    companion object {
        @JvmField
        var sharedInstance: PreferencesEventHelper? = null

        @JvmField
        val APP_EVENTS = PreferencesEventHelper()

        @JvmField
        val SERIALIZER = PreferencesEventHelper()

        @JvmField
        val CODEC_SCORER = PreferencesEventHelper()

        @JvmField
        val OMID_BRIDGE = PreferencesEventHelper()

        @JvmField
        val EMOJI_SPANS = PreferencesEventHelper()

        @JvmField
        val PACKAGE_SIGNATURES = PreferencesEventHelper()

        @JvmField
        val BITMAP_CACHE = PreferencesEventHelper()

        @JvmField
        val FLAG_READER = PreferencesEventHelper()

        /**
         * Returns null in three cases: when the class is marked as crashing, when anything inside
         * throws, and when a custom-events request yields an empty array. If buildEventsArray
         * returns null, the !! throws, and the catch turns that into a null result. Other event
         * types get a bundle holding only "event" and "app_id".
         */
        @JvmStatic
        fun buildEventBundle(
            eventType: EventType,
            applicationId: String,
            appEvents: List<LoggedEvent>
        ): Bundle? {
            if (CrashShieldHandler.isObjectCrashing(PreferencesEventHelper::class.java)) {
                return null
            }
            return try {
                val postParamsWithoutTokenOrSdkVersion = Bundle()
                postParamsWithoutTokenOrSdkVersion.putString("event", eventType.eventName)
                postParamsWithoutTokenOrSdkVersion.putString("app_id", applicationId)
                if (EventType.CUSTOM_APP_EVENTS == eventType) {
                    val arrayEvents = APP_EVENTS.buildEventsArray(appEvents, applicationId)
                    if (arrayEvents!!.length() == 0) {
                        return null
                    }
                    postParamsWithoutTokenOrSdkVersion.putString("custom_events", arrayEvents.toString())
                }
                postParamsWithoutTokenOrSdkVersion
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, PreferencesEventHelper::class.java)
                null
            }
        }

        /**
         * Each call gets a new random UUID as its id, so two entries for the same destination
         * never share an id. The last argument is always null.
         */
        @JvmStatic
        fun createEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModel: NavControllerViewModel?
        ): NavBackStackEntry {
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry(
                context,
                destination,
                arguments,
                hostLifecycleState,
                viewModel,
                id,
                null
            )
        }

        /**
         * Each call returns a new holder with only its uri set.
         */
        @JvmStatic
        fun wrapUri(uri: Uri): UriHolder {
            val holder = UriHolder()
            holder.uri = uri
            return holder
        }

        /**
         * Deletes the spans around the cursor so that each of them is removed as a whole.
         * @return true if spans around the cursor have been deleted
         */
        @JvmStatic
        fun deleteSpansAroundCursor(
            inputConnection: InputConnection?, editable: Editable?, deleteBefore: Int,
            deleteAfter: Int, inCodePoints: Boolean
        ): Boolean {
            // Null arguments or a negative count return false. The cursor must be collapsed: a
            // selection range, or a missing selection reported as -1, also returns false.
            if (editable != null && inputConnection != null && deleteBefore >= 0 && deleteAfter >= 0) {
                val selectionStart: Int = Selection.getSelectionStart(editable)
                val selectionEnd: Int = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spanDeletionStart: Int
                    val spanDeletionEnd: Int
                    // In code-point mode the counts are turned into char offsets, and a broken
                    // surrogate pair or a bad index makes the whole call return false. Otherwise
                    // the counts are chars clamped to the text. For example, a cursor at 5 with 2
                    // before and 1 after in a 10-char text gives the range 3 to 6.
                    if (inCodePoints) {
                        spanDeletionStart =
                            findIndexBackward(editable, selectionStart, Math.max(deleteBefore, 0))
                        spanDeletionEnd = findIndexForward(
                            editable,
                            selectionEnd,
                            Math.max(deleteAfter, 0)
                        )
                        if (spanDeletionStart == -1 || spanDeletionEnd == -1) {
                            return false
                        }
                    } else {
                        spanDeletionStart = Math.max(selectionStart - deleteBefore, 0)
                        spanDeletionEnd = Math.min(selectionEnd + deleteAfter, editable.length)
                    }
                    // Find the start and end offsets of the spans to be removed.
                    var start = spanDeletionStart
                    var end = spanDeletionEnd
                    val spans = editable.getSpans(
                        spanDeletionStart,
                        spanDeletionEnd, EmojiSpan::class.java
                    )
                    // The range is widened to cover every EmojiSpan touching it, so a partly
                    // covered span is deleted whole. For example, a range of 3 to 6 with a span at
                    // 2 to 8 deletes 2 to 8. With no spans in range, nothing is deleted and the
                    // method returns false.
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            start = Math.min(spanStart, start)
                            end = Math.max(spanEnd, end)
                        }
                        start = Math.max(start, 0)
                        end = Math.min(end, editable.length)
                        // The delete is wrapped in a batch edit on the input connection, so it is
                        // reported as one edit.
                        inputConnection.beginBatchEdit()
                        editable.delete(start, end)
                        inputConnection.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }

        // Steps back over the given number of code points; -1 on an invalid index or a broken surrogate pair.
        private fun findIndexBackward(text: CharSequence, from: Int, numCodePoints: Int): Int {
            var currentIndex = from
            var remaining = numCodePoints
            val length = text.length
            if (currentIndex < 0 || length < currentIndex || remaining < 0) {
                return -1
            }
            var waitingHighSurrogate = false
            while (true) {
                if (remaining == 0) {
                    return currentIndex
                }
                currentIndex--
                if (currentIndex < 0) {
                    return if (waitingHighSurrogate) -1 else 0
                }
                val c = text[currentIndex]
                if (waitingHighSurrogate) {
                    if (!Character.isHighSurrogate(c)) {
                        return -1
                    }
                    waitingHighSurrogate = false
                    remaining--
                } else if (!Character.isSurrogate(c)) {
                    remaining--
                } else if (Character.isHighSurrogate(c)) {
                    return -1
                } else {
                    waitingHighSurrogate = true
                }
            }
        }

        // Steps forward over the given number of code points; -1 on an invalid index or a broken surrogate pair.
        private fun findIndexForward(text: CharSequence, from: Int, numCodePoints: Int): Int {
            var currentIndex = from
            var remaining = numCodePoints
            val length = text.length
            if (currentIndex < 0 || length < currentIndex || remaining < 0) {
                return -1
            }
            var waitingLowSurrogate = false
            while (true) {
                if (remaining == 0) {
                    return currentIndex
                }
                if (currentIndex >= length) {
                    return if (waitingLowSurrogate) -1 else length
                }
                val c = text[currentIndex]
                if (waitingLowSurrogate) {
                    if (!Character.isLowSurrogate(c)) {
                        return -1
                    }
                    waitingLowSurrogate = false
                    remaining--
                    currentIndex++
                } else if (!Character.isSurrogate(c)) {
                    remaining--
                    currentIndex++
                } else if (Character.isLowSurrogate(c)) {
                    return -1
                } else {
                    currentIndex++
                    waitingLowSurrogate = true
                }
            }
        }

        // Turns a peeked name into the matching peeked value.
        @JvmStatic
        fun promoteName(reader: JsonStreamReader) {
            when (reader) {
                is JsonTreeStreamReader -> {
                    reader.expect(5)
                    val entry = (reader.peekStack() as Iterator<*>).next() as Map.Entry<*, *>
                    reader.push(entry.value)
                    reader.push(JsonPrimitiveValue(entry.key as String))
                }
                else -> {
                    var peeked = reader.peeked
                    if (peeked == 0) {
                        peeked = reader.doPeek()
                    }
                    when (peeked) {
                        13 -> reader.peeked = 9
                        12 -> reader.peeked = 8
                        14 -> reader.peeked = 10
                        else -> throw IllegalStateException(
                            "Expected a name but was " + JsonTokenNames.nameOf(reader.peek()) + reader.locationString()
                        )
                    }
                }
            }
        }
    }
}
