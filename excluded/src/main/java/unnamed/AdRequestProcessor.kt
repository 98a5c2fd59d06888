/*
 * One untyped holder whose nine Any? fields each method casts to its own types, so which methods
 * can run depends on what the caller stored first. Builder-style methods fill fields, then check
 * them and construct exit, device or component records. The settings methods read a cached or
 * current settings object. The placeholder helpers walk nested lists and maps by index path. The
 * reporting path builds a URL and either appends it to a file or sends it as a ping, while
 * normalizeResponse chains three future stages on one executor.
 */
package unnamed
import com.apollographql.apollo3.api.CompiledVariable

import com.google.common.util.concurrent.Futures

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Shared holder: the fields carry different values depending on which feature uses the instance.
class AdRequestProcessor() : AdComponentBuilder {

    @JvmField
    var name: Any? = null

    @JvmField
    var extra: Any? = null

    @JvmField
    var source: Any? = null

    @JvmField
    var flag: Any? = null

    @JvmField
    var target: Any? = null

    @JvmField
    var primary: Any? = null

    @JvmField
    var entries: Any? = null

    @JvmField
    var mapping: Any? = null

    @JvmField
    var items: Any? = null

    constructor(kind: Int) : this() {
        // Kinds 5 and 6 start empty; every other kind gets the CSI reporting state.
        if (kind != 5 && kind != 6) {
            // The queue is capped at 100 elements, and the set starts with four fixed event names.
            primary = ArrayBlockingQueue<Any?>(100)
            entries = LinkedHashMap<Any?, Any?>()
            mapping = HashMap<Any?, Any?>()
            items = HashSet(listOf("noop", "activeViewPingSent", "viewabilityChanged", "visibilityChanged"))
        }
    }

    fun buildExitInfo(): ExitInfo {
        // Each absent value appends its name with a leading space, so with pid and rss unset the
        // message reads "Missing required properties: pid rss"; all gaps are gathered before one
        // exception is thrown.
        var missing = if ((primary as Int?) == null) " pid" else ""
        if ((name as String?) == null) {
            missing += " processName"
        }
        if ((entries as Int?) == null) {
            missing += " reasonCode"
        }
        if ((source as Int?) == null) {
            missing += " importance"
        }
        if ((items as Long?) == null) {
            missing += " pss"
        }
        if ((flag as Long?) == null) {
            missing += " rss"
        }
        if ((target as Long?) == null) {
            missing += " timestamp"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        // extra and mapping are the only optional inputs and may pass through as null.
        return ExitInfo(
            primary as Int,
            name as String,
            entries as Int,
            source as Int,
            items as Long,
            flag as Long,
            target as Long,
            extra as String?,
            mapping as BuildIdList?
        )
    }

    fun buildDeviceInfo(): DeviceInfo {
        // Same gather-then-throw check as buildExitInfo, but here all nine fields are required,
        // including manufacturer and modelClass.
        var missing = if ((primary as Int?) == null) " arch" else ""
        if ((name as String?) == null) {
            missing += " model"
        }
        if ((entries as Int?) == null) {
            missing += " cores"
        }
        if ((source as Long?) == null) {
            missing += " ram"
        }
        if ((items as Long?) == null) {
            missing += " diskSpace"
        }
        if ((flag as Boolean?) == null) {
            missing += " simulator"
        }
        if ((target as Int?) == null) {
            missing += " state"
        }
        if ((extra as String?) == null) {
            missing += " manufacturer"
        }
        if ((mapping as String?) == null) {
            missing += " modelClass"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return DeviceInfo(
            primary as Int,
            name as String,
            entries as Int,
            source as Long,
            items as Long,
            flag as Boolean,
            target as Int,
            extra as String,
            mapping as String
        )
    }

    override fun clientModule(module: ClientModule?): AdComponentBuilder {
        // Returns this so module setters can be chained before build().
        extra = module
        return this
    }

    fun getCachedSettings(behavior: Int): SettingsData? {
        var settings: SettingsData? = null
        try {
            // When matches(2, behavior) holds, the cache is not read and null is returned.
            if (!CacheBehaviors.matches(2, behavior)) {
                val json = (source as SettingsStore).readCached()
                if (json != null) {
                    val parsed = (extra as SettingsStore).parse(json)
                    if (parsed != null) {
                        // Expiry uses wall-clock time, and a value whose expiresAtMillis equals
                        // now still counts as valid.
                        val now = System.currentTimeMillis()
                        // Behavior 3 accepts expired cached settings.
                        if (CacheBehaviors.matches(3, behavior) || parsed.expiresAtMillis >= now) {
                            settings = parsed
                        }
                    } else {
                        Log.e("FirebaseCrashlytics", "Failed to parse cached settings data.", null)
                    }
                }
            }
        } catch (e: Exception) {
            // Any read or parse exception is logged and swallowed, leaving the result null.
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e)
        }
        return settings
    }

    override fun serverModule(module: ServerModule?): AdComponentBuilder {
        name = module
        return this
    }

    fun getSettings(): SettingsData? {
        // target must hold an AtomicReference, or this cast throws; the result is null until
        // something is stored.
        return (target as AtomicReference<*>).get() as SettingsData?
    }

    // Records every placeholder together with its index path inside nested lists.
    fun collectPlaceholders(value: Any?, path: List<Any?>, args: List<*>?, label: String?) {
        // Only CompiledVariable values and list elements are visited; maps and other values are
        // skipped, so placeholders inside maps are not recorded.
        if (value is CompiledVariable) {
            (target as MutableList<Any?>).add(PlaceholderRef(value.name, path, args, label))
        } else if (value is List<*>) {
            // Each level appends the element index, so a variable at value[1][0] gets the path
            // path + 1 + 0.
            value.forEachIndexed { index, item ->
                collectPlaceholders(item, path + index, args, label)
            }
        }
    }

    // Replaces placeholders with the values stored for their path.
    fun resolvePlaceholders(value: Any?, path: List<Any?>): Any? {
        if (value is CompiledVariable) {
            // The stored value is resolved again at the same path, so a stored placeholder or
            // container is expanded too; a missing path yields null.
            return resolvePlaceholders((mapping as Map<*, *>)[path], path)
        }
        if (value is List<*>) {
            return value.mapIndexed { index, item -> resolvePlaceholders(item, path + index) }
        }
        if (value !is Map<*, *>) {
            return value
        }
        // Map keys extend the path as strings, so paths can mix int and string segments; a
        // non-string key throws ClassCastException.
        return value.mapValues { (key, item) -> resolvePlaceholders(item, path + (key as String)) }
    }

    fun mergeParams(
        base: LinkedHashMap<String, String?>,
        updates: LinkedHashMap<String, String?>
    ): LinkedHashMap<String, String?> {
        // Copies base so neither input is modified; keys new to base are merged with a null
        // current value and come after existing keys in insertion order.
        val merged = LinkedHashMap(base)
        for ((key, value) in updates) {
            val current = merged[key]
            // A merger stored under the key in mapping wins; otherwise ParamMerger.DEFAULT
            // decides.
            val merger = (mapping as Map<*, *>)[key] as ParamMerger? ?: ParamMerger.DEFAULT
            merged[key] = merger.merge(current, value)
        }
        return merged
    }

    fun normalizeResponse(input: String?, params: String?): AdFuture {
        // The span covers the whole pipeline and is handed to Tracing.attach with the final
        // future.
        val span = Tracing.newSpan(11, extra as Context)
        span.start()
        val engine = AdsServices.instance.engineFactory.create(
            extra as Context,
            entries as VersionInfo,
            (primary as AdConfig).engineConfig()
        )
        val codec = JsonCodecs.IDENTITY
        val normalize = engine.function("google.afma.response.normalize", codec, codec)
        val executor = items as Executor
        // Stages run in order on one executor: start from an empty-string future, run RequestTask
        // with input and params, pass its result to the normalize function, then map it with
        // ResultMapper bound to this.
        val future = Futures.transform(
            Futures.transform(
                Futures.transform(Futures.immediateFuture(""), RequestTask(this, input, params, 2), executor),
                ResultMapper(0, normalize),
                executor
            ),
            ResultMapper(7, this),
            executor
        )
        Tracing.attach(future, flag as TraceRecorder, span, false)
        return future
    }

    fun updateAdTypes(json: String): String {
        return try {
            val obj = JSONObject(json)
            val adTypes = obj.getJSONArray("ad_types")
            // Only a list whose first entry is "unknown" is replaced by a one-element array
            // holding name; a missing key or empty array throws JSONException, so the input is
            // returned unchanged.
            if (adTypes != null && "unknown" == adTypes.getString(0)) {
                obj.put("ad_types", JSONArray().put(name as String?))
            }
            obj.toString()
        } catch (e: JSONException) {
            AdLog.warn("Failed to update the ad types for rendering. " + e.toString())
            json
        }
    }

    fun report(params: LinkedHashMap<String, String?>, extras: CsiExtras?) {
        // name holds the base URL; each param becomes an encoded query parameter in map order.
        val builder = Uri.parse(name as String?).buildUpon()
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        var url = builder.build().toString()
        if (extras != null) {
            // it and blat are appended raw, without encoding, and only when non-empty.
            val urlBuilder = StringBuilder(url)
            if (!TextUtils.isEmpty(extras.itParam)) {
                urlBuilder.append("&it=")
                urlBuilder.append(extras.itParam)
            }
            if (!TextUtils.isEmpty(extras.blatParam)) {
                urlBuilder.append("&blat=")
                urlBuilder.append(extras.blatParam)
            }
            url = urlBuilder.toString()
        }
        // When file output is enabled the report is appended to the file instead of being sent.
        if ((flag as AtomicBoolean).get()) {
            val file = target as File?
            if (file != null) {
                var stream: FileOutputStream? = null
                try {
                    // Opens in append mode and writes the URL then a newline byte, so each report
                    // takes one line.
                    stream = FileOutputStream(file, true)
                    stream.write(url.toByteArray())
                    stream.write(10)
                } catch (e: IOException) {
                    // write failures are ignored
                } finally {
                    if (stream != null) {
                        try {
                            stream.close()
                        } catch (e: IOException) {
                            // close failures are ignored
                        }
                    }
                }
                // Returns without pinging even when the write failed.
                return
            }
            AdLog.warn("CsiReporter: File doesn't exists. Cannot write CSI data to file.")
            return
        }
        // Otherwise the URL is sent through PingSender with the context in source and the string
        // in extra.
        PingSender.send(source as Context, extra as String?, url)
    }

    override fun build(): AdComponent {
        // Six modules must be set before building; primary, name and extra may still be null.
        BuilderChecks.requireSet(EventModule::class.java, entries as EventModule?)
        BuilderChecks.requireSet(RenderModule::class.java, source as RenderModule?)
        BuilderChecks.requireSet(SignalModule::class.java, items as SignalModule?)
        BuilderChecks.requireSet(ViewModule::class.java, flag as ViewModule?)
        BuilderChecks.requireSet(AdModule::class.java, target as AdModule?)
        BuilderChecks.requireSet(RequestModule::class.java, mapping as RequestModule?)
        return AdComponent(
            primary as CoreModule?,
            target as AdModule?,
            mapping as RequestModule?,
            ListenerModule(7),
            JsonCodec(),
            entries as EventModule?,
            source as RenderModule?,
            items as SignalModule?,
            flag as ViewModule?,
            name as ServerModule?,
            extra as ClientModule?
        )
    }

    companion object {
        // Collects leaf nodes, descending only into groups that match the name or alias.
        @JvmStatic
        fun collectMatching(nodes: List<*>, name: String?, alias: String?, collector: NodeCollector) {
            // Leaves are collected wherever they appear in a visited list; a group is entered only
            // when its aliases contain alias or its name equals name, otherwise it is skipped with
            // all its descendants.
            for (node in nodes as List<Node>) {
                if (node is LeafNode) {
                    collector.nodes.add(node)
                    continue
                }
                if (node is GroupNode) {
                    if (!node.aliases.contains(alias) && node.name != name) {
                        continue
                    }
                    collectMatching(node.children, name, alias, collector)
                }
            }
        }

        @JvmStatic
        fun extractRequestId(json: String?): String {
            // Malformed JSON yields an empty string, as does a missing request_id.
            val obj = try {
                JSONObject(json)
            } catch (e: JSONException) {
                return ""
            }
            return obj.optString("request_id", "")
        }
    }
}
