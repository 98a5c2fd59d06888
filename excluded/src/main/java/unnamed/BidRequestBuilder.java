/*
 * Gathers several unrelated roles in one type: its seven untyped fields are cast to different
 * types depending on which constructor or setter filled them, so only methods matching that layout
 * may be called. As a bid request builder it assembles app, device, geo, regs, user, impression
 * and ext JSON from device, consent and SDK-wide data. As a response listener it turns server JSON
 * into Bid lists and hands them, or an AdError, to an ad callback reached through a chain of
 * instances. Other methods check required fields before building token and app-info values, and
 * lazily create shared helpers under double-checked locking. Still others gate dependency lookups
 * against declared key sets, prepare a tooltip window or share intent, restore a download queue,
 * and record a request statistic in SQLite.
 */
package unnamed;
import com.google.firebase.inject.Provider;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.components.DependencyException;
import com.telsanex.kiosque.tvgrandeschaines.R;
import com.pubmatic.sdk.common.log.POBLog;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four interfaces at once; each interface method casts the same fields to its own
 * expected types, so only the interfaces matching how an instance was constructed can be used on
 * it.
 */
public final class BidRequestBuilder implements ComponentBuilder, ComponentRegistry3, ResponseListener, BidListener {
    /**
     * Holds, depending on role, a ValueHolder, VideoState, DeviceInfo2, token creation epoch Long,
     * String, int pair, the lazily created FileNamer or an AppContext2.
     */
    public Object config;
    /**
     * Holds, depending on role, a ValueHolder, TrackingData, AppDetails, int pair, AppInfoSource,
     * ActivityHost, an optional String, or the ComponentRegistry3 that every dependency lookup
     * delegates to.
     */
    public Object bundleId;
    /**
     * Holds, depending on role, the Boolean read by buildExtJson, an Uptime, the tooltip window
     * LayoutParams, a map, the lazily created LazyCache, a RendererSource, or the declared key set
     * for Set lookups.
     */
    public Object downloadQueue;
    /**
     * Holds, depending on role, the CompositeHelper used to reach ad callbacks, a GeoSignal or
     * LocationSource, the expiry Long, a Rect, the lazily created TaskQueue, a String or a
     * ScopeProvider.
     */
    public Object appVersion;
    /**
     * Holds, depending on role, an Android Context, AdIdentity, AdContext, AppGraph, the lazily
     * created MultiRoleAdapter, an id String, or the declared key set for direct lookups and get.
     */
    public Object context;
    /**
     * Holds, depending on role, the CallbackAdapter whose target receives parsed bids, the share
     * Intent, ColumnMappers, RegistrationStatus, a version String, the inflated View, a WebView, a
     * ViewProvider, or the key set for Provider lookups.
     */
    public Object identifier;
    /**
     * Holds, depending on role, the BidsBuilder or RequestInfo used for bids, a String, the
     * tooltip TextView, a list, the lazily created CallbackAdapter, a ViewFactory, or the key set
     * for Deferred lookups.
     */
    public Object networkQueue;


    /**
     * Only mode 6 fills anything, putting a fresh ValueHolder in config and another in bundleId;
     * any other mode leaves all seven fields null.
     */
    public BidRequestBuilder(int mode) {
        if (mode != 6) {
            return;
        }
        this.config = new ValueHolder();
        this.bundleId = new ValueHolder();
    }

    /**
     * All fields start null, so buildTokenResult and buildAppInfo throw until their required
     * fields have been assigned.
     */
    public BidRequestBuilder() {
    }


    /**
     * Reports a failure through the AdConfig in the payload of the CompositeHelper held in
     * appVersion; when appVersion is null nothing is reported. onSuccess also calls this on other
     * instances to route parse errors to them.
     */
    public final void notifyListener(AdError error) {
        CompositeHelper compositeHelper = (CompositeHelper)this.appVersion;
        if (compositeHelper != null) {
            AdConfig context = (AdConfig)compositeHelper.payload;
            AdField state = context.pendingRequest;
            if (state != null) {
                // The error is stored on the pending request before the callback runs, so the
                // request already carries it when onBidFailed is invoked.
                state.error = error;
            }

            AdCallback2 callback = context.callback;
            if (callback != null) {
                callback.onBidFailed(context, error);
            }
        }

    }

    @Override
    public final void onFailure(AdError error) {
        CursorColumnReader.requireNull(this.bundleId);
        // The payload is cast to String for the log line; a payload of another type throws
        // ClassCastException here, before the listener is notified.
        String message = (String)error.payload;
        POBLog.debug("POBCommunicator", "Failed to receive an Ad response from server - %s", message);
        this.notifyListener(error);
    }

    /**
     * Parsing walks a chain of instances: identifier holds a CallbackAdapter whose target is
     * another BidRequestBuilder, whose networkQueue holds a BidsBuilder, whose tail is the
     * BidRequestBuilder that finally delivers the parsed response or an error.
     */
    @Override
    public final void onSuccess(Object response) {
        // A null response is allowed and leads to the invalid-input branch at the end; a non-null
        // value that is not a JSONObject throws ClassCastException.
        JSONObject json = (JSONObject)response;
        if (json != null) {
            POBLog.debug("POBCommunicator", "Successfully received Ad response from server - %s", json.toString());
        }

        CallbackAdapter parser = (CallbackAdapter)this.identifier;
        POBLog.debug("PMResponseParser", "response :%s", json);
        BidListener listener;
        if (json != null) {
            BidResponseBuilder parsed = new BidResponseBuilder(0);
            parsed.responseJson = json;
            listener = (BidListener)parser.target;
            if (listener != null) {
                BidResponseBuilder built = parsed.build();
                BidRequestBuilder requestBuilder = (BidRequestBuilder)listener;
                BidResponseBuilder copy = new BidResponseBuilder(built);
                BidsBuilder bidsBuilder = (BidsBuilder)requestBuilder.networkQueue;
                BidResponseBuilder source = copy.build();
                // Without an owner in tail there is nowhere to deliver bids, so the whole response
                // is skipped after logging.
                if ((BidRequestBuilder)bidsBuilder.tail == null) {
                    POBLog.error("POBBidsBuilder", "Listener is null, execution of Wrapper ad builder gets break.");
                } else {
                    BidResponseBuilder result = new BidResponseBuilder(source);
                    JSONObject responseJson = source.responseJson;
                    // A null responseJson skips all parsing and sends AdError 1007 to the tail
                    // owner instead of a bid response.
                    if (responseJson != null) {
                        try {
                            // ext and loginfo are read with getJSONObject, so a missing one
                            // throws; the catch only logs and bid parsing below still runs. For
                            // example, ext with sendallbids but no loginfo sets sendAllBids and
                            // leaves logger unset.
                            JSONObject ext = responseJson.getJSONObject("ext");
                            // Any nonzero sendallbids counts as true, so 2 works like 1; a missing
                            // key reads as 0, giving false.
                            result.sendAllBids = ext.optInt("sendallbids") != 0;
                            JSONObject logInfo = ext.getJSONObject("loginfo");
                            result.logger = logInfo.getString("logger");
                            // The tracker value is discarded, but a missing tracker still throws
                            // the same JSONException as a missing logger.
                            logInfo.getString("tracker");
                        } catch (JSONException exception) {
                            POBLog.error("POBBidsBuilder", "Unable to fetch logger and tracker details");
                        }

                        // Each parsed Bid is appended to this list, taken from source.
                        List bids = source.bids;
                        JSONArray seatBids = responseJson.optJSONArray("seatbid");
                        if (seatBids != null && seatBids.length() > 0) {
                            for (int i = 0; i < seatBids.length(); i++) {
                                JSONObject seatBid = seatBids.optJSONObject(i);
                                if (seatBid != null) {
                                    JSONArray bidArray = seatBid.optJSONArray("bid");
                                    String seat = seatBid.optString("seat");
                                    // A seat bid with no seat name, or an empty one, takes the
                                    // BidsBuilder typeUrl as its seat.
                                    if (seat.isEmpty()) {
                                        seat = (String)bidsBuilder.typeUrl;
                                    }

                                    if (bidArray != null) {
                                        for (int j = 0; j < bidArray.length(); j++) {
                                            // Every bid object yields one Bid unless its id is
                                            // empty; keys absent from the JSON read as empty
                                            // strings, 0 or 0.0.
                                            JSONObject bidJson = bidArray.optJSONObject(j);
                                            System.currentTimeMillis();
                                            String impressionId = bidJson.optString("impid");
                                            String bidId = bidJson.optString("id");
                                            String markup = bidJson.optString("adm");
                                            String creativeId = bidJson.optString("crid");
                                            double price = bidJson.optDouble("price", 0.0D);
                                            String dealId = bidJson.optString("dealid");
                                            // An empty dealid is stored as null, so Bid.dealId is
                                            // either a real value or null, never an empty string.
                                            if (ArraysUtil.isEmpty(dealId)) {
                                                dealId = null;
                                            }

                                            bidJson.optString("nurl");
                                            int width = bidJson.optInt("w");
                                            int height = bidJson.optInt("h");
                                            bidJson.optString("lurl");
                                            JSONObject bidExt = bidJson.optJSONObject("ext");
                                            List summary;
                                            double netEcpm;
                                            boolean isVideo;
                                            int hasEcpm;
                                            List rewards;
                                            Map targeting;
                                            boolean isWinner;
                                            int refreshInterval;
                                            String creativeType;
                                            // Both branches assign every ext-derived local; a bid
                                            // without ext gets the defaults listed in the else
                                            // branch.
                                            if (bidExt != null) {
                                                netEcpm = bidExt.optDouble("netecpm", 0.0D);
                                                // hasEcpm is 1 only for a positive netecpm; a
                                                // missing, zero or negative value gives 0.
                                                hasEcpm = netEcpm > 0.0D ? 1 : 0;
                                                // Only a winner value of exactly 1 marks the bid as
                                                // the winner.
                                                if (bidExt.optInt("winner") == 1) {
                                                    isWinner = true;
                                                } else {
                                                    isWinner = false;
                                                }

                                                creativeType = bidExt.optString("crtype");
                                                // The creative type picks the sub-object that
                                                // carries client config: "video" reads ext.video,
                                                // and anything else, including an empty crtype,
                                                // reads ext.banner.
                                                String configKey = "video";
                                                isVideo = "video".equals(creativeType);
                                                refreshInterval = bidExt.optInt("refreshInterval", 0);
                                                if (!isVideo) {
                                                    configKey = "banner";
                                                }

                                                JSONObject typeConfig = bidExt.optJSONObject(configKey);
                                                JSONObject clientConfig;
                                                if (typeConfig != null
                                                        && (clientConfig = typeConfig.optJSONObject("clientconfig")) != null) {
                                                    // A refreshinterval inside clientconfig overrides
                                                    // the top-level refreshInterval; when it is absent,
                                                    // the earlier value is kept as the default.
                                                    refreshInterval = clientConfig.optInt("refreshinterval", refreshInterval);
                                                    JSONObject reward;
                                                    JSONArray rewardArray;
                                                    // Rewards are parsed only for video creatives that
                                                    // have a non-empty rewards array; banner bids always
                                                    // end with null rewards.
                                                    if (isVideo && (reward = clientConfig.optJSONObject("reward")) != null
                                                            && (rewardArray = reward.optJSONArray("rewards")) != null
                                                            && rewardArray.length() > 0) {
                                                        rewards = new ArrayList(rewardArray.length());
                                                        for (int k = 0; k < rewardArray.length(); k++) {
                                                            JSONObject rewardJson = rewardArray.optJSONObject(k);
                                                            // Entries lacking type or value are skipped, a
                                                            // non-numeric value logs a warning and counts as 0,
                                                            // and only positive amounts are kept. For example,
                                                            // "10" adds a Reward of 10, while "abc" or "-3" adds
                                                            // nothing, so the list can end up empty.
                                                            if (rewardJson != null && rewardJson.has("type") && rewardJson.has("value")) {
                                                                String rewardType = rewardJson.optString("type", "");
                                                                String rewardValue = rewardJson.optString("value");
                                                                int amount;
                                                                try {
                                                                    amount = Integer.parseInt(rewardValue);
                                                                } catch (NumberFormatException exception) {
                                                                    POBLog.warn("POBBid", "Received invalid reward values");
                                                                    amount = 0;
                                                                }

                                                                if (amount > 0) {
                                                                    rewards.add(new Reward(rewardType, amount));
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        rewards = null;
                                                    }
                                                } else {
                                                    rewards = null;
                                                }

                                                // Normalizes the interval: zero or negative becomes
                                                // 0, values 1 through 5 are raised to 5, and larger
                                                // values are kept. For example, 3 becomes 5 and 30
                                                // stays 30.
                                                if (refreshInterval <= 0) {
                                                    refreshInterval = 0;
                                                } else if (refreshInterval <= 5) {
                                                    refreshInterval = 5;
                                                }

                                                JSONArray summaryArray = bidExt.optJSONArray("summary");
                                                // A summary entry that fails to parse is logged and
                                                // skipped, so the list can be shorter than the JSON
                                                // array.
                                                if (summaryArray != null && summaryArray.length() > 0) {
                                                    summary = new ArrayList(summaryArray.length());

                                                    for (int k = 0; k < summaryArray.length(); k++) {
                                                        try {
                                                            summary.add(SummaryParser.parse(summaryArray.getJSONObject(k)));
                                                        } catch (JSONException exception) {
                                                            POBLog.error("POBBid", "Exception on parsing summary object : " + exception.getMessage());
                                                        }
                                                    }
                                                } else {
                                                    summary = null;
                                                }

                                                JSONObject prebid = bidExt.optJSONObject("prebid");
                                                if (prebid != null) {
                                                    JSONObject targetingJson = prebid.optJSONObject("targeting");
                                                    if (targetingJson != null) {
                                                        // The null assignment keeps targeting definitely
                                                        // assigned; once the map exists, a JSONException
                                                        // partway through keeps the entries already read
                                                        // rather than resetting the map to null.
                                                        targeting = null;
                                                        try {
                                                            targeting = new HashMap(4);
                                                            Iterator<String> keys = targetingJson.keys();
                                                            while (keys.hasNext()) {
                                                                String key = keys.next();
                                                                targeting.put(key, targetingJson.getString(key));
                                                            }
                                                        } catch (JSONException exception) {
                                                            POBLog.error("POBBid", "Exception on parsing prebid object : " + exception.getMessage());
                                                        }
                                                    } else {
                                                        targeting = null;
                                                    }
                                                } else {
                                                    targeting = null;
                                                }
                                            } else {
                                                netEcpm = 0.0D;
                                                hasEcpm = 0;
                                                refreshInterval = 0;
                                                isVideo = false;
                                                summary = null;
                                                creativeType = null;
                                                rewards = null;
                                                isWinner = false;
                                                targeting = null;
                                            }

                                            // A bid with an empty id is dropped with a warning;
                                            // every other bid becomes a Bid in the list.
                                            if (!ArraysUtil.isEmpty(bidId)) {
                                                String originalCreativeType;
                                                // originalCreativeType keeps the response value,
                                                // while creativeType may be replaced by the
                                                // BidsBuilder head default when the response gave
                                                // none.
                                                if (ArraysUtil.isEmpty(creativeType)) {
                                                    originalCreativeType = creativeType;
                                                    creativeType = (String)bidsBuilder.head;
                                                } else {
                                                    originalCreativeType = creativeType;
                                                }

                                                String fallback;
                                                // The argument is the null literal, so which branch
                                                // runs depends only on how ArraysUtil.isEmpty treats
                                                // null, not on anything in the bid.
                                                if (ArraysUtil.isEmpty(null)) {
                                                    fallback = (String)bidsBuilder.index;
                                                } else {
                                                    fallback = null;
                                                }

                                                // A zero or missing w or h is replaced by the
                                                // BidsBuilder size or maxSize default. For example,
                                                // w=0 and h=250 give size by 250.
                                                int finalWidth = width == 0 ? bidsBuilder.size : width;
                                                int finalHeight;
                                                if (height == 0) {
                                                    finalHeight = bidsBuilder.maxSize;
                                                } else {
                                                    finalHeight = height;
                                                }

                                                // Several fields are assigned twice. The first pass
                                                // stores raw response values; the later assignments
                                                // replace creativeType, fallback, width and height
                                                // with the resolved defaults, so the stored Bid
                                                // carries the resolved values.
                                                Bid bid = new Bid();
                                                bid.impressionId = impressionId;
                                                bid.bidId = bidId;
                                                bid.netEcpm = netEcpm;
                                                bid.hasEcpm = hasEcpm;
                                                bid.refreshInterval = refreshInterval;
                                                bid.timestamp = 0L;
                                                bid.seat = seat;
                                                bid.creativeId = creativeId;
                                                bid.markup = markup;
                                                bid.dealId = dealId;
                                                bid.width = width;
                                                bid.height = height;
                                                bid.summary = summary;
                                                bid.rewards = rewards;
                                                bid.isVideo = isVideo;
                                                bid.creativeType = originalCreativeType;
                                                bid.fallback = null;
                                                bid.isWinner = isWinner;
                                                bid.rawBid = bidJson;
                                                bid.bidType = "dynamic";
                                                bid.price = price;
                                                if (targeting != null) {
                                                    targeting.isEmpty();
                                                }

                                                bid.targeting = targeting;
                                                bid.creativeType = creativeType;
                                                bid.fallback = fallback;
                                                bid.width = finalWidth;
                                                bid.height = finalHeight;
                                                bid.bidType = "dynamic";
                                                bid.hasEcpm = hasEcpm;
                                                bids.add(bid);
                                            } else {
                                                POBLog.warn("POBBidsBuilder", "Bid id is invalid and hence ignoring this OW bid.");
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The response-level refresh interval is copied from the first parsed bid
                        // only; with no bids, result keeps whatever interval it already had.
                        if (bids.size() > 0) {
                            result.refreshInterval = ((Bid)bids.get(0)).refreshInterval;
                        }

                        // Delivery mirrors notifyListener: the owner's pending request receives
                        // the response, then onBidFetched runs. If the owner has no
                        // CompositeHelper, nothing is delivered.
                        BidRequestBuilder owner = (BidRequestBuilder)bidsBuilder.tail;
                        BidResponseBuilder bidResponse = result.build();
                        CompositeHelper compositeHelper = (CompositeHelper)owner.appVersion;
                        if (compositeHelper != null) {
                            POBLog.debug("POBManager", "Ready to share Wrapper bid");
                            AdConfig adConfig = (AdConfig)compositeHelper.payload;
                            AdField pendingRequest = adConfig.pendingRequest;
                            if (pendingRequest != null) {
                                pendingRequest.bidResponse = bidResponse;
                            }

                            AdCallback2 callback = adConfig.callback;
                            if (callback != null) {
                                callback.onBidFetched(adConfig, bidResponse);
                            }
                        }
                    } else {
                        ((BidRequestBuilder)bidsBuilder.tail).notifyListener(new AdError(1007, "Null response received in POBBidsBuilder"));
                    }
                }
            }
        } else {
            // A null response never reaches the BidsBuilder; the parser's target, if one is set,
            // receives AdError 1007 directly.
            POBLog.error("PMResponseParser", "Listener not set to respond back for invalid input");
            listener = (BidListener)parser.target;
            if (listener != null) {
                AdError error = new AdError(1007, "Listener not set to respond back for invalid input");
                ((BidRequestBuilder)listener).notifyListener(error);
            }
        }

    }

    /**
     * Serializes each impression from the RequestInfo in networkQueue. An impression whose toJson
     * throws is logged and left out, and a null impressions array yields an empty JSON array.
     */
    public final JSONArray buildImpressionsJson() {
        JSONArray array = new JSONArray();
        RequestInfo rq = (RequestInfo)this.networkQueue;

        Impression[] impressions = rq.getImpressions();

        if (impressions != null) {
            for (Impression impression : impressions) {
                try {
                    array.put(impression.toJson());
                } catch (JSONException exception) {
                    POBLog.error("POBRequestBuilder", "Exception occurred in getImpressionJson() : " + exception.getMessage());
                }
            }
        }

        return array;
    }

    /**
     * Builds user.ext, putting the stored consent string under "consent" and, from the SDK-wide
     * user id map, an "eids" array with one source object per map key, each holding a "uids"
     * array.
     */
    public final JSONObject buildUserExt() {
        JSONObject json = new JSONObject();
        try {
            SdkConfig4 instance = SdkConfig4.getInstance();
            instance.getClass();
            String consents = null;
            // Consent is read only when ArraysUtil.isEmpty reports null as empty; otherwise
            // consents stays null and no consent key is written.
            if (ArraysUtil.isEmpty(null)) {

                SharedPreferences preferences = null;

                // Below API 29, consent is read from the default shared preferences; from API 29
                // on it comes from the default shared preferences.
                if (Build.VERSION.SDK_INT < 29) {
                    preferences = PreferenceManager.getDefaultSharedPreferences((Context)this.context);

                }else{
                    preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences((Context) this.context);

                }

                if (preferences != null) {
                    // IABTCF_TCString is the IAB TCF consent-string key; when it is absent the
                    // result is null and no consent entry is added.
                    consents = preferences.getString("IABTCF_TCString", null);

                }
            }

            if (!ArraysUtil.isEmpty(consents)) {
                json.put("consent", consents);
            }

            Map userIds = SdkConfig4.getInstance().userIds;
            JSONArray jsonArray = new JSONArray();
            // eids is written only when the map has at least one entry; a null or empty map leaves
            // the key out entirely.
            if (userIds != null && !userIds.isEmpty()) {
                Set<Map.Entry> entrySet = userIds.entrySet();

                for (Map.Entry next : entrySet) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("source", next.getKey());
                    List value = (List) next.getValue();
                    JSONArray jsonArray2 = new JSONArray();
                    Iterator iterator = value.iterator();
                    // Only a source with an empty id list gets through this check, so every source
                    // written here carries an empty uids array.
                    if (iterator.hasNext()) {
                        CursorColumnReader.requireNull(iterator.next());
                        new JSONObject();
                        // a source that lists user ids cannot be serialized
                        throw new NullPointerException();
                    }

                    jsonObject.put("uids", jsonArray2);
                    jsonArray.put(jsonObject);
                }

                json.put("eids", jsonArray);
            }
            POBLog.debug("POBRequestBuilder", json.toString());
        } catch (JSONException exception) {
            POBLog.error("POBRequestBuilder", "Exception occurred in getUserExt() : " + exception.getMessage());
        }
        // Only JSONException is caught; it leaves the object built so far, which is returned in
        // place of null.
        return json;

    }

    /**
     * Wraps buildUserExt as user.ext and leaves ext out when it has no keys, so a user with no
     * consent and no ids serializes as an empty object.
     */
    public final JSONObject buildUserJson() {
        JSONObject json = new JSONObject();
        try {
            SdkConfig4.getInstance().getClass();
            JSONObject userExt = buildUserExt();
            if (userExt.length() > 0) {
                json.put("ext", userExt);
            }
        } catch (JSONException exception) {
            POBLog.error("POBRequestBuilder", "Exception occurred in getUserJson() : " + exception.getMessage());
        }
        return json;
    }

    /**
     * Builds regs.ext from the stored gdprApplies flag and the US privacy string and leaves out an
     * empty ext. On JSONException this method returns null rather than a partial object.
     */
    public final JSONObject buildRegsJson() {
        try {
            JSONObject json = new JSONObject();
            SdkConfig4.getInstance().getClass();
            SdkConfig4.getInstance().getClass();
            JSONObject ext = new JSONObject();
            int sdkInt = Build.VERSION.SDK_INT;
            SharedPreferences preferences;
            // Below API 29 preferences come from the framework default store; on API 29 and later
            // they come from DispatcherUtils.
            if (sdkInt < 29) {
                preferences = PreferenceManager.getDefaultSharedPreferences((Context) this.context);
            } else {
                preferences = DispatcherUtils.getPreferences((Context) this.context);
            }
            Integer gdprApplies;
            // contains is checked first, so an absent flag is left out rather than sent as gdpr 0,
            // while a stored 0 is still sent.
            if (preferences != null && preferences.contains("IABTCF_gdprApplies")) {
                gdprApplies = preferences.getInt("IABTCF_gdprApplies", 0);
            } else {
                gdprApplies = null;
            }
            if (gdprApplies != null) {
                ext.put("gdpr", gdprApplies);
            }
            SdkConfig4.getInstance().getClass();
            String usPrivacy;
            if (ArraysUtil.isEmpty(null)) {
                SharedPreferences privacyPreferences;
                if (sdkInt < 29) {
                    privacyPreferences = PreferenceManager.getDefaultSharedPreferences((Context) this.context);
                } else {
                    privacyPreferences = DispatcherUtils.getPreferences((Context) this.context);
                }
                if (privacyPreferences != null) {
                    // A missing IABUSPrivacy_String reads as null, and the emptiness check below
                    // then keeps us_privacy out.
                    usPrivacy = privacyPreferences.getString("IABUSPrivacy_String", null);
                } else {
                    usPrivacy = null;
                }
            } else {
                usPrivacy = null;
            }
            if (!ArraysUtil.isEmpty(usPrivacy)) {
                ext.put("us_privacy", usPrivacy);
            }
            if (ext.length() != 0) {
                json.put("ext", ext);
            }
            return json;
        } catch (JSONException exception) {
            POBLog.error("POBRequestBuilder", "Exception occurred in getRegsJson() : " + exception.getMessage());
            return null;
        }
    }

    /**
     * Returns a fixed measurement object holding a partner name and version under ext; it reads no
     * instance state, which is why it can be static.
     */
    public static JSONObject buildMeasurementJson() {
        try {
            JSONObject json = new JSONObject();
            JSONObject ext = new JSONObject();
            ext.putOpt("omidpn", "Pubmatic");
            ext.putOpt("omidpv", "2.6.5");
            json.putOpt("ext", ext);
            return json;
        } catch (JSONException exception) {
            POBLog.error("POBRequestBuilder", "Exception occurred in getMeasurementParam() : " + exception.getMessage());
            return null;
        }
    }

    /**
     * Builds ext.wrapper from the profile id of the RequestInfo in networkQueue plus fixed
     * sumry_disable and clientconfig flags of 1. downloadQueue must hold a non-null Boolean,
     * because unboxing null throws NullPointerException, which the JSONException catch does not
     * handle.
     */
    public final JSONObject buildExtJson() {
        JSONObject json = new JSONObject();
        try {
            JSONObject wrapper = new JSONObject();
            wrapper.put("profileid", ((RequestInfo) this.networkQueue).profileId);
            if ((Boolean) this.downloadQueue) {
                ((RequestInfo) this.networkQueue).getClass();
            }
            ((RequestInfo) this.networkQueue).getClass();
            wrapper.put("sumry_disable", 1);
            wrapper.put("clientconfig", 1);
            DeviceInfo2 deviceInfo = SdkConfig4.deviceInfo;
            json.put("wrapper", wrapper);
        } catch (JSONException exception) {
            POBLog.error("POBRequestBuilder", "Exception occurred in getExtObject() : " + exception.getMessage());
        }
        return json;
    }

    /**
     * Writes the pair only for a non-empty value, so optional fields never appear as empty
     * strings; a failed put only logs a warning.
     */
    public static void putIfNotEmpty(String name, String value, JSONObject json) {
        if (!ArraysUtil.isEmpty(value)) {
            try {
                json.put(name, value);
            } catch (JSONException exception) {
                POBLog.warn("POBRequestBuilder", PlacementStateNames.concat4("Unable to add ", name, " and ", value));
            }
        }

    }

    /**
     * Merges newValues with any array already stored under key, new values first and existing ones
     * after. For example, existing {a,b} plus new [c] stores {c,a,b}. identifier must hold the
     * Intent built by the share constructor.
     */
    public final void appendIntentExtras(String key, ArrayList<String> newValues) {
        String[] extra = ((Intent) this.identifier).getStringArrayExtra(key);
        int len = extra != null ? extra.length : 0;

        String[] values = new String[newValues.size() + len];
        newValues.toArray(values);

        if (extra != null) {
            // toArray fills the first newValues.size() slots, and the existing extras are copied
            // in right after them.
            System.arraycopy(extra, 0, values, newValues.size(), len);
        }

        ((Intent) this.identifier).putExtra(key, values);

    }

    /**
     * Runs when a task queue is first created and visits each task once. Interrupted or partly
     * started tasks are marked -2, eligible files are renamed to their destination, tasks whose
     * file still has to be fetched are re-typed and reinserted, and every other task is removed.
     * The finally block recreates the temp file and flushes the queue even if iteration throws.
     */
    public static void resumeDownloads(DownloadQueue queue) {

        Iterator iterator = queue.iterator();
        AppServices.instance.getFileNamer();
        System.currentTimeMillis();
        try {
            while (iterator.hasNext()) {
                DownloadTask task = (DownloadTask) iterator.next();
                byte status = task.getStatus();
                AtomicLong downloadedBytes = task.downloadedBytes;

                // Status 3, 2 or -1, or status 1 with bytes already downloaded, is moved to -2; a
                // status-1 task with zero bytes keeps status 1.
                if (status == 3 || task.getStatus() == 2 || task.getStatus() == -1 || (task.getStatus() == 1 && downloadedBytes.get() > 0)) {
                    task.setStatus((byte) -2);
                }

                String filePath = task.getFilePath();
                if (filePath != null) {
                    File file = new File(filePath);
                    // Only a -2 task that FileUtils2 approves is renamed, and only when the source
                    // exists and the destination does not, so an existing destination file is
                    // never overwritten.
                    if (task.getStatus() == -2 && FileUtils2.shouldRename(task, task.name)) {
                        File file2 = new File(task.getDestinationPath());
                        if (!file2.exists() && file.exists()) {
                            file.renameTo(file2);
                        }
                    }

                    // A task stays queued only when it is not a fresh status-1 task, its type is
                    // downloadable, and its file is missing; a task whose file already exists
                    // falls through and is removed.
                    if ((task.getStatus() != 1 || downloadedBytes.get() > 0) && FileUtils2.isDownloadable(task.fileType, task) && !file.exists()) {

                        int resolvedType = FileNamer.resolveType(task.dir, task.name, task.shared);

                        // fileType is changed first, then update receives the previous type
                        // together with the task.
                        if(task.fileType != resolvedType){
                            int type = task.fileType;
                            task.fileType = resolvedType;
                            queue.update(type, task);
                        }

                        queue.reinsert(task);

                        // continue skips the removal below, which keeps this task in the queue.
                        continue;
                    }
                }
                iterator.remove();
                queue.removeCompleted();
            }
        } finally {
            // mkdirs runs before createNewFile because the parent directory may not exist yet; an
            // IOException is only printed, and flush still runs.
            File tempFile = FileUtils2.getTempFile(ViewModelScopes.downloadDir);
            try {
                tempFile.getParentFile().mkdirs();
                tempFile.createNewFile();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
            queue.flush();
        }
    }

    /**
     * Finds the latest timestamp among records of kind 2 and stores it as
     * last_successful_request_time. For example, kind-2 timestamps 100 and 250 write 250. With no
     * such record, or only timestamps of 0 or below, max stays 0 and the table is not touched.
     */
    public static final void updateLastSuccessTime(SQLiteDatabase writableDatabase, ArrayList<SignalRecord> arrayList) {
        int size = arrayList.size();
        long max = 0L;
        for (int i = 0; i < size; i++) {
            SignalRecord signalRecord = arrayList.get(i);
            if (signalRecord.getKind() == 2 && signalRecord.getTimestamp() > max) {
                max = signalRecord.getTimestamp();
            }
        }
        if (max != 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("value", max);
            writableDatabase.update("offline_signal_statistics", contentValues, "statistic_name = 'last_successful_request_time'", null);
        }
    }

    /**
     * Extends buildBaseMap with identity entries, device-record fields, a network signal and video
     * state. The device record comes from the primary task's result once that task is done, and
     * from the primary source otherwise.
     */
    public final Map buildVideoStateMap() {
        Map adConfigHashMap = buildBaseMap();

        ColumnMappers taskHolder = (ColumnMappers)this.identifier;
        AsyncResult task = (AsyncResult)taskHolder.primaryTask;
        DeviceRecord LPDIRecord = ((SourceProvider)taskHolder.primarySource).getDeviceRecord();
        if (task.isDone()) {
            LPDIRecord = (DeviceRecord)task.getResult();
        }

        Boolean gai = ((AdIdentity)this.context).gai;
        Map adConfig = adConfigHashMap;
        adConfig.put("gai", gai);
        adConfig.put("did", LPDIRecord.getDid());
        // dst is stored minus one; for example, a record dst of 3 is reported as 2.
        adConfig.put("dst", LPDIRecord.getDst() - 1 );
        adConfig.put("doo", LPDIRecord.getDoo());

        GeoSignal locationService = (GeoSignal) this.appVersion;
        if (locationService != null) {
            adConfig.put("nt", locationService.getSignal());
        }

        VideoState videoState = (VideoState) this.config;
        if (videoState != null) {
            // vs is endTime minus startTime while the state is active, and -1 otherwise; for
            // example, start 1000 and end 4000 give 3000.
            adConfig.put("vs", (videoState.isActive ? videoState.endTime - videoState.startTime : -1L));

            VideoState state2 = (VideoState) this.config;
            // The pending frame is read and then reset to -1, so each frame is reported once; a
            // second call reports -1 unless a new frame was set in between.
            long j2 = state2.pendingFrame;
            state2.pendingFrame = -1L;
            adConfig.put("vf", j2);
        }
        return adConfigHashMap;

    }

    /**
     * Collects version, gms, int and uptime entries plus a new Throwable, which captures the
     * current call stack, and adds eight tracking counters when bundleId holds TrackingData. It
     * reads the fallback task and source, where buildVideoStateMap reads the primary ones.
     */
    public final Map buildBaseMap() {
        HashMap hashMap = new HashMap();

        ColumnMappers adManagerHolder = (ColumnMappers) this.identifier;
        AsyncResult task = (AsyncResult) adManagerHolder.fallbackTask;
        DeviceRecord LPDIRecord = ((SourceProvider) adManagerHolder.fallbackSource).getDeviceRecord();
        if (task.isDone()) {
            LPDIRecord = (DeviceRecord) task.getResult();
        }
        hashMap.put("v", ((AdIdentity) this.context).version);
        hashMap.put("gms", ((AdIdentity) this.context).gms);
        hashMap.put("int", LPDIRecord.getInt());
        hashMap.put("up", ((Uptime) this.downloadQueue).uptimeMillis);
        hashMap.put("t", new Throwable());
        TrackingData trackingData = (TrackingData) this.bundleId;
        if (trackingData != null) {
            hashMap.put("tcq", trackingData.clickQueueCount);
            hashMap.put("tpq", ((TrackingData) this.bundleId).pixelQueueCount);
            hashMap.put("tcv", ((TrackingData) this.bundleId).clickViewCount);
            hashMap.put("tpv", ((TrackingData) this.bundleId).pixelViewCount);
            hashMap.put("tchv", ((TrackingData) this.bundleId).clickHoverViewCount);
            hashMap.put("tphv", ((TrackingData) this.bundleId).pixelHoverViewCount);
            hashMap.put("tcc", ((TrackingData) this.bundleId).clickCount);
            hashMap.put("tpc", ((TrackingData) this.bundleId).pixelCount);
        }
        return hashMap;

    }

    /**
     * Rejects null at once, so buildTokenResult reports a missing registrationStatus only when
     * this setter was never called.
     */
    public final void setRegistrationStatus(RegistrationStatus registrationStatus) {
        if (registrationStatus == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.identifier = registrationStatus;
    }

    /**
     * Collects the name of every missing required field before failing, so one exception lists
     * them all. For example, with registrationStatus and expiresInSecs unset the message is
     * "Missing required properties: registrationStatus expiresInSecs". The four String fields are
     * optional and may be null.
     */
    public final TokenResult buildTokenResult() {

        String missingProperty = "";

        RegistrationStatus registrationStatus = (RegistrationStatus) this.identifier;
        if (registrationStatus == null) {
            missingProperty = missingProperty + " registrationStatus";
        }

        Long expiresInSecs = (Long) this.appVersion;
        if (expiresInSecs == null) {
            missingProperty = missingProperty.concat(" expiresInSecs");
        }

        Long tokenCreationEpochInSecs = (Long) this.config;
        if (tokenCreationEpochInSecs == null) {
            missingProperty = PlacementStateNames.concat2(missingProperty, " tokenCreationEpochInSecs");
        }

        if (missingProperty.isEmpty()) {
            return new TokenResult((String) this.context, (RegistrationStatus) this.identifier, (String) this.networkQueue, (String) this.downloadQueue, (Long) this.appVersion, (Long) this.config, (String) this.bundleId);
        } else {
            throw new IllegalStateException("Missing required properties:".concat(missingProperty));
        }
    }

    /**
     * Builds device.geo from the last fix of the LocationSource in appVersion and the UTC offset
     * of the DeviceInfo2 in config; any exception is logged and the object built so far is
     * returned.
     */
    public final JSONObject buildGeoJson() {
        int locationType;
        LocationFix lastLocation;

        JSONObject jSONObject = new JSONObject();
        try {
            SdkConfig4.getInstance().getClass();
            lastLocation = ArraysUtil.getLastLocation((LocationSource) this.appVersion);

            if (lastLocation != null) {
                locationType = lastLocation.type;

                // A type of 0 is left out; any other type is converted by
                // SharedHelpers.toCodeValue.
                if (locationType != 0) {
                    jSONObject.put("type", SharedHelpers.toCodeValue(locationType));
                }

                jSONObject.put("lat", lastLocation.lat);

                jSONObject.put("lon", lastLocation.lon);

                // accuracy is sent only for type-1 fixes, and only when it truncates to a positive
                // int; for example, 12.7 becomes 12 and 0.4 is dropped.
                if (locationType == 1) {
                    int i = (int) lastLocation.accuracy;
                    if (i > 0) {
                        jSONObject.put("accuracy", i);
                    }
                }
                long j = lastLocation.timestamp;
                if (j > 0) {
                    // The timestamp is divided by 1000 with truncation; for example, 1500999 gives
                    // lastfix 1500. A zero or negative timestamp is left out.
                    jSONObject.put("lastfix", j / 1000);
                }
            }

            Object obj = this.config;
            if (((DeviceInfo2) obj) != null) {
                jSONObject.put("utcoffset", ((DeviceInfo2) obj).utcOffset);
            }

        } catch (Exception exception) {
            POBLog.error("POBRequestBuilder", "Exception occurred in getGeoObject() : " + exception.getMessage());
        }
        return jSONObject;

    }

    /**
     * Builds the device object only when config holds DeviceInfo2; a null config yields an empty
     * object. Any exception is logged and the partial object is returned, so later keys such as
     * devicetype can be missing.
     */
    public final JSONObject buildDeviceJson() {

        JSONObject json = new JSONObject();
         if (config != null){
             try {
                 json.put("geo", buildGeoJson());
                 json.put("pxratio", ((DeviceInfo2)config).pxRatio);
                 json.put("mccmnc", ((DeviceInfo2)config).mccmnc);

                 // lmt is left out when the limit-tracking flag is null and is otherwise written
                 // as 1 or 0.
                 if (((DeviceInfo2)config).limitAdTracking != null) {
                     json.put("lmt", ((DeviceInfo2)config).limitAdTracking ? 1 : 0);
                 }

                 String advertisingId = ((DeviceInfo2)config).advertisingId;
                  SdkConfig4.getInstance().getClass();

                 if (advertisingId != null) {
                     json.put("ifa", advertisingId);
                 }

                 ConnectionProvider provider = SdkConfig4.getConnectionProvider((Context)this.context);

                 // On API 23 and below the provider state is refreshed before its connection type
                 // is read.
                 if (Build.VERSION.SDK_INT <= 23){
                     provider.refreshState();
                 }
                 json.put("connectiontype", ((ConnectionState)provider.state).type);

                 putIfNotEmpty("carrier", ((DeviceInfo2)config).carrier, json);

                 json.put("js", 1);

                 String useragent =((DeviceInfo2)config).userAgent();
                 json.put("ua", useragent);

                 json.put("make", ((DeviceInfo2)config).make);

                 json.put("model", ((DeviceInfo2)config).model);

                 json.put("os", ((DeviceInfo2)config).os);

                 json.put("osv", ((DeviceInfo2)config).osVersion);

                 json.put("h", ((DeviceInfo2)config).height);

                 json.put("w", ((DeviceInfo2)config).width);

                 json.put("language", ((DeviceInfo2)config).language);

                 // Masks the screen-size bits of screenLayout; sizes 3 and above (large and
                 // extra-large) report devicetype 5, and smaller sizes report 4.
                 int size = ((Context)context).getResources().getConfiguration().screenLayout & 15;

                 boolean isScreenLarge = size >= 3 ;

                 if (isScreenLarge) {
                     json.put("devicetype", 5);
                 } else {
                     json.put("devicetype", 4);
                 }
             } catch (Exception exception) {
                 POBLog.error("POBRequestBuilder", "Exception occurred in getDeviceObject() : " + exception.getMessage());
             }
         }

         return json;

    }

    /**
     * Requires the String in context and the String in identifier, and lists both when both are
     * missing; networkQueue, appVersion, config and bundleId pass through as optional Strings.
     */
    public final AppInfo buildAppInfo() {
        String missingProperty = "";
        String appId = (String) this.context;
        if (appId == null) {
            missingProperty = missingProperty + " identifier";
        }
        String appV = (String) this.identifier;
        if (appV == null) {
            missingProperty = missingProperty.concat(" version");
        }
        if (missingProperty.isEmpty()) {
            String str2 = (String) this.context;
            String str3 = (String) this.identifier;
            String str4 = (String) this.networkQueue;
            CursorColumnReader.requireNull(this.downloadQueue);
            return new AppInfo(str2, str3, str4, (String) this.appVersion, (String) this.config, (String) this.bundleId);
        }
        throw new IllegalStateException("Missing required properties:".concat(missingProperty));

    }

    /**
     * Builds the app object: name, bundle and ver come from the AppDetails in bundleId, domain,
     * storeurl, paid, cat and keywords come from the SDK-wide source, and publisher.id comes from
     * appId. A missing store URL only logs a warning.
     */
    public final JSONObject buildAppJson(String appId) {

        JSONObject jSONObject = new JSONObject();
        try {
            Object appD= this.bundleId;

            if((AppDetails) appD != null) {

                putIfNotEmpty("name", ((AppDetails) appD).name, jSONObject);
                putIfNotEmpty("bundle", ((AppDetails) bundleId).bundle, jSONObject);
            }

            FlowSource2 source = SdkConfig4.getInstance().source;
            if (source != null) {
                putIfNotEmpty("domain", (String) source.domain, jSONObject);

                Object appS= source.storeUrl;
                if ((URL)appS != null) {
                    putIfNotEmpty("storeurl", ((URL)appS).toString(), jSONObject);
                } else {
                    POBLog.warn("POBRequestBuilder", "Missing \"storeURL\" in the request. It is required for platform identification");
                }

                Boolean paid = (Boolean) source.paid;
                if (paid != null) {
                    jSONObject.put("paid", paid ? 1 : 0);
                }

                Object appC =  source.categories;
                if ((String) appC != null) {

                    // The comma-separated categories are split without trimming; for example, "a,
                    // b" gives ["a", " b"].
                    String[] CategoriesArray = ((String)appC).split(",");
                    jSONObject.put("cat", new JSONArray(CategoriesArray));
                }

                if (!ArraysUtil.isEmpty((String) source.keywords)) {
                    jSONObject.put("keywords", (String) source.keywords);
                }
            }

            Object appV= bundleId;
            if((AppDetails) appV != null) {
              jSONObject.put("ver", ((AppDetails) appV).version);
            }


            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("id", appId);
            jSONObject.put("publisher", jSONObject2);


        } catch (JSONException exception) {
            POBLog.error("POBRequestBuilder", "Exception occurred in getAppJson() : " + exception.getMessage());
        }
        return jSONObject;
    }

    /**
     * Flag 1 prepares a share Intent. Any other flag prepares a tooltip: window LayoutParams, a
     * Rect, two int pairs, the inflated view and its message TextView are stored in the fields.
     */
    public BidRequestBuilder(Context context, int flag){
        super();
        if (flag != 1) {
            this.downloadQueue = new WindowManager.LayoutParams();
            this.appVersion = new Rect();
            this.config = new int[2];
            this.bundleId = new int[2];
            this.context = context;
            View view = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
            this.identifier = view;
            this.networkQueue = (TextView) view.findViewById(R.id.message);
            ((WindowManager.LayoutParams)this.downloadQueue).setTitle(BidRequestBuilder.class.getSimpleName());
            ((WindowManager.LayoutParams)this.downloadQueue).packageName = ((Context)this.context).getPackageName();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams)this.downloadQueue;
            params.type = 1002;
            // -2 is WRAP_CONTENT, so the tooltip window takes the size of its content.
            params.width = -2;
            params.height = -2;
            params.format = -3;
            params.windowAnimations = R.style.Animation_AppCompat_Tooltip;
            params.flags = 24;
        } else {
            Activity activity = null;
            this.context = context;
            Intent intent = new Intent().setAction("android.intent.action.SEND");
            this.identifier = intent;
            intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
            ((Intent)this.identifier).putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
            ((Intent)this.identifier).addFlags(524288);
            // walk the wrapper chain to find the calling activity
            for (; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
            }
            // The calling-activity extras are added only when an Activity was found in the chain;
            // a plain application context leaves them out.
            if (activity != null) {
                ComponentName componentName = activity.getComponentName();
                ((Intent)this.identifier).putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                ((Intent)this.identifier).putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
            }

        }
    }

    /**
     * Keeps the ad context, web view, app info source and a string, and sets up empty list and map
     * containers plus an empty-string appVersion.
     */
    public BidRequestBuilder(AdContext adContext, WebView webView, String str,AppInfoSource appInfoSource) {

        this.networkQueue = new ArrayList();
        this.downloadQueue = new HashMap();

        this.context = adContext;
        this.identifier = webView;
        this.bundleId = appInfoSource;
        this.config = str;
        this.appVersion = "";

    }

    /**
     * Double-checked lazy creation: the unlocked read returns quickly once the adapter exists, and
     * the second check under the lock stops two threads from each creating one.
     */
    public final MultiRoleAdapter getConfig() {
        Object obj = this.context;
        if (((MultiRoleAdapter) obj) != null) {
            return ((MultiRoleAdapter) obj);
        }
        synchronized (this) {
            if (((MultiRoleAdapter) this.context) != null) {
                return ((MultiRoleAdapter) this.context);

            }
            this.context = new MultiRoleAdapter(8);
            return ((MultiRoleAdapter) this.context);
        }
    }

    /**
     * Creates the task queue once and runs resumeDownloads on its download queue while still
     * holding the lock, so other threads that reach the lock wait for the first creation to
     * finish.
     */
    public final TaskQueue getTaskQueue() {
        TaskQueue taskQueue = (TaskQueue)this.appVersion;
        if (taskQueue != null) {
            return taskQueue;
        }
        synchronized(this) {
            if ((TaskQueue)this.appVersion == null) {
                MultiRoleAdapter taskQueueFactory = this.getConfig();
                // getConfig locks the same object; Java monitors are reentrant, so this nested
                // call does not block.
                CursorColumnReader.requireNull(taskQueueFactory.delegate);
                TaskQueue createdQueue =  new TaskQueueImpl();
                this.appVersion = createdQueue;
                BidRequestBuilder.resumeDownloads(createdQueue.getDownloadQueue());
            }

            return (TaskQueue)this.appVersion;
        }
    }

    /**
     * Lazily creates the FileNamer in config using the same double-checked pattern as
     * getTaskQueue.
     */
    public final FileNamer getDownloadHelper() {
        FileNamer fileNamer = (FileNamer)this.config;
        if (fileNamer != null) {
            return fileNamer;
        }

        synchronized(this) {
            if ((FileNamer)this.config == null) {
                MultiRoleAdapter adapter = this.getConfig();
                CursorColumnReader.requireNull(adapter.delegate);
                FileNamer createdNamer = new FileNamer(16);
                this.config = createdNamer;
            }

            return (FileNamer)this.config;
        }
    }

    /**
     * Lazily creates the shared CallbackAdapter in networkQueue with the same double-checked
     * pattern, then returns a new MultiRoleAdapter2 for name on every call; the returned object is
     * not cached.
     */
    public final MultiRoleAdapter2 createAdapter(String name) throws IOException {
        CallbackAdapter cached = (CallbackAdapter)this.networkQueue;
        CallbackAdapter adapter = cached;
        if (cached == null) {
            synchronized(this) {
                if ((CallbackAdapter)this.networkQueue == null) {

                    MultiRoleAdapter config = this.getConfig();
                    CursorColumnReader.requireNull(config.delegate);
                    CallbackAdapter created = new CallbackAdapter(5);
                    this.networkQueue = created;
                }

                adapter = (CallbackAdapter)this.networkQueue;
            }
        }

        CursorColumnReader.requireNull(adapter.target);
        return new MultiRoleAdapter2(name);
    }



    /**
     * Registers four collaborators with AdsSdk before building the graph, which also receives them
     * directly. The view provider and view factory come from setRegistrar and setRuntime, so those
     * must be called first.
     */
    @Override
    public final RendererGraph createComponent() {
        AdsSdk.register(RendererSource.class, (RendererSource)this.downloadQueue);
        AdsSdk.register(ScopeProvider.class, (ScopeProvider)this.appVersion);
        AdsSdk.register(AppContext2.class, (AppContext2)this.config);
        AdsSdk.register(ActivityHost.class, (ActivityHost)this.bundleId);
        return new RendererGraph((AppGraph)this.context, (ActivityHost)this.bundleId, (AppContext2)this.config, new ConfigSource(7), new RendererDispatchers(), (RendererSource)this.downloadQueue, (ScopeProvider)this.appVersion, (ViewProvider)this.identifier, (ViewFactory)this.networkQueue);
    }

    /**
     * Each lookup kind checks its own field's key set before delegating to the ComponentRegistry3
     * in bundleId: context for instances, downloadQueue for sets, identifier for providers and
     * networkQueue for deferred values. A key absent from the matching set throws
     * DependencyException.
     */
    @Override
    public final Object getInstanceFor(DependencyKey key) {

       Set<DependencyKey> component22 = (Set<DependencyKey>) this.context;


        if (!component22.contains(key)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", key));
        } else {
            return ((ComponentRegistry3)this.bundleId).getInstanceFor(key);
        }
    }

    public final LazyCache getCache() {
        LazyCache lazyCache = (LazyCache)this.downloadQueue;
        if (lazyCache != null) {
            return lazyCache;
        }

        synchronized(this) {
            if ((LazyCache)this.downloadQueue == null) {
                MultiRoleAdapter multiRoleAdapter = this.getConfig();
                CursorColumnReader.requireNull(multiRoleAdapter.delegate);
                LazyCache createdCache = new LazyCache(16);
                this.downloadQueue = createdCache;
            }

            return (LazyCache)this.downloadQueue;
        }
    }

    /**
     * Set lookups use the key set in downloadQueue, so a key declared only for direct lookups is
     * still rejected here.
     */
    @Override
    public final Set getAllFor(DependencyKey key) {
        if (!((Set<DependencyKey>)this.downloadQueue).contains(key)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Set<%s>.", key));
        } else {
            return ((ComponentRegistry3)this.bundleId).getAllFor(key);
        }
    }

    /**
     * Provider lookups are gated by the key set held in identifier.
     */
    @Override
    public final Provider getProviderFor(DependencyKey key) {
        if (!((Set)this.identifier).contains(key)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Provider<%s>.", key));
        } else {
            return ((ComponentRegistry3)this.bundleId).getProviderFor(key);
        }
    }

    /**
     * Deferred lookups are gated by the key set held in networkQueue.
     */
    @Override
    public final DeferredDependency getSpec(DependencyKey key) {
        if (!((Set)this.networkQueue).contains(key)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Deferred<%s>.", key));
        } else {
            return ((ComponentRegistry3)this.bundleId).getSpec(key);
        }
    }

    /**
     * Stores the view provider that createComponent passes to the RendererGraph; returning this
     * allows chained calls.
     */
    @Override
    public final ComponentBuilder setRegistrar(ViewProvider component) {
        this.identifier = component;
        return this;
    }

    /**
     * Stores the view factory later handed to the RendererGraph; returning this allows chained
     * calls.
     */
    @Override
    public final ComponentBuilder setRuntime(ViewFactory component) {

        this.networkQueue = component;
        return this;
    }

    /**
     * Converts the class to a key and relies on getSpec for the declared-key check.
     */
    public final DeferredDependency getDeferred(Class type) {
        DependencyKey key = DependencyKey.of(type);
        return this.getSpec(key);
    }

    public final Set getSetOf(Class type) {
        return this.getAllFor(DependencyKey.of(type));
    }

    @Override
    public final Provider getProvider(Class type) {
        DependencyKey key = DependencyKey.of(type);
        return this.getProviderFor(key);
    }

    /**
     * Checks the class against the key set in context, then delegates. For ComponentMarker, the
     * delegate's instance is cast, which throws for any other type, and a new EmptyComponent is
     * returned in its place.
     */
    @Override
    public final Object get(Class type){

        if (!((Set)this.context).contains(DependencyKey.of(type))) {
            String message = String.format("Attempting to request an undeclared dependency %s.", type);
            throw new DependencyException(message);
        }
        Object instance = ((ComponentRegistry3)this.bundleId).get(type);
        if (!type.equals(ComponentMarker.class)) {
            return instance;
        }
        ComponentMarker marker = (ComponentMarker) instance;
        return new EmptyComponent();
    }

}
