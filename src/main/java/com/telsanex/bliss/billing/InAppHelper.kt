/*
 * Wraps the Play Billing client. It builds the client lazily, connects on demand, queries
 * products, launches purchase and subscription flows, and keeps two state flows of known
 * purchases. Store updates reach the listener, pass through an unbounded shared flow and are
 * merged by token into the in-app list by a collector that init starts. refreshPurchases reloads
 * subscriptions, acknowledging them as it goes, and then in-app purchases. queryProduct,
 * queryPurchases, queryAndAcknowledgePurchases and refreshPurchases do not connect by themselves,
 * so they need an earlier or enclosing withConnection, which also sets the shared connected flag.
 */
package com.telsanex.bliss.billing

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.AppDispatchers
import unnamed.BillingConfig
import androidx.lifecycle.LifecycleOwner
import unnamed.Logger
import unnamed.MultiRoleAdapter
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Handles in-app purchases.
 * -   A [BillingClient] is lazily initialised and connected on demand for the various billing calls
 */
class InAppHelper(
    val context: Context,
    val appDispatchers: AppDispatchers,
    config: BillingConfig,
    val createSubscription: MultiRoleAdapter
) : DefaultLifecycleObserver {

    /**
     * In-app purchases. refreshPurchases replaces this list, and the init collector adds store
     * updates to it.
     */
    val purchases = MutableStateFlow<List<Purchase>>(emptyList())
    /**
     * Subscription purchases, as returned by queryAndAcknowledgePurchases during refreshPurchases.
     */
    val acknowledgedPurchases = MutableStateFlow<List<Purchase>>(emptyList())

    val purchasesFlow: StateFlow<List<Purchase>> = purchases

    val purchaseEvents = MutableSharedFlow<Purchase>()

    val acknowledgedPurchasesFlow: StateFlow<List<Purchase>> = acknowledgedPurchases

    val tokens = HashSet<String>()

    /**
     * The unlimited extra buffer means tryEmit from the non-suspending listener never fails for
     * lack of room. With no replay, updates sent before the init collector subscribes are dropped.
     */
    val updates = MutableSharedFlow<List<Purchase>>(extraBufferCapacity = Channel.UNLIMITED)
    val updateFlow: SharedFlow<List<Purchase>> = updates.asSharedFlow()

    /** The store's purchase updates, handed on through tryEmit to the collector that init starts. */
    val purchasesListener = PurchasesUpdatedListener { _, purchases -> updates.tryEmit(purchases.orEmpty()) }

    /**
     * Lazy so the client is only built on first billing call.
     */
    val billingClient = lazy {
        // Attaching the listener here is what routes every purchase update into updates.
        BillingClient.newBuilder(context)
            .setListener(purchasesListener)
            .enablePendingPurchases()
            .build()
    }
    /**
     * Set only by the connection callbacks in withConnection. A reported disconnect clears it, so
     * the next withConnection call connects again.
     */
    var connected = false


    /**
     * Loads both purchase lists once at creation, once connected; each purchase that the store
     * reports later joins the known ones, which the receipts and the purchased list read.
     */
    init {
        // The collector is launched as a child first, so it runs alongside the initial refresh.
        // Nothing in this class cancels the scope.
        CoroutineScope(Dispatchers.IO).launch {
            // distinctBy keeps the first item for each token. For example, known [A] plus reported
            // [A2, B], where A2 shares A's token, gives [A, B], so the older entry for a token
            // wins.
            launch { updateFlow.collect { reported -> purchases.emit((purchases.value + reported).distinctBy { it.purchaseToken }) } }
            // Failures are swallowed. If the connection fails, both lists stay empty. A later
            // purchases.emit in refreshPurchases overwrites whatever the collector has merged
            // before it.
            withConnection { runCatching { refreshPurchases() } }
        }
    }

    /**
     * Queries the details of a single product; null when the query fails or the product is unknown.
     */
    suspend fun queryProduct(productId: String, productType: String): ProductDetails? {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductType(productType)
                        .setProductId(productId)
                        .build()
                )
            )
            .build()
        // The client call runs on the io dispatcher from appDispatchers.
        val result = withContext(appDispatchers.io) {
            billingClient.value.queryProductDetails(params)
        }
        // Any response code other than OK is reported as null, so callers cannot tell a failure
        // from an unknown product.
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return null
        }
        return result.productDetailsList?.firstOrNull { it.productId == productId }
    }

    /**
     * checkNotNull throws IllegalStateException for an unknown product, and runCatching turns that
     * into a failed Result. On success the Result holds the launch's BillingResult, while the
     * purchase itself arrives later through purchasesListener.
     */
    suspend fun launchPurchase(activity: Activity, productId: String, productType: String, offerToken: String) =
        withConnection {
            runCatching {
                val productDetails = checkNotNull(queryProduct(productId, productType))
                val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
                billingClient.value.launchBillingFlow(
                    activity,
                    BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
                )
            }
        }

    suspend fun subscribe(activity: FragmentActivity, productId: String) = withConnection {
        runCatching {
            val productDetails = checkNotNull(queryProduct(productId, BillingClient.ProductType.SUBS))
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken.orEmpty())
                .build()
            billingClient.value.launchBillingFlow(
                activity,
                BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
            )
        }
    }

    /**
     * Same as subscribe, but also passes the old purchase token so the flow replaces that
     * subscription. No replacement mode is set here.
     */
    suspend fun changeSubscription(activity: FragmentActivity, productId: String, oldPurchaseToken: String) = withConnection {
        runCatching {
            val productDetails = checkNotNull(queryProduct(productId, BillingClient.ProductType.SUBS))
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken.orEmpty())
                .build()
            billingClient.value.launchBillingFlow(
                activity,
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productParams))
                    .setSubscriptionUpdateParams(
                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(oldPurchaseToken)
                            .build()
                    )
                    .build()
            )
        }
    }

    /**
     * Only the store is changed. The local purchase lists stay as they are until they are
     * refreshed or an update arrives.
     */
    suspend fun consumePurchase(purchaseToken: String) = withConnection {
        runCatching {
            billingClient.value.consumePurchase(
                ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
            )
        }
    }

    /**
     * Queries the purchases; an empty list when the query fails.
     */
    suspend fun queryPurchases(): List<Purchase> {
        val result = withContext(appDispatchers.io) {
            billingClient.value.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            )
        }
        Logger.tag("InAppHelper")
        Logger.debug(
            arrayOf(
                result.billingResult.responseCode,
                result.purchasesList.size,
                result.billingResult.debugMessage
            )
        )
        // On OK, toList returns a copy of the store's list. Any other code gives an empty list.
        return if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            (result.purchasesList).toList()
        } else {
            emptyList()
        }
    }

    /**
     * This and the other lifecycle overrides below are empty, so observing a lifecycle has no
     * effect.
     */
    override fun onResume(owner: LifecycleOwner) {
    }

    /**
     * Queries the purchases and acknowledges those that are not acknowledged yet.
     */
    suspend fun queryAndAcknowledgePurchases(): List<Purchase> {
        val result = withContext(appDispatchers.io) {
            // Queries subscriptions, unlike queryPurchases, which queries in-app products.
            billingClient.value.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            )
        }
        Logger.tag("InAppHelper")
        Logger.debug(
            arrayOf(
                result.billingResult.responseCode,
                result.purchasesList.size,
                result.billingResult.debugMessage
            )
        )
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Logger.tag("InAppHelper")
            Logger.error(arrayOf(result.billingResult.responseCode, result.billingResult.debugMessage))
            return emptyList()
        }
        val purchases = result.purchasesList
        // Each acknowledgement is awaited in turn and its result is ignored. The returned list
        // comes from the query, so isAcknowledged still shows the state from before these calls.
        for (purchase in purchases.filter { !it.isAcknowledged }) {
            Logger.tag("InAppHelper")
            Logger.debug(purchase.isAcknowledged)
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient.value.acknowledgePurchase(params)
            }
        }
        return purchases
    }

    /**
     * Finds the known purchase that contains the given product.
     */
    suspend fun findPurchase(productId: String): Purchase? {
        // first() takes the current values of both state flows. In-app purchases come before
        // subscriptions, so an in-app match wins when a product appears in both.
        val purchases = combine(this.purchases, acknowledgedPurchases) { first, second -> first + second }.first()
        return purchases.firstOrNull { it.products.contains(productId) }
    }

    /**
     * Connects the billing client if needed, then runs [block]; fails when no connection can be made.
     */
    suspend fun <T> withConnection(block: suspend () -> Result<T>): Result<T> {

        // Suspends until one of the two callbacks fires. If already connected, the block runs at
        // once.
        if (!connected) {
            suspendCancellableCoroutine<Unit> { continuation ->
                billingClient.value.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // Only OK counts as connected. Any other setup result leaves the flag
                        // false, and the failure below follows.
                        connected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                        // The isActive check stops a second resume: a disconnect can follow setup,
                        // or arrive after cancellation.
                        if (continuation.isActive) {
                            continuation.resume(Unit)
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        connected = false
                        if (continuation.isActive) {
                            continuation.resume(Unit)
                        }
                    }
                })
            }
        }

        // Reached both after a failed setup and after a disconnect reported during setup.
        if (!connected) {
            return Result.failure(IllegalStateException("Unable to connect to inapp client"))
        }

        // The block supplies its own Result, which is returned as it is.
        return block()
    }

    /**
     * Reloads both purchase lists, publishes them and returns all of them.
     */
    suspend fun refreshPurchases(): List<Purchase> {
        // The returned list has subscriptions first and in-app purchases after, in the order they
        // are queried below.
        val allPurchases = ArrayList<Purchase>()
        val acknowledged = queryAndAcknowledgePurchases()
        allPurchases.addAll(acknowledged)
        // This is published before the in-app query starts, so observers can see the new
        // subscription list while the in-app list is still old.
        acknowledgedPurchases.emit(acknowledged)
        val queried = queryPurchases()
        allPurchases.addAll(queried)
        // Replaces the in-app list outright, dropping any entries that came only from store
        // updates.
        purchases.emit(queried)
        return allPurchases
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

}
