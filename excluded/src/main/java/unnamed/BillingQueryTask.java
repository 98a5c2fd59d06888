/*
 * Performs one billing service request synchronously inside call(), and type picks which one. Type
 * 0 pages through owned purchases, 1 pages through purchase history, 2 sends a single raw query
 * and returns its reply Bundle, 3 fetches product details in batches of 20, 4 consumes a purchase,
 * and any other value acknowledges one. Each branch fills a Parcel from the BillingServiceProxy
 * held by client, sends it with a fixed transaction code, reads the reply Bundle and recycles the
 * reply. The capability flags on client choose the request version and extras. Every branch except
 * type 2 reports through listener and returns null.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The meaning of payload and listener depends on the branch, so both are untyped. For example, in
 * type 2 listener carries the sku String rather than a callback.
 */
public final class BillingQueryTask implements Callable {

    /**
     * Values 0 to 4 select a specific request in call(). Any other value falls to the acknowledge
     * branch.
     */
    public final int type;
    public final BillingClientImpl client;
    /**
     * This is the item type String for types 0 to 2, a BillingClientImplClient for type 3, and a
     * PurchaseTokenParams for type 4 and the default branch.
     */
    public final Object payload;
    /**
     * This is a BillingCallbacks for types 0, 1, 3 and the default branch, a ConsumeListener for
     * type 4, and the sku String for type 2.
     */
    public final Object listener;

    /**
     * Only stores the arguments. Casts happen in call(), so a payload or listener of the wrong
     * type fails there with a ClassCastException.
     */
    public BillingQueryTask(BillingClientImpl client, Object payload, Object listener, int type)
    {
        this.type = type;
        this.client = client;
        this.payload = payload;
        this.listener = listener;
    }

    @Override
    public final Object call() throws RemoteException {
        // Types 3 and 4 use this for the debug text. It stays empty unless a branch sets it; for
        // example, the pre-API-9 consume path never assigns it.
        String debugMessage = "";
        switch (type) {
            case 0:
                {
                    BillingClientImpl billingClient = client;
                    String itemType = (String) payload;
                    BillingLogger.logVerbose("BillingClient", "Querying owned items, item type: ".concat(String.valueOf(itemType)));
                    // Purchases from every page accumulate here. They reach the listener only if
                    // paging finishes without error.
                    ArrayList purchases = new ArrayList<>();
                    boolean supportsApi9 = billingClient.supportsApi9;
                    boolean supportsApi19 = billingClient.supportsApi19;
                    boolean queryOptionEnabled = billingClient.queryOptionEnabled;
                    boolean pendingSubscriptionsEnabled = billingClient.pendingSubscriptionsEnabled;
                    // These extras are computed once and then written into every page request.
                    Bundle extraParams = BillingLogger.buildExtraParams(billingClient.libraryVersion, supportsApi9, supportsApi19, queryOptionEnabled, pendingSubscriptionsEnabled);
                    // A null token requests the first page. Each later request sends the token
                    // taken from the previous reply.
                    String continuationToken = null;
                    ResultHolder queryResult;
                    // This loop makes one request per page and sets queryResult on every exit. The
                    // label lets a parse failure inside the inner for loop leave both loops at
                    // once.
                    queryLoop: while (true) {
                        Bundle response;
                        try {
                            if (billingClient.supportsApi9) {
                                BillingService service = billingClient.service;
                                // The request version is 19 when the client supports it, otherwise
                                // 9. Both versions use transaction 11 with the extras bundle.
                                int apiVersion = billingClient.supportsApi19 ? 19 : 9;
                                String packageName = billingClient.context.getPackageName();
                                BillingServiceProxy proxy = (BillingServiceProxy) service;
                                Parcel parcel = proxy.obtainData();
                                parcel.writeInt(apiVersion);
                                parcel.writeString(packageName);
                                parcel.writeString(itemType);
                                parcel.writeString(continuationToken);
                                int marker = ParcelCodec.marker;
                                // Writes 1 as the non-null flag that precedes a typed Parcelable
                                // in the AIDL parcel layout, followed by the bundle itself.
                                parcel.writeInt(1);
                                extraParams.writeToParcel(parcel, 0);
                                Parcel reply = proxy.transact(11, parcel);
                                response = (Bundle) ParcelCodec.readTypedObject(reply, Bundle.CREATOR);
                                // The reply is recycled only after the Bundle has been read out of
                                // it.
                                reply.recycle();
                            } else {
                                BillingService service = billingClient.service;
                                String packageName = billingClient.context.getPackageName();
                                BillingServiceProxy proxy = (BillingServiceProxy) service;
                                Parcel parcel = proxy.obtainData();
                                // Without API 9 support, the request is version 3 on transaction
                                // 4, with no extras bundle.
                                parcel.writeInt(3);
                                parcel.writeString(packageName);
                                parcel.writeString(itemType);
                                parcel.writeString(continuationToken);
                                Parcel reply = proxy.transact(4, parcel);
                                response = (Bundle) ParcelCodec.readTypedObject(reply, Bundle.CREATOR);
                                reply.recycle();
                            }
                        } catch (Exception exception) {
                            int logLevel = BillingLogger.logLevel;
                            // Any exception, including a failed cast of service, ends paging with
                            // serviceError. Because the value is null, purchases from earlier
                            // pages are discarded.
                            queryResult = new ResultHolder(BillingResults.serviceError, null, 6);
                            break;
                        }
                        BillingResult checkResult = ResultUtils.resultFromBundle("getPurchase()", response);
                        // This is an identity comparison, so only the shared ok instance counts as
                        // success.
                        if (checkResult != BillingResults.ok) {
                            queryResult = new ResultHolder(checkResult, null, 6);
                            break;
                        }
                        ArrayList<String> skus = response.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                        ArrayList<String> purchaseDataList = response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        ArrayList<String> signatures = response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                        // The item, data and signature lists are index-aligned, so entry i of each
                        // describes the same purchase.
                        for (int i = 0; i < purchaseDataList.size(); i++) {
                            String purchaseData = purchaseDataList.get(i);
                            String signature = signatures.get(i);
                            BillingLogger.logVerbose("BillingClient", "Sku is owned: ".concat(String.valueOf(skus.get(i))));
                            Purchase purchase;
                            try {
                                purchase = new Purchase(purchaseData, signature);
                            } catch (JSONException jsonexception) {
                                int logLevel = BillingLogger.logLevel;
                                // A single malformed purchase JSON aborts the whole query, and all
                                // purchases collected so far are dropped.
                                queryResult = new ResultHolder(BillingResults.parseError, null, 6);
                                break queryLoop;
                            }
                            TextUtils.isEmpty(purchase.c());
                            purchases.add(purchase);
                        }
                        // A missing or empty token ends paging. Example: if page one returns token
                        // "t", the next request sends "t", and a reply without a token finishes
                        // with ok.
                        continuationToken = response.getString("INAPP_CONTINUATION_TOKEN");
                        BillingLogger.logVerbose("BillingClient", "Continuation token: ".concat(String.valueOf(continuationToken)));
                        if (TextUtils.isEmpty(continuationToken)) {
                            queryResult = new ResultHolder(BillingResults.ok, purchases, 6);
                            break;
                        }
                    }
                    // Every failure path leaves value null. In that case the listener receives
                    // EMPTY instead of null, together with the error result.
                    List purchaseList = (List) queryResult.value;
                    if (purchaseList != null) {
                        ((BillingCallbacks) listener).onPurchasesResult((BillingResult) queryResult.result, purchaseList);
                    } else {
                        BillingCallbacks callbacks = (BillingCallbacks) listener;
                        BillingResult billingResult = (BillingResult) queryResult.result;
                        ReadOnlyIterator emptyIterator = IteratorConstants.EMPTY_ITERATOR;
                        callbacks.onPurchasesResult(billingResult, EmptyLists.EMPTY);
                    }
                    return null;
                }
            case 1:
                {
                    BillingClientImpl billingClient = client;
                    String itemType = (String) payload;
                    BillingLogger.logVerbose("BillingClient", "Querying purchase history, item type: ".concat(String.valueOf(itemType)));
                    // History records from every page accumulate here.
                    ArrayList records = new ArrayList<>();
                    boolean supportsApi9 = billingClient.supportsApi9;
                    boolean supportsApi19 = billingClient.supportsApi19;
                    boolean queryOptionEnabled = billingClient.queryOptionEnabled;
                    boolean pendingSubscriptionsEnabled = billingClient.pendingSubscriptionsEnabled;
                    Bundle extraParams = BillingLogger.buildExtraParams(billingClient.libraryVersion, supportsApi9, supportsApi19, queryOptionEnabled, pendingSubscriptionsEnabled);
                    String continuationToken = null;
                    ResultTuple historyResult;
                    while (true) {
                        // This is checked before each request. When it is false, the loop ends
                        // with historyNotSupported before any transaction is sent.
                        if (!billingClient.supportsPurchaseHistory) {
                            int logLevel = BillingLogger.logLevel;
                            historyResult = new ResultTuple(BillingResults.historyNotSupported, null, 6);
                            break;
                        }
                        Bundle response;
                        try {
                            BillingService service = billingClient.service;
                            String packageName = billingClient.context.getPackageName();
                            BillingServiceProxy proxy = (BillingServiceProxy) service;
                            Parcel parcel = proxy.obtainData();
                            // The history request is version 6 on transaction 9. It carries the
                            // continuation token and the same extras on every page.
                            parcel.writeInt(6);
                            parcel.writeString(packageName);
                            parcel.writeString(itemType);
                            parcel.writeString(continuationToken);
                            int marker = ParcelCodec.marker;
                            parcel.writeInt(1);
                            extraParams.writeToParcel(parcel, 0);
                            Parcel reply = proxy.transact(9, parcel);
                            response = (Bundle) ParcelCodec.readTypedObject(reply, Bundle.CREATOR);
                            reply.recycle();
                        } catch (RemoteException remoteexception) {
                            int logLevel = BillingLogger.logLevel;
                            historyResult = new ResultTuple(BillingResults.serviceError, null, 6);
                            break;
                        }
                        BillingResult checkResult = ResultUtils.resultFromBundle("getPurchaseHistory()", response);
                        if (checkResult != BillingResults.ok) {
                            historyResult = new ResultTuple(checkResult, null, 6);
                            break;
                        }
                        ArrayList<String> skus = response.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                        ArrayList<String> purchaseDataList = response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        ArrayList<String> signatures = response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                        for (int i = 0; i < purchaseDataList.size(); i++) {
                            String purchaseData = purchaseDataList.get(i);
                            String signature = signatures.get(i);
                            BillingLogger.logVerbose("BillingClient",
                                    "Purchase record found for sku : "
                                    .concat(String.valueOf(skus.get(i))));
                            PurchaseHistoryRecord purchasehistoryrecord;
                            try {
                                purchasehistoryrecord = new PurchaseHistoryRecord(purchaseData, signature);
                            } catch (JSONException jsonexception) {
                                int logLevel = BillingLogger.logLevel;
                                // A malformed record reports at once and returns. Unlike type 0,
                                // the listener receives a null list here, not an empty one.
                                historyResult = new ResultTuple(BillingResults.parseError, null, 6);
                                ((BillingCallbacks) listener).onPurchaseHistoryResult((BillingResult) historyResult.result, (List) historyResult.value);
                                return null;
                            }
                            JSONObject recordJson = purchasehistoryrecord.c;
                            TextUtils.isEmpty(recordJson.optString("token", recordJson.optString("purchaseToken")));
                            records.add(purchasehistoryrecord);
                        }
                        continuationToken = response.getString("INAPP_CONTINUATION_TOKEN");
                        BillingLogger.logVerbose("BillingClient", "Continuation token: ".concat(String.valueOf(continuationToken)));
                        if (TextUtils.isEmpty(continuationToken)) {
                            historyResult = new ResultTuple(BillingResults.ok, records, 6);
                            break;
                        }
                    }
                    ((BillingCallbacks) listener).onPurchaseHistoryResult((BillingResult) historyResult.result, (List) historyResult.value);
                    return null;
                }
            case 2:
                {
                    BillingClientImpl billingClient = client;
                    String itemType = (String) payload;
                    // In this branch listener carries the sku String, not a callback.
                    String sku = (String) listener;
                    BillingService service = billingClient.service;
                    String packageName = billingClient.context.getPackageName();
                    BillingServiceProxy proxy = (BillingServiceProxy) service;
                    Parcel parcel = proxy.obtainData();
                    // Request layout: version 3, package name, item type, sku, then a null final
                    // string, sent on transaction 3.
                    parcel.writeInt(3);
                    parcel.writeString(packageName);
                    parcel.writeString(itemType);
                    parcel.writeString(sku);
                    parcel.writeString(null);
                    Parcel reply = proxy.transact(3, parcel);
                    Bundle response = (Bundle) ParcelCodec.readTypedObject(reply, Bundle.CREATOR);
                    reply.recycle();
                    // The decoded Bundle is the return value of call(). A RemoteException from
                    // transact is not caught and propagates to the caller.
                    return response;
                }
            case 3:
                {
                    BillingClientImpl billingClient = client;
                    BillingClientImplClient params = (BillingClientImplClient) payload;
                    BillingCallbacks callbacks = (BillingCallbacks) listener;
                    // Details accumulate across batches and are passed to the callback even on
                    // failure, so the caller can get earlier batches together with a non-zero
                    // code.
                    ArrayList productDetailsList = new ArrayList<>();
                    String productType = params.getProductType();
                    List products = params.products;
                    int productCount = products.size();
                    // This is the index of the first product in the current batch. The loop
                    // advances it by 20 after each successful batch.
                    int start = 0;
                    int responseCode;
                    // Product details are requested in batches of 20 products.
                    while (true) {
                        // The loop ends with code 0 only after every batch succeeds. An empty
                        // product list gives 0 at once with an empty result.
                        if (start >= productCount) {
                            responseCode = 0;
                            break;
                        }
                        int end = start + 20;
                        // Example with 45 products: the batches cover 0 to 20, 20 to 40 and 40 to
                        // 45. After the last batch start becomes 60, which is at least 45, so the
                        // loop ends with 0.
                        int batchEnd = end > productCount ? productCount : end;
                        ArrayList batch = new ArrayList<>(products.subList(start, batchEnd));
                        ArrayList<String> productIds = new ArrayList<>();
                        int batchSize = batch.size();
                        for (int i = 0; i < batchSize; i++) {
                            productIds.add(((ProductEntry) batch.get(i)).productId);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("ITEM_ID_LIST", productIds);
                        bundle.putString("playBillingLibraryVersion", billingClient.libraryVersion);
                        // Leaving this block by a labelled break, after a transaction exception or
                        // a decode failure, falls through to code 6 with the debug message set at
                        // the break.
                        batchQuery: {
                            Bundle response;
                            try {
                                BillingService service = billingClient.service;
                                String packageName = billingClient.context.getPackageName();
                                boolean flag;
                                // The pending-subscriptions extra is added only when both
                                // supportsApi19 and pendingSubscriptionsEnabled are set.
                                if (billingClient.supportsApi19 && billingClient.pendingSubscriptionsEnabled) {
                                    flag = true;
                                } else {
                                    flag = false;
                                }
                                String libraryVersion = billingClient.libraryVersion;
                                Bundle extraParams = new Bundle();
                                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                extraParams.putBoolean("enablePendingPurchases", true);
                                extraParams.putString("SKU_DETAILS_RESPONSE_FORMAT", "PRODUCT_DETAILS");
                                if (flag) {
                                    extraParams.putBoolean("enablePendingPurchaseForSubscriptions", true);
                                }
                                ArrayList<String> offerTokens = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                int paramCount = batch.size();
                                boolean hasOfferToken = false;
                                for (int i = 0; i < paramCount; i++) {
                                    ProductEntry product = (ProductEntry) batch.get(i);
                                    offerTokens.add(null);
                                    hasOfferToken |= !TextUtils.isEmpty(null);
                                    // A "first_party" product throws here. The catch below turns
                                    // it into "An internal error occurred." and code 6 for the
                                    // whole query.
                                    if (product.productType.equals("first_party")) {
                                        throw new NullPointerException("Serialized DocId is required for constructing ExtraParams to query ProductDetails for all first party products.");
                                    }
                                }
                                if (hasOfferToken) {
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                }
                                if (!serializedDocIds.isEmpty()) {
                                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                BillingServiceProxy proxy = (BillingServiceProxy) service;
                                Parcel parcel = proxy.obtainData();
                                // Request layout: version 17, package, product type, then the item
                                // bundle and the extras bundle, each preceded by the non-null flag
                                // 1, sent on transaction 901.
                                parcel.writeInt(17);
                                parcel.writeString(packageName);
                                parcel.writeString(productType);
                                int marker = ParcelCodec.marker;
                                parcel.writeInt(1);
                                bundle.writeToParcel(parcel, 0);
                                parcel.writeInt(1);
                                extraParams.writeToParcel(parcel, 0);
                                Parcel reply = proxy.transact(901, parcel);
                                response = (Bundle) ParcelCodec.readTypedObject(reply, Bundle.CREATOR);
                                reply.recycle();
                            } catch (Exception exception) {
                                int logLevel = BillingLogger.logLevel;
                                debugMessage = "An internal error occurred.";
                                break batchQuery;
                            }
                            // A null reply ends the query with code 4.
                            if (response == null) {
                                int logLevel = BillingLogger.logLevel;
                                debugMessage = "Item is unavailable for purchase.";
                                responseCode = 4;
                                break;
                            }
                            // If DETAILS_LIST is present and non-null, every entry is decoded and
                            // the loop moves to the next batch. If the key is present but its
                            // value is null, the query ends with code 4.
                            if (response.containsKey("DETAILS_LIST")) {
                                ArrayList<String> detailsList = response.getStringArrayList("DETAILS_LIST");
                                if (detailsList != null) {
                                    for (int i = 0; i < detailsList.size(); i++) {
                                        String detailsJson = detailsList.get(i);
                                        Settings2 productDetails;
                                        try {
                                            productDetails = new Settings2(detailsJson);
                                        } catch (JSONException jsonexception) {
                                            int logLevel = BillingLogger.logLevel;
                                            debugMessage = "Error trying to decode SkuDetails.";
                                            break batchQuery;
                                        }
                                        BillingLogger.logVerbose("BillingClient", "Got product details: ".concat(productDetails.toString()));
                                        productDetailsList.add(productDetails);
                                    }
                                    debugMessage = "";
                                    // Moves start to the next batch, and continue restarts the
                                    // outer while loop.
                                    start = end;
                                    continue;
                                }
                                int logLevel = BillingLogger.logLevel;
                                debugMessage = "Item is unavailable for purchase.";
                                responseCode = 4;
                                break;
                            }
                            // Without DETAILS_LIST, the code and message come from the reply. A
                            // non-zero code ends the query with that code, while zero falls out of
                            // the block to code 6 and keeps the reply's message.
                            responseCode = BillingLogger.getResponseCode(response, "BillingClient");
                            debugMessage = BillingLogger.getDebugMessage(response, "BillingClient");
                            if (responseCode != 0) {
                                break;
                            }
                        }
                        responseCode = 6;
                        break;
                    }
                    // Exactly one callback is made, whichever way the loop ended.
                    BillingResult billingResult = new BillingResult();
                    billingResult.responseCode = responseCode;
                    billingResult.debugMessage = debugMessage;
                    callbacks.onProductDetailsResult(billingResult, productDetailsList);
                    return null;
                }
            case 4:
                {
                    BillingClientImpl billingClient = client;
                    PurchaseTokenParams params = (PurchaseTokenParams) payload;
                    ConsumeListener consumeListener = (ConsumeListener) listener;
                    String purchaseToken = params.getPurchaseToken();
                    try {
                        BillingLogger.logVerbose("BillingClient", "Consuming purchase with token: " + purchaseToken);
                        int responseCode;
                        // With API 9 support the request is version 9 on transaction 12, with an
                        // extras bundle. The code is read straight from RESPONSE_CODE in the reply
                        // bundle.
                        if (billingClient.supportsApi9) {
                            BillingService service = billingClient.service;
                            String packageName = billingClient.context.getPackageName();
                            boolean supportsApi9 = billingClient.supportsApi9;
                            String libraryVersion = billingClient.libraryVersion;
                            Bundle extraParams = new Bundle();
                            if (supportsApi9) {
                                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                            }
                            BillingServiceProxy proxy = (BillingServiceProxy) service;
                            Parcel parcel = proxy.obtainData();
                            parcel.writeInt(9);
                            parcel.writeString(packageName);
                            parcel.writeString(purchaseToken);
                            int marker = ParcelCodec.marker;
                            parcel.writeInt(1);
                            extraParams.writeToParcel(parcel, 0);
                            Parcel reply = proxy.transact(12, parcel);
                            Bundle response = (Bundle) ParcelCodec.readTypedObject(reply, Bundle.CREATOR);
                            reply.recycle();
                            // A null reply bundle throws here. The catch below reports that as
                            // serviceError.
                            responseCode = response.getInt("RESPONSE_CODE");
                            debugMessage = BillingLogger.getDebugMessage(response, "BillingClient");
                        } else {
                            BillingService service = billingClient.service;
                            String packageName = billingClient.context.getPackageName();
                            BillingServiceProxy proxy = (BillingServiceProxy) service;
                            Parcel parcel = proxy.obtainData();
                            // Legacy path: version 3 on transaction 5. The response code is read
                            // as a raw int from the reply with no bundle, so debugMessage stays
                            // empty.
                            parcel.writeInt(3);
                            parcel.writeString(packageName);
                            parcel.writeString(purchaseToken);
                            Parcel reply = proxy.transact(5, parcel);
                            responseCode = reply.readInt();
                            reply.recycle();
                        }
                        BillingResult billingResult = new BillingResult();
                        billingResult.responseCode = responseCode;
                        billingResult.debugMessage = debugMessage;
                        // Both outcomes reach the listener in the same way, with the same token.
                        // Only a zero code adds the success log line.
                        if (responseCode == 0) {
                            BillingLogger.logVerbose("BillingClient", "Successfully consumed purchase.");
                            consumeListener.onConsumeResponse(billingResult, purchaseToken);
                        } else {
                            consumeListener.onConsumeResponse(billingResult, purchaseToken);
                        }
                    } catch (Exception exception) {
                        int logLevel = BillingLogger.logLevel;
                        // Any exception, including one from the legacy read, is reported as
                        // serviceError with the original token.
                        consumeListener.onConsumeResponse(BillingResults.serviceError, purchaseToken);
                    }
                    return null;
                }
            default:
                {
                    // Acknowledge branch, reached for any type outside 0 to 4.
                    BillingClientImpl billingClient = client;
                    PurchaseTokenParams params = (PurchaseTokenParams) payload;
                    BillingCallbacks callbacks = (BillingCallbacks) listener;
                    Bundle response;
                    try {
                        BillingService service = billingClient.service;
                        String packageName = billingClient.context.getPackageName();
                        String purchaseToken = params.getPurchaseToken();
                        String libraryVersion = billingClient.libraryVersion;
                        Bundle extraParams = new Bundle();
                        extraParams.putString("playBillingLibraryVersion", libraryVersion);
                        BillingServiceProxy proxy = (BillingServiceProxy) service;
                        Parcel parcel = proxy.obtainData();
                        // Request layout: version 9, package, purchase token, then the extras
                        // bundle holding the library version, sent on transaction 902.
                        parcel.writeInt(9);
                        parcel.writeString(packageName);
                        parcel.writeString(purchaseToken);
                        int marker = ParcelCodec.marker;
                        parcel.writeInt(1);
                        extraParams.writeToParcel(parcel, 0);
                        Parcel reply = proxy.transact(902, parcel);
                        response = (Bundle) ParcelCodec.readTypedObject(reply, Bundle.CREATOR);
                        reply.recycle();
                    } catch (Exception exception) {
                        int logLevel = BillingLogger.logLevel;
                        // On any exception the callback receives serviceError and the method
                        // returns without reading a reply.
                        callbacks.onAcknowledgeResult(BillingResults.serviceError);
                        return null;
                    }
                    // On a normal reply, the code and message are taken from the reply bundle
                    // through the BillingLogger helpers.
                    int responseCode = BillingLogger.getResponseCode(response, "BillingClient");
                    String message = BillingLogger.getDebugMessage(response, "BillingClient");
                    BillingResult billingResult = new BillingResult();
                    billingResult.responseCode = responseCode;
                    billingResult.debugMessage = message;
                    callbacks.onAcknowledgeResult(billingResult);
                    return null;
                }
        }
    }
}
