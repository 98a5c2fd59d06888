/*
 * Holds two untyped slots, first and second, plus a kind code, and each constructor fills them for
 * one use. Each method then casts the slots to the types that use needs. The uses include
 * Reed–Solomon error-correction encoding with a cache of generator polynomials, creating crypto
 * primitives and key data through a key manager, a lock-guarded map of work tokens, Gservices
 * reads with a content observer, string lookup by resource name, and a broadcast receiver's
 * lifecycle. The code must call a method only on a holder whose constructor stored the matching
 * types; otherwise the casts throw ClassCastException.
 */
package unnamed
import com.google.android.gms.tasks.Task

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.database.ContentObserver
import android.os.Binder
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.util.Log
import android.view.View
import android.view.WindowInsetsAnimation

import com.google.android.material.chip.ChipGroup
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.zxing.common.reedsolomon.GenericGF
import com.telsanex.kiosque.tvgrandeschaines.R

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import androidx.core.os.UserManagerCompat
import android.os.Build
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Tasks
import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

class MultiHolder {
    /**
     * Every constructor sets kind, but only toString reads it; the other methods depend on which
     * constructor filled the slots.
     */
    @JvmField
    var kind: Int = 0
    /**
     * Primary object of the holder, for example the GenericGF field for kind 22, the lock object
     * for kind 4 or the Resources for kind 12.
     */
    @JvmField
    var first: Any? = null
    /**
     * Companion object of the holder, for example the generator cache for kind 22, the token map
     * for kind 4 or the package name for kind 12.
     */
    @JvmField
    var second: Any? = null

    companion object {
        /**
         * Shared holder cleared by release; release expects first to be a Context and second a
         * ContentObserver, as the observer-registering constructor sets them.
         */
        @JvmField
        var instance: MultiHolder? = null

        // Unregisters the content observer of the shared instance and drops it.
        @JvmStatic
        @Synchronized
        fun release() {
            // The value is read once, so the null check and the casts below work on the same
            // holder while the lock is held.
            val current = instance
            if (current != null) {
                // The observer is unregistered only when both a context and an observer are
                // present; otherwise the instance is just dropped.
                val context = current.first as Context?
                if (context != null && current.second as ContentObserver? != null) {
                    context.contentResolver.unregisterContentObserver(instance!!.second as ContentObserver)
                }
            }
            // Cleared in every case, so a second call finds null and does nothing.
            instance = null
        }
    }

    /**
     * Only second is set; first stays null.
     */
    constructor(type: Int, data: Any?) {
        kind = type
        second = data
    }

    /**
     * Arguments map in order: size goes to first and arr to second.
     */
    constructor(type: Int, size: Any?, arr: Any?) {
        kind = type
        first = size
        second = arr
    }


    /**
     * Order is reversed compared with the previous overload: data goes to second and value to
     * first, and the trailing Int keeps the two overloads apart.
     */
    constructor(data: Any?, value: Any?, type: Int) {
        kind = type
        second = data
        first = value
    }

    /**
     * Kind 5 keeps the context and a StateReceiver built with a reference to this holder;
     * unregisterReceiver reads both back.
     */
    constructor(context: Context, listener: ReceiverListener) : super() {
        this.first = context
        kind = 5
        this.second = StateReceiver(this, listener)
    }

    /**
     * The value goes into the PropertySet returned by copy() on first, under the name held in
     * second, and that name is marked true in the copy's flags map.
     */
    fun withProperty(value: PropertyValue): PropertySet {
        val copy = (first as PropertySet).copy()
        val eventName = second as String
        copy.put(eventName, value)
        (copy.flags as MutableMap<String, Boolean>)[eventName] = true
        return copy
    }


    /**
     * The call is forwarded to the listener in first only when the flag read from the ChipGroup in
     * second is set, and it passes that group's checkedChipId.
     */
    fun onCheckedChanged(chip: ChipGroup, checkedText: ArrayList<*>) {
        if ((second as ChipGroup).h.b) {
            Outlines.accept(first)
            (first as ChipGroup.OnCheckedChangeListener).onCheckedChanged(chip, (second as ChipGroup).checkedChipId)
        }
    }

    /**
     * Missing slots get defaults, an ErrorMapper(15) and the main looper, which are stored back so
     * later calls reuse the same objects.
     */
    fun build(): ApiSettings {
        if (first == null) first = ErrorMapper(15)
        if (second == null) second = Looper.getMainLooper()

        val handler = ApiSettings(first as ErrorMapper, second as Looper)
        return handler
    }


    /**
     * Encodes in place. capacity holds the data followed by needed free slots, and those last
     * slots are overwritten with the remainder of data·x^needed divided by the generator of degree
     * needed. For example, size 10 and needed 4 give dataBytes 6, so the parity goes to indices 6
     * to 9.
     */
    fun addCapacity(capacity: IntArray, needed: Int) {

        if (needed == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataBytes: Int = capacity.size - needed
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        // Cache entry d in second is the generator of degree d, and entry 0 is the constant 1 from
        // the GenericGF constructor. Only missing degrees are built: with 3 cached entries and
        // needed 4, degrees 3 and 4 are added.
        if (needed >= (second as MutableList<GaloisPolynomial>).size) {
            val cachedGenerators: MutableList<GaloisPolynomial> = second as MutableList<GaloisPolynomial>
            var lastGenerator = cachedGenerators[cachedGenerators.size - 1]

            // Extends the cache with generator polynomials up to the needed degree
            for (degree in (second as MutableList<GaloisPolynomial>).size..needed) {
                // factor is the linear term x + α^index, with the highest coefficient first; in
                // GF(2^n) subtracting a root is the same as adding it.
                var factor = IntArray(2)
                factor[0] = 1
                val galoisField = first as GenericGF
                // For example, generatorBase 0 and degree 1 give index 0, so the first factor is x
                // + α^0.
                val index = degree - 1 + galoisField.generatorBase
                factor[1] = galoisField.expTable[index]
                if (factor[0] == 0) {
                    var firstNonZero = 1
                    while (firstNonZero < 2 && factor[firstNonZero] == 0) {
                        firstNonZero++
                    }
                    if (firstNonZero == 2) {
                        factor = intArrayOf(0)
                    } else {
                        val length = 2 - firstNonZero
                        val trimmed = IntArray(length)
                        System.arraycopy(factor, firstNonZero, trimmed, 0, length)
                        factor = trimmed
                    }
                }
                val lastField = lastGenerator.field
                // Both polynomials must come from the same field object, or their coefficients
                // cannot be combined.
                if (lastField != galoisField) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                // Schoolbook product: coefficient i times coefficient j lands at position i+j, and
                // xor is addition in GF(2^n). For example, [1, a]·[1, b] gives [1, a xor b, a·b].
                if (!lastGenerator.isZero() && factor[0] != 0) {
                    val coefficients = lastGenerator.coefficients
                    val length = coefficients.size
                    val factorLength = factor.size
                    val product = IntArray(length + factorLength - 1)
                    for (i in 0 until length) {
                        val coefficient = coefficients[i]
                        for (j in 0 until factorLength) {
                            product[i + j] = product[i + j] xor lastField.multiply(coefficient, factor[j])
                        }
                    }
                    lastGenerator = GaloisPolynomial(lastField, product)
                } else {
                    lastGenerator = lastField.zero
                }
                (second as MutableList<GaloisPolynomial>).add(lastGenerator)
            }
        }
        // The entry at index needed has degree needed and needed+1 coefficients.
        val generator = (second as MutableList<GaloisPolynomial>)[needed]

        // Only the data part is copied. Leading zeros are trimmed so the degree is exact, and an
        // all-zero input becomes the single-coefficient zero polynomial.
        var infoCoefficients = IntArray(dataBytes)
        System.arraycopy(capacity, 0, infoCoefficients, 0, dataBytes)
        val galoisField = first as GenericGF
        if (dataBytes == 0) {
            throw IllegalArgumentException()
        }
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == dataBytes) {
                infoCoefficients = intArrayOf(0)
            } else {
                val length = dataBytes - firstNonZero
                val trimmed = IntArray(length)
                System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, length)
                infoCoefficients = trimmed
            }
        }
        if (needed < 0) {
            throw IllegalArgumentException()
        }
        // Shifts the data polynomial by the number of error correction bytes
        val infoLength = infoCoefficients.size
        // The needed trailing zeros multiply the data by x^needed; for example, [5, 7] with needed
        // 3 becomes [5, 7, 0, 0, 0].
        val shifted = IntArray(infoLength + needed)
        for (i in 0 until infoLength) {
            shifted[i] = galoisField.multiply(infoCoefficients[i], 1)
        }
        var remainder = GaloisPolynomial(galoisField, shifted)
        if (galoisField != generator.field) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (generator.isZero()) {
            throw IllegalArgumentException("Divide by 0")
        }
        val generatorDegree = generator.degree()
        val generatorCoefficients = generator.coefficients
        // Coefficients are stored highest degree first, so for a normalized polynomial this index
        // is 0, the leading coefficient.
        val leadingTerm = generatorCoefficients[generatorCoefficients.size - 1 - generatorDegree]
        if (leadingTerm == 0) {
            throw ArithmeticException()
        }
        // The inverse comes from logs: α^(size−1−log(lead)) times lead gives α^(size−1), which is
        // 1 in the multiplicative group.
        val logLeading = galoisField.logTable[leadingTerm]
        val inverseIndex = galoisField.size - logLeading - 1
        val inverseLeading = galoisField.expTable[inverseIndex]
        val zero = galoisField.zero
        var quotient = zero
        var remainderCoefficients: IntArray
        // Polynomial long division; the remainder holds the error correction bytes
        while (true) {
            val remainderDegree = remainder.degree()
            val divisorDegree = generator.degree()
            remainderCoefficients = remainder.coefficients
            // The loop stops once the remainder's degree is below the generator's, so at most
            // needed coefficients remain.
            if (remainderDegree < divisorDegree || remainder.isZero()) {
                break
            }
            var degreeDifference = remainder.degree() - generator.degree()
            val currentDegree = remainder.degree()
            // scale is the remainder's leading coefficient times the inverse, so
            // scale·x^diff·generator has the same leading term as the remainder.
            val scale = galoisField.multiply(
                remainderCoefficients[remainderCoefficients.size - 1 - currentDegree],
                inverseLeading
            )
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val generatorField = generator.field
            val term: GaloisPolynomial
            if (scale == 0) {
                term = generatorField.zero
            } else {
                val length = generatorCoefficients.size
                // The extra degreeDifference zero slots multiply the scaled generator by
                // x^degreeDifference.
                val product = IntArray(length + degreeDifference)
                for (j in 0 until length) {
                    product[j] = generatorField.multiply(generatorCoefficients[j], scale)
                }
                term = GaloisPolynomial(generatorField, product)
            }
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val monomial: GaloisPolynomial
            if (scale == 0) {
                monomial = zero
            } else {
                // The monomial scale·x^diff needs diff+1 coefficients, with scale in the highest
                // slot.
                degreeDifference++
                val monomialCoefficients = IntArray(degreeDifference)
                monomialCoefficients[0] = scale
                monomial = GaloisPolynomial(galoisField, monomialCoefficients)
            }
            quotient = quotient.addOrSubtract(monomial)
            // Adding and subtracting coincide in characteristic 2, so this cancels the remainder's
            // leading term.
            remainder = remainder.addOrSubtract(term)
        }

        // The remainder can have fewer coefficients than needed when its high terms are zero, so
        // the first positions are zero-padded. For example, needed 4 and remainder [9, 3] write 0,
        // 0, 9, 3 after the data.
        val numZeroCoefficients: Int = needed - remainderCoefficients.size
        for (i in 0 until numZeroCoefficients) {
            capacity[dataBytes + i] = 0
        }
        System.arraycopy(
            remainderCoefficients, 0, capacity, dataBytes + numZeroCoefficients,
            remainderCoefficients.size
        )
    }

    @Throws(GeneralSecurityException::class)
    fun createPrimitive(serializedKey: ProtoMessage): Any? {
        // The kind-17 constructor lets Void through its check, and here it is refused; the key is
        // then validated before getPrimitive is called.
        if (Void::class.java == second as Class<*>) {
            throw GeneralSecurityException("Cannot create a primitive for Void")
        }

        (first as InternalKeyManager).validateKey(serializedKey)
        return (first as InternalKeyManager).getPrimitive(serializedKey, second as Class<*>)
    }


    fun attach(activity: Activity) {
        val view = first as View
        // Only a ContextAwareView is rebound to the activity; other views are left as they are.
        if (view is ContextAwareView) view.setBaseContext(activity)
    }

    fun onDestroy() {
        val view = (first as View)
        // The view is switched to the host's application context before the ViewHost in second is
        // destroyed.
        if (view is ContextAwareView) view.setBaseContext((second as ViewHost).context.applicationContext)
        (second as ViewHost).destroy()
    }


    @Throws(GeneralSecurityException::class)
    fun buildKeyData(format: Bytes): KeyDataMessage {
        try {
            // The format is parsed and validated by the key factory from first before a key is
            // created from it.
            val factory = (first as InternalKeyManager).keyFactory()
            val holder = TaggedValue(27, factory)
            val parsedFormat = (factory as KeyCreator).parseFormat(format)
            (holder.value as KeyCreator).validateFormat(parsedFormat)
            val key = (holder.value as KeyCreator).createKey(parsedFormat)
            val builder = KeyDataMessage.newBuilder()
            val typeUrl = (first as InternalKeyManager).keyType()
            // Each setter writes to builder.instance directly, so copyOnWrite comes before every
            // one of them.
            builder.copyOnWrite()
            KeyDataMessage.setTypeUrl(builder.instance as KeyDataMessage, typeUrl)

            val tp: ArrayBytes
            try {
                val size = key.b(null)
                // This is the kind-18 constructor: second is a byte array of that size and first a
                // ShadedArrayEncoder writing into it.
                val output = MultiHolder(size, null as OverloadMarker?)
                key.f(output.first as ShadedArrayEncoder)
                val encoder = output.first as ShadedArrayEncoder
                // Space left unwritten means the size and the written bytes disagree, and that is
                // rejected.
                if (encoder.limit - encoder.position != 0) {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
                tp = ArrayBytes(output.second as ByteArray)
            } catch (e: IOException) {
                throw RuntimeException(key.c("ByteString"), e)
            }

            builder.copyOnWrite()
            KeyDataMessage.setValue(builder.instance as KeyDataMessage, tp)
            val materialType = (first as InternalKeyManager).keyMaterialType()
            builder.copyOnWrite()
            KeyDataMessage.setKeyMaterialType(builder.instance as KeyDataMessage, materialType)

            return builder.build() as KeyDataMessage
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Unexpected proto", e)
        }
    }

    fun read(name: String): Any? {
        val context = first as Context?
        if (context == null || Build.VERSION.SDK_INT >= 24 && !UserManagerCompat.isUserUnlocked(context)) return null
        try {

            // If the lookup throws SecurityException, it is retried once with the calling identity
            // cleared. The identity is restored in finally even when the retry throws.
            val call = DeferredCall(15, this, name)
            val value: String?
            try {
                value = call.load() as String?
            } catch (e: SecurityException) {
                val identity = Binder.clearCallingIdentity()
                try {
                    return call.load() as String?
                } finally {
                    Binder.restoreCallingIdentity(identity)
                }
            }
            return value
        } catch (e: IllegalStateException) {
            // IllegalStateException, a SecurityException from the retry, and NullPointerException
            // are logged, and the method falls through to return null.
            Log.e("GservicesLoader", "Unable to read GServices for: $name", e)
        } catch (e: SecurityException) {
            Log.e("GservicesLoader", "Unable to read GServices for: $name", e)
        } catch (e: NullPointerException) {
            Log.e("GservicesLoader", "Unable to read GServices for: $name", e)
        }
        return null
    }

    /**
     * Every work-token operation locks on the object in first, so these map accesses never
     * overlap.
     */
    fun removeById(id: WorkId): WorkToken? =
        synchronized(first!!) {
            (second as MutableMap<Any?, Any?>).remove(id) as WorkToken?
        }

    fun removeByWorkSpecId(workSpecId: String): List<Any?> =
        synchronized(first!!) {
            val map = second as MutableMap<WorkId, Any?>
            // Matching entries are collected first and removed afterwards, so the map is not
            // changed while it is filtered. The values come back in map order, which is insertion
            // order for the kind-4 LinkedHashMap.
            val result = map.filterKeys { it.workSpecId == workSpecId }
            result.keys.forEach { (second as MutableMap<Any?, Any?>).remove(it) }
            result.values.toList()
        }


    /**
     * The existing token is returned, or a new one is inserted, so repeated calls with one id
     * share a token.
     */
    fun getOrCreate(id: WorkId): WorkToken =
        synchronized(first!!) {
            val tokens = second as MutableMap<WorkId, Any?>
            (tokens[id] ?: WorkToken(id).also { tokens[id] = it }) as WorkToken
        }


    fun then(result: Any?): Task<Any?> {
        val task: Task<Any?>
        // A null settings result returns at once without sending. Otherwise reports are prepared,
        // sent on the executor in first, and reportsHandled is completed. Both branches return an
        // already completed task.
        if ((result as SettingsData?) == null) {
            task = Tasks.forResult(null)
        } else {
            ReportController.prepareReports((((second as ReportTask).owner as ReportContext).controller as ReportController))
            (((second as ReportTask).owner as ReportContext).controller as ReportController).reporter.sendReports(
                null,
                first as Executor?
            )
            (((second as ReportTask).owner as ReportContext).controller as ReportController).reportsHandled.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }



    fun containsId(id: WorkId): Boolean =
        synchronized(first!!) {
            (second as Map<*, *>).containsKey(id)
        }


    fun getString(name: String): String? {
        // Looks the name up in the package held in second; getIdentifier returns 0 when no such
        // string exists, and that maps to null.
        val identifier: Int =
            (first as Resources).getIdentifier(name, "string", second as String)
        return if (identifier == 0) {
            null
        } else (first as Resources).getString(identifier)
    }

    fun unregisterReceiver() {
        val receiver = second as StateReceiver
        val context = first as Context
        // The receiver is unregistered only while its flag says registered, and the flag is
        // cleared afterwards, so a second call leaves the context alone.
        if (receiver.registered) {
            context.unregisterReceiver(receiver.owner.second as StateReceiver)
            receiver.registered = false
        } else {
            val level = Logging.level
        }
    }

    constructor(analytics: AnalyticsTracker) {
        kind = 25
        first = analytics
        second = null
    }

    constructor(type: Int) {
        kind = type
        // Kinds 1, 4, 9, 24 and 7 pre-fill their slots. Kinds 6, 11 and 20 leave both slots null,
        // as the else branch does for any other kind.
        when (type) {
            1 -> {
                first = ReferenceTable(arrayOfNulls<Reference<*>>(16))
                second = ReferenceQueue<Any?>()
            }
            4 -> {
                first = Any()
                second = LinkedHashMap<Any?, Any?>()
            }
            9 -> {
                first = ConcurrentHashMap<Any?, Any?>()
                second = AtomicInteger(0)
            }
            11, 20, 6 -> {
            }
            24 -> {
                val queue = LinkedBlockingQueue<Runnable>()
                second = queue
                // Three core threads equal the maximum. With allowCoreThreadTimeOut they exit
                // after 15 idle seconds, and the unbounded queue in second holds tasks while all
                // three are busy.
                val executor = ThreadPoolExecutor(
                    3, 3, 15L, TimeUnit.SECONDS, queue,
                    NamedThreadFactory("LauncherTask")
                )
                executor.allowCoreThreadTimeOut(true)
                first = executor
            }
            7 -> {
                second = HashMap<Any?, Any?>()
            }
            else -> {
                first = null
                second = null
            }
        }
    }

    constructor(displayTypeAdapter: ColumnAdapter<CategoryType, String>) {
        // Kind 26 pairs the library's IntColumnAdapter in first with the given adapter in second.
        val positionAdapter = IntColumnAdapter
        kind = 26
        this.first = positionAdapter
        this.second = displayTypeAdapter
    }

    constructor(b: List<*>) {
        kind = 8
        first = b
        // One empty slot per list element, so indexes match between the two slots.
        second = arrayOfNulls<ListEntry>(b.size)
    }


    constructor(context: Context, accountType: Int) {
        kind = accountType
        // Kind 12 keeps the Resources and the package that owns a known string resource, for
        // getString. Any other kind registers a GservicesObserver on the contract URI and its
        // descendants; release undoes this for the shared instance.
        if (accountType == 12) {
            Checks.checkNotNull(context)
            val resources = context.resources
            first = resources
            second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
        } else {
            first = context
            second = GservicesObserver()
            context.contentResolver.registerContentObserver(
                GservicesContract.CONTENT_URI,
                true,
                second as ContentObserver
            )
        }
    }

    constructor(modulusParam: GenericGF) {
        kind = 22
        first = modulusParam
        // The cache starts with the polynomial 1 of degree 0, and addCapacity extends it.
        second = ArrayList<Any>()
        (second as ArrayList<GaloisPolynomial>).add(GaloisPolynomial(modulusParam, intArrayOf(1)))
    }

    constructor(modulusBytes: Int, accountType: Int) {
        kind = accountType
        // Kind 18 wraps the array in a ShadedArrayEncoder and any other kind in an ArrayEncoder;
        // second keeps the array so the bytes can be read after encoding.
        if (accountType != 18) {
            val toReturn = ByteArray(modulusBytes)
            second = toReturn
            first = ArrayEncoder(toReturn, modulusBytes)
        } else {
            val b1 = ByteArray(modulusBytes)
            second = b1
            first = ShadedArrayEncoder(b1, modulusBytes)
        }
    }

    /**
     * The marker only selects this overload over the (Int, Int) one; its value is not used.
     */
    constructor(capacity: Int, marker: OverloadMarker?) : this(capacity, 18)

    constructor(manager: InternalKeyManager, primitiveClass: Class<*>) {
        kind = 17
        // A primitive class the manager has no factory for is refused, but Void is allowed here.
        if (!manager.primitiveFactories.keys.contains(primitiveClass) && Void::class.java != primitiveClass) {
            throw IllegalArgumentException(
                String.format(
                    "Given internalKeyMananger %s does not support primitive class %s",
                    manager.toString(), primitiveClass.name
                )
            )
        }
        this.first = manager
        this.second = primitiveClass
    }

    constructor(bounds: WindowInsetsAnimation.Bounds) : super() {
        kind = 2
        // Kind 2 converts both bounds to compat Insets, which toString prints.
        this.first = androidx.core.graphics.Insets.toCompatInsets(bounds.lowerBound)
        this.second = androidx.core.graphics.Insets.toCompatInsets(bounds.upperBound)
    }

    constructor(factoryParams: FactoryParams) {
        // Kind 21 keeps a synchronized map in second, so single calls on it are thread-safe.
        second = Collections.synchronizedMap(HashMap<Any, Any>())
        this.kind = 21
        this.first = factoryParams
    }

    constructor(b: String, masterKeySpec: KeyGenParameterSpec) {
        this.kind = 3
        this.first = b
        this.second = masterKeySpec
    }

    override fun toString(): String {
        val builder: StringBuilder
        // Only kinds 2 and 3 have their own text; every other kind uses the default.
        when (kind) {
            2 -> {
                return "Bounds{lower=${first} upper=${second}}"
            }
            3 -> {
                builder = StringBuilder("MasterKey{")
                    .append("keyAlias=")
                    .append(first as String?)
                    .append(", isKeyStoreBacked=")
                var z = false
                try {
                    // For kind 3 the Android key store is loaded on each call to check the alias.
                    // Any key-store error leaves isKeyStoreBacked false instead of throwing.
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    keyStore.load(null)
                    z = keyStore.containsAlias(first as String)
                } catch (e2: KeyStoreException) {
                } catch (e2: CertificateException) {
                } catch (e2: NoSuchAlgorithmException) {
                } catch (e2: IOException) {
                }
                return builder.append(z).append("}").toString()
            }
            else -> return super.toString()
        }
       }


}
