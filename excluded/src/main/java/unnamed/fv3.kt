/*
 * Gathers unrelated callbacks in one stateless class that implements eight interfaces, so the
 * companion holds several shared instances along with static helpers. The instance methods do the
 * following: summarise a list preference, unwrap or act on objects through casts, register pairs
 * of classes against six shared encoder objects, refuse a WebView converter request, and hand
 * pending purchase details on. The companion binds an argument array to a statement by position,
 * checks a navigation argument type during XML parsing, compares strings after removing one outer
 * parenthesis pair, and runs a one-time purchase setup under a lock before scheduling work. Both
 * purchase methods use InAppPurchaseBillingClientWrapper's static state.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.telsanex.kiosque.tvgrandeschaines.R
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.xmlpull.v1.XmlPullParserException

class fv3 : gt9, zq0, jgc, cbb, trb, dy6, c27, w21 {

    /**
     * The cast means any preference other than a ListPreference throws ClassCastException.
     */
    override fun b(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
        // With no selected entry the "not set" string is returned; otherwise the entry itself.
        return if (TextUtils.isEmpty(listPreference.entry)) listPreference.context.getString(R.string.not_set) else listPreference.entry
    }

    override fun c(container: ahb): Any? {
        // Unwraps through three chained casts, so any mismatched type along the chain throws
        // ClassCastException.
        return ((container as y3b).a.b as gqb).b()
    }

    override fun d(value: Any?) {
        (value as epb).y()
    }

    /**
     * Each of the six encoder objects is registered for exactly two classes, giving twelve
     * registrations into the same registry. The config must be an l64, or the cast throws.
     */
    fun f(config: mg2) {
        val registry = config as l64
        val encoder = t20.a
        registry.a(sc0::class.java, encoder)
        registry.a(t40::class.java, encoder)
        val encoder1 = w20.a
        registry.a(aq4::class.java, encoder1)
        registry.a(c60::class.java, encoder1)
        val encoder2 = u20.a
        registry.a(o21::class.java, encoder2)
        registry.a(u40::class.java, encoder2)
        val encoder3 = s20.a
        registry.a(dh::class.java, encoder3)
        registry.a(r40::class.java, encoder3)
        val encoder4 = v20.a
        registry.a(wp4::class.java, encoder4)
        registry.a(b60::class.java, encoder4)
        val encoder5 = x20.a
        registry.a(et5::class.java, encoder5)
        registry.a(e60::class.java, encoder5)
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        // Always throws; the message explains when this call can happen.
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    /**
     * Passes the pending purchase details map and iv3.x to kv3.e, using null when reading iv3.x is
     * skipped or throws. Any throwable is handed to sm1.a and does not propagate.
     */
    fun h() {
        if (sm1.b(this)) {
            return
        }
        try {
            val map = InAppPurchaseBillingClientWrapper.purchaseDetailsMap
            val map1 = if (!sm1.b(iv3::class.java)) {
                try {
                    iv3.x
                } catch (e: Throwable) {
                    sm1.a(iv3::class.java, e)
                    null
                }
            } else {
                null
            }
            kv3.e(map, map1)
            // The map is cleared only after kv3.e returns. If kv3.e throws, the catch below skips
            // the clear and the entries remain for the next call.
            InAppPurchaseBillingClientWrapper.purchaseDetailsMap.clear()
        } catch (e: Throwable) {
            sm1.a(this, e)
        }
    }

    override fun j() {}

    override fun k(i: Int, value: Any?) {}

    /**
     * Returns the shared empty array from the companion, so every call gets the same instance.
     */
    override fun p(): Array<String> = c

    /**
     * Returns and.u.a() cast to Long; a value of any other type throws ClassCastException.
     */
    override fun zza(): Any {
        val flags = ymd.b.zza() as and
        return and.u.a() as Long
    }

    companion object {
        /**
         * h is a mutable slot that may be null. a, b, d, e, f and g are separate instances that
         * behave alike, because the class holds no state, but they differ by identity.
         */
        @JvmField
        var h: fv3? = null

        @JvmField
        val a = fv3()

        @JvmField
        val b = fv3()

        @JvmField
        val c = arrayOf<String>()

        @JvmField
        val d = fv3()

        @JvmField
        val e = fv3()

        @JvmField
        val f = fv3()

        @JvmField
        val g = fv3()

        @JvmStatic
        fun a(statement: s77, args: Array<Any?>?) {
            // A null array binds nothing, and an empty array gives no calls.
            if (args == null) {
                return
            }
            val size = args.size
            var index = 0
            // For args = [null, 2.5f, true] the calls are G(1), j(2, 2.5) and t(3, 1L). Floats
            // widen to double, and integral types and booleans become long.
            while (index < size) {
                val value = args[index]
                // bind positions are 1-based
                index++
                when (value) {
                    null -> statement.G(index)
                    is ByteArray -> statement.x(index, value)
                    is Float -> statement.j(index, value.toDouble())
                    is Double -> statement.j(index, value)
                    is Long -> statement.t(index, value)
                    is Int -> statement.t(index, value.toLong())
                    is Short -> statement.t(index, value.toLong())
                    is Byte -> statement.t(index, value.toLong())
                    is String -> statement.f(index, value)
                    is Boolean -> statement.t(index, if (value) 1L else 0L)
                    else -> throw IllegalArgumentException(
                        "Cannot bind " + value + " at index " + index + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }

        /**
         * With navType null the result is expectedNavType. The same instance is returned
         * unchanged. Any other instance throws, even one equal by equals, because the check uses
         * identity.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun e(value: TypedValue, navType: gr5<*>?, expectedNavType: ar5, argType: String?, foundType: String): gr5<*> {
            // A type already set from another source must be the expected one; otherwise the parse
            // fails with the data value in the message.
            if (navType != null && navType !== expectedNavType) {
                throw XmlPullParserException(
                    StringBuilder("Type is ").append(argType).append(" but found ").append(foundType).append(": ").append(value.data).toString()
                )
            }
            // With no type given, the expected type is used.
            return navType ?: expectedNavType
        }

        /**
         * Returns true for equal strings, or when current is a single parenthesised group whose
         * trimmed contents equal other. For example, ("( abc )", "abc") is true; ("((x))", "(x)")
         * is true because only one layer is stripped; ("(a)(b)", "a)(b") is false because depth
         * returns to 0 at index 2, before the end.
         */
        @JvmStatic
        fun g(current: String, other: String?): Boolean {
            if (current == other) {
                return true
            }
            // An empty string only matches itself, already handled above.
            if (current.length == 0) {
                return false
            }
            var index = 0
            var depth = 0
            while (index < current.length) {
                val charAt = current[index]
                if (index == 0 && charAt != '(') {
                    return false
                }
                if (charAt == '(') {
                    depth++
                } else if (charAt == ')') {
                    depth--
                    if (depth == 0 && index != current.length - 1) {
                        return false
                    }
                }
                index++
            }
            // An unbalanced string such as "((a)" ends with depth 1 and does not match.
            if (depth != 0) {
                return false
            }
            // Reached only with a balanced string starting with '(' whose first closing to depth 0
            // is the last character, so stripping one character from each end removes the outer
            // pair.
            val inner = current.substring(1, current.length - 1)
            // A null other never equals the trimmed string, so the result is false.
            return inner.trim() == other
        }

        @JvmStatic
        fun i(context: Context) {
            if (sm1.b(fv3::class.java)) {
                return
            }
            try {
                // Returns without any setup when the billing Purchase class cannot be loaded.
                if (InAppPurchaseUtils.getClass("com.android.billingclient.api.Purchase") == null) {
                    return
                }
                // The lock makes the one-time getOrCreateInstance(context) setup run at most once before the
                // flag is set.
                val iv = synchronized(iv3.s) {
                    val initialized = if (!sm1.b(iv3::class.java)) {
                        try {
                            iv3.t
                        } catch (e: Throwable) {
                            sm1.a(iv3::class.java, e)
                            null
                        }
                    } else {
                        null
                    }
                    // The !! assumes iv3.t was read; if sm1 blocks the read this throws and is
                    // caught by the outer handler.
                    if (initialized!!.get()) {
                        iv3.a()
                    } else {
                        InAppPurchaseBillingClientWrapper.getOrCreateInstance(context)
                        val flag = if (!sm1.b(iv3::class.java)) {
                            try {
                                iv3.t
                            } catch (e: Throwable) {
                                sm1.a(iv3::class.java, e)
                                null
                            }
                        } else {
                            null
                        }
                        // The flag is set only after getOrCreateInstance returns, so a failure
                        // there leaves it false and the next call takes this branch again.
                        flag!!.set(true)
                        iv3.a()
                    }
                }
                // A null result from iv3.a() leaves nothing to schedule.
                if (iv == null) {
                    return
                }
                // Work is only scheduled while isServiceConnected is set; the kv3.d() branch
                // runs the task through iv.c, otherwise it goes to iv.b.
                if (InAppPurchaseBillingClientWrapper.isServiceConnected.get()) {
                    if (kv3.d()) {
                        val task = ha2(10)
                        if (!sm1.b(iv)) {
                            try {
                                // A throwable from iv.c is handled here against iv and does not
                                // reach the outer handler.
                                iv.c(DelayedIntentTask(6, iv, task))
                            } catch (e: Throwable) {
                                sm1.a(iv, e)
                            }
                        }
                    } else {
                        iv.b(ha2(11))
                    }
                }
            } catch (e: Throwable) {
                // Any failure in the setup or scheduling ends here, so callers never see an
                // exception.
                sm1.a(fv3::class.java, e)
            }
        }
    }
}
