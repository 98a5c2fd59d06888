/*
 * Handles reflective billing-client callbacks delivered through a dynamic proxy and stores their
 * payloads as JSON. kind 0 reacts only to onPurchaseHistoryResponse, and any other kind reacts
 * only to onSkuDetailsResponse; in both cases the list comes from the second argument. Each
 * element is turned into a JSON string with InAppPurchaseUtils.invokeMethod, using arguments read
 * from owner, and elements without productId are dropped. The rest are keyed by productId, in
 * InAppPurchaseBillingClientWrapper.purchaseDetailsMap or in iv3.x. runnable runs once after the
 * whole list, so it sees every entry the pass stored.
 */
package unnamed

import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.iap.InAppPurchaseUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import org.json.JSONObject

/**
 * kind picks the callback to handle. owner provides every reflected argument and the context, and
 * runnable is the completion step shared by both handlers.
 */
class BillingResponseHandler(val owner: iv3, val runnable: Runnable, val kind: Int) : InvocationHandler {

    fun handlePurchaseHistory(list: List<*>) {
        if (sm1.b(this)) {
            return
        }
        try {
            for (obj in list) {
                try {
                    // Each owner field is read again for every element. If sm1.b(iv3::class.java)
                    // is true or the read throws, the value becomes null, the !! below throws, and
                    // the inner catch skips just that element.
                    val historyClass = if (sm1.b(iv3::class.java)) null else
                        try { owner.g } catch (th: Throwable) { sm1.a(iv3::class.java, th); null }
                    val jsonMethod = if (sm1.b(iv3::class.java)) null else
                        try { owner.n } catch (th: Throwable) { sm1.a(iv3::class.java, th); null }
                    // A result that is not a String, null included, skips the element without
                    // raising anything.
                    val json = InAppPurchaseUtils.invokeMethod(historyClass!!, jsonMethod!!, obj) as? String ?: continue
                    val record = JSONObject(json)
                    val context = if (sm1.b(iv3::class.java)) null else
                        try { owner.a } catch (th: Throwable) { sm1.a(iv3::class.java, th); null }
                    record.put("packageName", context!!.packageName)
                    if (!record.has("productId")) {
                        continue
                    }
                    val sku = record.getString("productId")
                    val purchasedSkus = if (sm1.b(iv3::class.java)) null else
                        try { owner.r } catch (th: Throwable) { sm1.a(iv3::class.java, th); null }
                    purchasedSkus!!.add(sku)
                    // A later element with the same productId replaces the earlier record; for
                    // example, two entries for p1 leave only the second.
                    InAppPurchaseBillingClientWrapper.purchaseDetailsMap[sku] = record
                } catch (e: Exception) {
                    // entries that cannot be read are skipped
                }
            }
            // Runs even when the list is empty or every element was skipped.
            runnable.run()
        } catch (th: Throwable) {
            sm1.a(this, th)
        }
    }

    /**
     * Makes the same per-element pass as handlePurchaseHistory, but uses owner.f and owner.m, adds
     * no packageName and writes its results into iv3.x.
     */
    fun handleSkuDetails(skuDetailsObjectList: List<*>) {
        if (sm1.b(this)) {
            return
        }
        try {
            for (obj in skuDetailsObjectList) {
                try {
                    val detailsClass = if (sm1.b(iv3::class.java)) null else
                        try { owner.f } catch (th: Throwable) { sm1.a(iv3::class.java, th); null }
                    val jsonMethod = if (sm1.b(iv3::class.java)) null else
                        try { owner.m } catch (th: Throwable) { sm1.a(iv3::class.java, th); null }
                    val json = InAppPurchaseUtils.invokeMethod(detailsClass!!, jsonMethod!!, obj) as? String ?: continue
                    val details = JSONObject(json)
                    if (!details.has("productId")) {
                        continue
                    }
                    val sku = details.getString("productId")
                    val skuDetailsMap = if (sm1.b(iv3::class.java)) null else
                        try { iv3.x } catch (th: Throwable) { sm1.a(iv3::class.java, th); null }
                    skuDetailsMap!![sku] = details
                } catch (e: Exception) {
                    // entries that cannot be read are skipped
                }
            }
            runnable.run()
        } catch (th: Throwable) {
            sm1.a(this, th)
        }
    }

    /**
     * Always returns null. A call with fewer than two arguments throws on args.get(1); that
     * failure, like any other, is caught and passed to sm1.a.
     */
    override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
        when (kind) {
            0 -> {
                if (!sm1.b(this)) {
                    try {
                        if (method.name == "onPurchaseHistoryResponse") {
                            val response = args?.get(1)
                            if (response is List<*>) {
                                handlePurchaseHistory(response)
                            }
                        }
                    } catch (th: Throwable) {
                        sm1.a(this, th)
                    }
                }
                return null
            }
            else -> {
                if (!sm1.b(this)) {
                    try {
                        if (method.name == "onSkuDetailsResponse") {
                            val response = args?.get(1)
                            if (response is List<*>) {
                                handleSkuDetails(response)
                            }
                        }
                    } catch (th: Throwable) {
                        sm1.a(this, th)
                    }
                }
                return null
            }
        }
    }
}
