/*
 * Collects unrelated helpers behind one class whose instance members mostly hand back their
 * argument, return null or false, or do nothing, so subclasses override only what they need. Its
 * real work is a comma-separated list codec, a reflective lookup of a MIDI extractor constructor,
 * and a long flag read. The companion holds shared instances, a settable REST interface, and two
 * SHA-256 certificate digests. Static helpers apply pop animations from an activity's intent,
 * rebuild a SavedStateHandle from bundles, and check an APK's single signer against those digests.
 */
package unnamed

import com.google.android.exoplayer2.extractor.Extractor

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.util.SparseIntArray
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.google.android.gms.internal.ads.zzaje
import tv.zenbetix.contact.data.network.RestInterface
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.security.GeneralSecurityException
import java.security.MessageDigest

/**
 * Instances hold no fields, so any number of them behave the same; only overriding changes
 * behaviour.
 */
open class ApkSignatureUtils() : kotlin.coroutines.i, ObjectCallback, ListColumnAdapter<List<String>, String>,
    TargetRegistrar, ExtractorConstructorSupplier, FallbackHelper, ValueSupplier {

    constructor(mode: Int) : this()

    /**
     * Both branches make the same two copy calls and drop their results, so mode changes nothing
     * here.
     */
    constructor(mode: Int, first: ByteArray, second: ByteArray) : this() {
        if (mode != 1) {
            ByteArrays.copy(first)
            ByteArrays.copy(second)
            return
        }
        ByteArrays.copy(first)
        ByteArrays.copy(second)
    }

    open fun addActivity(activity: Activity?) {}

    /**
     * The value must be a Disposable; null or any other type fails the cast with
     * ClassCastException before dispose runs.
     */
    override fun accept(value: Any?) {
        (value as Disposable).dispose()
    }

    open fun getFilters(filters: Array<InputFilter>?): Array<InputFilter>? = filters

    open fun getKeyListener(listener: KeyListener?): KeyListener? = listener

    open fun getMetrics(): Array<SparseIntArray>? = null

    open fun setMode(mode: Int) {}

    /**
     * Joins with commas, for example ["a","b"] becomes "a,b"; an element that itself holds a comma
     * comes back split into two by decode.
     */
    override fun encode(value: List<String>): String = value.joinToString(",")

    override fun register(target: EventTarget) {}

    open fun isEnabled(): Boolean = false

    /**
     * The empty check makes "" decode to an empty list rather than [""], so an empty list
     * round-trips; a list of one empty string also encodes to "" and comes back empty.
     */
    override fun decode(databaseValue: String): List<String> =
        if (databaseValue.isEmpty()) emptyList() else databaseValue.split(",")

    open fun isActive(): Boolean = false

    open fun isRunning(): Boolean = false

    open fun onCreateInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? = connection

    open fun removeActivity(activity: Activity?): Array<SparseIntArray>? = null

    open fun resetMetrics(): Array<SparseIntArray>? = null

    open fun setAllCaps(enabled: Boolean) {}

    open fun setEnabled(enabled: Boolean) {}

    open fun setVisible(visible: Boolean) {}

    open fun setChecked(checked: Boolean) {}

    open fun stop() {}

    open fun setLevel(level: Int) {}

    open fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod? = method

    /**
     * The class is looked up by name at call time, so it is needed only when this runs: a missing
     * class throws ClassNotFoundException, a non-Extractor class fails asSubclass, and a class
     * without a no-argument constructor throws NoSuchMethodException.
     */
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun getConstructor(): Constructor<out Extractor> =
        Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java).getConstructor()

    /**
     * The cast's result is discarded; it only makes the call fail if the supplier holds a
     * different type, then the long flag is read and boxed.
     */
    override fun get(): Any {
        val defaults = FlagDefaults.defaults
        (FlagSupplierHolder.supplier.get() as FlagValues) as FlagValuesImpl
        return FlagValuesImpl.longFlag.value() as Long
    }

    companion object {
        /**
         * Mutable and null until something assigns it.
         */
        @JvmField
        var restInterface: RestInterface? = null

        @JvmField
        val firstSelector = Selector(4)

        @JvmField
        val secondSelector = Selector(5)

        @JvmField
        val defaultProvider = DefaultProvider()

        /**
         * These named instances and BASE are separate objects of the same stateless class, so
         * nothing in this class makes them act differently.
         */
        @JvmField
        val DEFAULT = ApkSignatureUtils()

        @JvmField
        val NO_OP = ApkSignatureUtils()

        @JvmField
        val EMPTY = ApkSignatureUtils()

        @JvmField
        val IDENTITY = ApkSignatureUtils()

        @JvmField
        val SHARED = ApkSignatureUtils()

        /**
         * 32 bytes, the length of a SHA-256 digest; verifySignature accepts it on every build
         * type.
         */
        @JvmField
        val releaseSignatureDigest = byteArrayOf(
            0x3d, 0x7a, 0x12, 0x23,
            0x01, 0x9a.toByte(), 0xa3.toByte(), 0x9d.toByte(),
            0x9e.toByte(), 0xa0.toByte(), 0xe3.toByte(), 0x43,
            0x6a, 0xb7.toByte(), 0xc0.toByte(), 0x89.toByte(),
            0x6b, 0xfb.toByte(), 0x4f, 0xb6.toByte(),
            0x79, 0xf4.toByte(), 0xde.toByte(), 0x5f,
            0xe7.toByte(), 0xc2.toByte(), 0x3f, 0x32,
            0x6c, 0x8f.toByte(), 0x99.toByte(), 0x4a
        )

        /**
         * Accepted by verifySignature only when the build type is not "user".
         */
        @JvmField
        val debugSignatureDigest = byteArrayOf(
            0x92.toByte(), 0xf3.toByte(), 0xde.toByte(), 0x46,
            0xad.toByte(), 0x2b, 0x61, 0x15,
            0xd4.toByte(), 0x10, 0xca.toByte(), 0x83.toByte(),
            0xe4.toByte(), 0xc7.toByte(), 0x83.toByte(), 0x81.toByte(),
            0xf9.toByte(), 0x11, 0x66, 0xbb.toByte(),
            0x74, 0x87.toByte(), 0xb1.toByte(), 0x2b,
            0xf3.toByte(), 0x78, 0x3a, 0x37,
            0xe3.toByte(), 0x94.toByte(), 0x5f, 0x53
        )

        @JvmField
        val BASE = ApkSignatureUtils()

        /**
         * Applies the pop enter/exit animations passed in the activity's intent, if any.
         */
        @JvmStatic
        fun applyPopAnimation(activity: Activity) {
            // Without an intent there are no extras to read, so nothing changes.
            val intent = activity.intent ?: return
            val popEnterAnim = intent.getIntExtra("android-support-navigation:ActivityNavigator:popEnterAnim", -1)
            val popExitAnim = intent.getIntExtra("android-support-navigation:ActivityNavigator:popExitAnim", -1)
            // -1 marks an extra that was never set; when only one is set, the other is passed as
            // 0, meaning no animation, so an enter value R with no exit value gives (R, 0).
            if (popEnterAnim != -1 || popExitAnim != -1) {
                activity.overridePendingTransition(
                    if (popEnterAnim == -1) 0 else popEnterAnim,
                    if (popExitAnim == -1) 0 else popExitAnim
                )
            }
        }

        /**
         * Builds a handle from a restored state bundle, or from the default state when nothing was restored.
         */
        @JvmStatic
        fun restoreState(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            // With no restored state, the handle starts from a copy of the default bundle's
            // entries, or empty when that is also null.
            if (restoredState == null) {
                val handle: SavedStateHandle
                if (defaultState == null) {
                    handle = SavedStateHandle()
                } else {
                    val state = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        state[key] = defaultState.get(key)
                    }
                    handle = SavedStateHandle(state)
                }
                return handle
            }
            // The restored bundle stores keys and values as two parallel lists, paired by index.
            val keys: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("keys")
            val values: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("values")
            // Missing or unequal-length lists cannot be paired, so the bundle is rejected.
            if (keys == null || values == null || keys.size != values.size) {
                throw IllegalStateException("Invalid bundle passed as restored state")
            }
            // LinkedHashMap keeps the saved key order; a key that is not a String fails the cast.
            val state = LinkedHashMap<String, Any?>()
            for (index in 0 until keys.size) {
                state[keys[index] as String] = values[index]
            }
            return SavedStateHandle(state)
        }

        /**
         * Accepts the release digest, or the debug digest on non-user builds.
         *
         * @param file apk file
         * @return true if valid
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun verifySignature(file: File): Boolean {
            // Every verification failure becomes a GeneralSecurityException, so callers catch one
            // type.
            val certArray = try {
                ApkSignatureVerifier.verify(file.absolutePath)
            } catch (e: zzaje) {
                throw GeneralSecurityException("Package is not signed", e)
            } catch (e: IOException) {
                throw GeneralSecurityException("Failed to verify signatures", e)
            } catch (e: RuntimeException) {
                throw GeneralSecurityException("Failed to verify signatures", e)
            }

            // Anything but exactly one signer is rejected, zero signers included.
            if (certArray.size != 1) {
                throw GeneralSecurityException("APK has more than one signature.")
            }

            val certs = certArray[0]

            val digest = MessageDigest.getInstance("SHA-256")
            // Only the first certificate of the signer is hashed.
            val sha256Signature = digest.digest(certs[0].encoded)

            // contentEquals compares bytes; the debug digest is checked only when the first test
            // fails and the build is not a user build.
            val correctSignature = releaseSignatureDigest.contentEquals(sha256Signature) ||
                ("user" != Build.TYPE && debugSignatureDigest.contentEquals(sha256Signature))
            return correctSignature
        }

        @JvmStatic
        @Synchronized
        fun reset() {

        }
    }
}
