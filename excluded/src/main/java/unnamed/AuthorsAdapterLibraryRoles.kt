/*
 * Gathers callbacks and factories that share no data except one companion field: empty completion
 * and event callbacks, a consumer that releases what it is given, a FLAC extractor lookup by
 * reflection, an extractor array factory, a default flag lookup, a handler factory and a
 * scene-transition helper. getSharedClient lazily fills the companion's sharedClient under this
 * instance's monitor, and later calls return that instance. makeTransitionOptions turns value
 * pairs into platform View/String pairs before building the options.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.Extractor as ContainerExtractor

/**
 * Roles of [AuthorsAdapter] moved out of it line for line: copies of library internals (a
 * completion and a release callback, ExoPlayer's FLAC extractor lookup and extractors factory, a
 * flag default, a shared client and handler factory, scene-transition options) over types that no
 * file declares (ListenerEvent, ExtractorFlags, FlagDefaults, SharedClient, HandlerWrapper,
 * ValuePair, TransitionOptions); no file calls them. Out of the build.
 */
open class AuthorsAdapterLibraryRoles {

    override fun onComplete() {
    }

    /**
     * The cast is unconditional, so any argument that is not Releasable throws ClassCastException
     * instead of being skipped.
     */
    override fun accept(o: Any) {
        (o as Releasable).release()
    }

    override fun onEvent(event: ListenerEvent?) {
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Loads FlacLibrary by name and calls its static isAvailable with a null receiver. Only when
     * that returns true does it look up FlacExtractor's constructor taking a primitive int, and
     * otherwise it returns null. A missing class or method propagates as the declared exceptions.
     */
    override fun getFlacExtractorConstructor(): Constructor<*>? {
        val flacLibraryClass = Class.forName("androidx.media3.decoder.flac.FlacLibrary")
        val isAvailableMethod = flacLibraryClass.getMethod("isAvailable")
        // Comparing with true treats a null or non-Boolean result as unavailable.
        val isFlacAvailable = isAvailableMethod.invoke(null) == true
        return if (isFlacAvailable) {
            // asSubclass throws ClassCastException if the loaded class does not implement
            // Extractor.
            Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        } else {
            null
        }
    }

    override fun createExtractors(): Array<ContainerExtractor> {
        val flags = ExtractorFlags.defaultFlags
        // The array always holds two extractors, with the primary one first.
        return arrayOf<ContainerExtractor>(PrimaryContainerExtractor(), SecondaryContainerExtractor())
    }

    override fun getDefaultValue(): Any? {
        val flags = FlagDefaults.registeredFlags
        FlagSupplierHolder.supplier.get() as FlagProviderImpl
        // The stored value is cast to Long, so a default of any other type throws here.
        return FlagProviderImpl.defaultFlag.get() as Long
    }

    /**
     * The first call creates the client from its context and key. Every later call returns that
     * same client and ignores its own arguments.
     */
    fun getSharedClient(applicationContext: Context, clientKey: String?): SharedClient {
        synchronized(this) {
            var aiImpl = sharedClient
            if (aiImpl == null) {
                aiImpl = SharedClientImpl(applicationContext, clientKey)
                sharedClient = aiImpl
            }

            return aiImpl
        }
    }

    fun createHandler(looper: Looper?, callback: Handler.Callback?): HandlerWrapper {
        // A null looper throws NullPointerException here.
        return HandlerWrapper(Handler(looper!!, callback))
    }

    companion object {
        @JvmField
        var sharedClient: SharedClientImpl? = null


        @JvmStatic
        fun makeTransitionOptions(activity: androidx.fragment.app.k, vararg cns: ValuePair?): TransitionOptions {
            var pairs: Array<Pair<View, String>>? = null
            // A null vararg array, which Java callers can pass, leaves pairs null.
            if (cns != null) {
                pairs = Array(cns.size) { index ->
                    val pair = cns[index]
                    // Each element must be non-null and hold a View first and a String second, or
                    // the call throws.
                    Pair.create(pair!!.first as View, pair.second as String)
                }
            }

            return TransitionOptions(TransitionOptionsFactory.makeSceneTransition(activity, pairs))
        }
    }
}
