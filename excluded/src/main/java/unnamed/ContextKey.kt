/*
 * One class implements many unrelated callback interfaces, so each method answers a different
 * caller: parsing a profile from a Graph response, a Firebase component factory, a flag reader and
 * a presenter disposer. The companion holds seven shared instances and some static helpers. These
 * helpers read the debug.layout system property, remove an entry from a shared set by
 * compare-and-set, reuse a cached text layout configuration, and force a View to rebuild its
 * display list. The reflection helpers keep their Class, Method and Field lookups in static
 * fields, so only the first call pays for the lookup.
 */
package unnamed

import com.google.firebase.components.ComponentContainer
import androidx.compose.ui.text.font.FontFamily

import com.facebook.Profile

import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import com.facebook.FacebookException
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.text.TextStyle

open class ContextKey() : GraphCallback, CoroutineContext.Key<CoroutineContext.Element>, FlagSupplierBase,
    ProfileListener,
    SnapshotListener,
    Worker,
    Key,
    ClosableResource {

    /**
     * Both Int arguments are ignored, so this builds the same instance as the no-argument
     * constructor.
     */
    constructor(first: Int, second: Int) : this()

    /**
     * Expects a Presenter, and any other argument throws ClassCastException before onDestroy can
     * run.
     */
    override fun dispose(callResultCancellationHandler: Any?) {
        (callResultCancellationHandler as Presenter).onDestroy()
    }

    override fun unwrap(streamMessage: ValueHolder): Any? {
        return streamMessage.getValue()
    }

    override fun onSuccessImpl(result: RequestResult, flag: Boolean) {}
    /**
     * Builds a Profile from the JSON fields and sets it as current with the flag true. A null
     * response leaves the current profile unchanged.
     */
    override fun onProfileFetched(graphResponse: JSONObject?) {
        if (graphResponse == null) {
            return
        }
        val profileId =
            graphResponse.optString("id")
        if (profileId == null) {
            return
        }
        // Passing null as the fallback makes a missing field yield null, so a Uri is parsed only
        // when the field is present.
        val profileLinkString =
            graphResponse.optString("link", null)
        val profilePictureString =
            graphResponse.optString("profile_picture", null)
        ProfileManager.Companion.getInstance().setCurrentProfile(
            Profile(
                profileId,
                graphResponse.optString("first_name"),
                graphResponse.optString("middle_name"),
                graphResponse.optString("last_name"),
                graphResponse.optString("name"),
                if (profileLinkString != null) Uri.parse(profileLinkString) else null,
                if (profilePictureString != null) Uri.parse(profilePictureString) else null
            ), true
        )
    }

    /**
     * Only logs the failure under the Profile class name and leaves the current profile as it was.
     */
    override fun handleParseError(parserException: FacebookException) {
        Log.e(Profile::class.java.simpleName, "Got unexpected exception: $parserException")
    }

    /**
     * True only when the runtime object also implements Marker, so a plain ContextKey returns
     * false.
     */
    open fun isMarker(): Boolean {
        return this is Marker
    }

    /**
     * Delegates building the component to the analytics registrar's getComponents lambda with the
     * given container.
     */
    override fun create(container: ComponentContainer): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * Never asks for a retry, whatever the result holds.
     */
    override fun shouldRetry(
        result: RequestResult
    ): Boolean {
        return false
    }

    /**
     * Only x is used, so the canvas shifts horizontally and y and z are ignored. For example,
     * applyOffset(5f, 3f, 0f, c) translates c by (5, 0).
     */
    open fun applyOffset(
        x: Float,
        y: Float,
        z: Float,
        canvas: Canvas2
    ) {
        canvas.translate(x, 0f)
    }

    /**
     * The cast on the supplier's value only checks its type, and its result is discarded. The
     * returned value comes from ConfigFlags.flag and must be a Long, or the cast throws.
     */
    override fun readFlag(): Any {
        ConfigSource2.supplier.get() as ConfigFlags
        return ConfigFlags.flag.read() as Long
    }

    companion object {
        @JvmField
        val INSTANCE_A = ContextKey()

        @JvmField
        val INSTANCE_B = ContextKey()

        @JvmField
        val INSTANCE_C = ContextKey()

        @JvmField
        val INSTANCE_D = ContextKey()

        @JvmField
        val INSTANCE_E = ContextKey()

        @JvmField
        val INSTANCE_F = ContextKey()

        @JvmField
        val INSTANCE_G = ContextKey()

        /**
         * Returns false whenever the property cannot be read, because an exception leaves
         * debugLayout at its initial false.
         */
        @JvmStatic
        fun isLayoutDebugEnabled(): Boolean {
            var debugLayout = false
            try {
                // The SystemProperties class and its getBoolean method are looked up once and kept
                // in AndroidComposeView fields for later calls.
                if (AndroidComposeView.systemPropertiesClass == null) {
                    AndroidComposeView.systemPropertiesClass = Class.forName("android.os.SystemProperties")
                    AndroidComposeView.getBooleanMethod = AndroidComposeView.systemPropertiesClass!!.getDeclaredMethod(
                        "getBoolean",
                        String::class.java, Boolean::class.javaPrimitiveType
                    )
                }
                // Invokes the static getBoolean with a default of false, and a result that is not
                // a Boolean also falls back to false.
                val result = AndroidComposeView.getBooleanMethod?.invoke(null, "debug.layout", false)
                debugLayout = result as? Boolean ?: false
            } catch (ignore: Exception) {
            }
            return debugLayout
        }

        // Removes the entry from the shared set, retrying until the compare-and-set succeeds.
        @JvmStatic
        fun removeEntry(entry: RunningEntry?) {
            // Reads the current set and builds a copy without the entry. It retries when another
            // thread replaced the set in between.
            while (true) {
                val old = RunningRegistry.entries.value
                val new = old.remove(entry)
                // When remove returns the same instance, the entry was absent, so nothing is
                // published and the loop ends without a write.
                if (old === new || RunningRegistry.entries.compareAndSet(old, new)) break
            }
        }

        /**
         * Returns a cache that matches all four inputs. It checks the caller's cache first, then
         * the shared TextLayoutCache.cached, and builds a new one only when neither matches.
         */
        @JvmStatic
        fun obtainTextLayout(
            cache: TextLayoutCache?,
            layoutDirection: LayoutDirection,
            paramStyle: TextStyle,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver
        ): TextLayoutCache {
            // Density matches on its density value only, and the resolver must be the identical
            // object rather than an equal one.
            if (cache == null || layoutDirection != cache.layoutDirection || paramStyle != cache.style ||
                density.density != cache.density.density || fontFamilyResolver !== cache.fontFamilyResolver
            ) {
                val cached = TextLayoutCache.cached
                return if (cached == null || layoutDirection != cached.layoutDirection || paramStyle != cached.style ||
                    density.density != cached.density.density || fontFamilyResolver !== cached.fontFamilyResolver
                ) {
                    // The new cache stores the style as resolved by applyDirection for this
                    // direction, and it replaces the shared cached entry for later callers.
                    applyDirection(paramStyle, layoutDirection).let {
                        TextLayoutCache(
                            layoutDirection,
                            it,
                            density,
                            fontFamilyResolver
                        )
                    }.also {
                        TextLayoutCache.cached = it
                    }
                } else {
                    cached
                }
            }
            // Reached only when the caller's cache already matches every input.
            return cache
        }

        /**
         * Forces the view to rebuild its display list by setting mRecreateDisplayList and then
         * calling updateDisplayListIfDirty through reflection.
         */
        @JvmStatic
        fun invalidateDisplayList(view: View) {
            try {
                // The lookup runs once. Because initialized is set first, a failed lookup is not
                // retried on later calls.
                if (!ViewReflectionCache.initialized) {
                    ViewReflectionCache.initialized = true
                    // Below API 28 the members are looked up directly. From 28 on, the lookup goes
                    // through Class.getDeclaredMethod and getDeclaredField, which are themselves
                    // invoked reflectively.
                    if (Build.VERSION.SDK_INT < 28) {
                        ViewReflectionCache.updateDisplayListMethod = View::class.java
                            .getDeclaredMethod("updateDisplayListIfDirty")
                        ViewReflectionCache.recreateDisplayListField = View::class.java
                            .getDeclaredField("mRecreateDisplayList")
                    } else {
                        ViewReflectionCache.updateDisplayListMethod = Class::class.java.getDeclaredMethod(
                            "getDeclaredMethod",
                            String::class.java,
                            Array<Class<*>>::class.java
                        )(View::class.java, "updateDisplayListIfDirty", emptyArray<Class<*>>()) as Method
                        ViewReflectionCache.recreateDisplayListField = Class::class.java.getDeclaredMethod(
                            "getDeclaredField",
                            String::class.java
                        )(View::class.java, "mRecreateDisplayList") as Field
                    }
                    // Both members are private to View, so they must be made accessible before
                    // they can be used.
                    ViewReflectionCache.updateDisplayListMethod?.isAccessible = true
                    ViewReflectionCache.recreateDisplayListField?.isAccessible = true
                }
                // The flag is set before the call so that updateDisplayListIfDirty sees the
                // display list as dirty and rebuilds it.
                ViewReflectionCache.recreateDisplayListField?.setBoolean(view, true)
                ViewReflectionCache.updateDisplayListMethod?.invoke(view)
            } catch (e: Throwable) {
                // Any failure, including one during lookup, is recorded in reflectionFailed and is
                // not rethrown.
                ViewReflectionCache.reflectionFailed = true
            }
        }
    }
}
