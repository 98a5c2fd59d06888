/*
 * Looks up the advertising identifier and the limit-ad-tracking setting when constructed, then
 * records them in AdPreferences. A cached flag first decides whether Google Play services is tried
 * at all. When it is tried, an empty result falls back to Settings.Secure, and the outcome updates
 * that flag for later constructions. The chosen id is then compared with the stored one, flags are
 * raised for a first or changed id, and the new id and tracking setting are written back.
 */
package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdvertisingIdFetcher {
    public AdvertisingIdFetcher() {
        // Fails with IllegalArgumentException when no app context is stored, since both lookups
        // below need it.
        if (AppContextHolder.instance.context == null) {
            AdLogger.logError();
            throw new IllegalArgumentException("unable to initialize advertising info without setting app context");
        }
        AdLogger.logDebug();

        AdPreferences.getInstance().getClass();
        boolean googlePlayUnavailable = (Boolean) AdPreferences.get(
                Boolean.class, "amzn-dtb-is-gps-unavailable");

        String advertisingId;
        Boolean isLATEnabled;
        AdIdResult pair;

        // Once the flag is cached as true, neither Play services nor the Settings.Secure fallback
        // is queried, and the result is just marked unavailable.
        if (googlePlayUnavailable) {
            DebugLog.trace(AdLogger.TAG);
            pair = new AdIdResult(1);
            pair.available = false;
        } else {
            playServices:
            {
                PlayAdIdClient.IdInfo adInfo;
                try {
                    adInfo = PlayAdIdClient.getAdvertisingIdInfo(AppContextHolder.instance.context);
                } catch (IllegalStateException e) {
                    AdLogger.logWarning("Retrieving the Google Play Services  caused Illegal State Exception (" +
                            " be sure the call was made from a non-background thread)."
                            + AdStrings.describe(e));
                    adInfo = null;
                } catch (IOException e) {
                    AdLogger.logWarning("Retrieving the Google Play Services Advertising Identifier caused an IOException."
                            + AdStrings.describe(e));
                    adInfo = null;
                } catch (GooglePlayServicesNotAvailableException e) {
                    AdLogger.logWarning("Retrieving the Google Play Services Advertising Identifier caused a GooglePlayServicesNotAvailableException."
                            + AdStrings.describe(e));
                    pair = new AdIdResult(1);
                    pair.available = false;
                    // Unlike the other failures, this one marks the result unavailable and jumps
                    // past the null check. If the fallback also finds no id, that mark is what
                    // persists the cached flag as true.
                    break playServices;
                } catch (GooglePlayServicesRepairableException e) {
                    AdLogger.logWarning("Retrieving the Google Play Services Advertising Identifier caused a GooglePlayServicesRepairableException."
                            + AdStrings.describe(e));
                    adInfo = null;
                }

                // The three other caught failures leave adInfo null and end here with a fresh
                // result that has no id or tracking value assigned.
                if (adInfo == null) {
                    AdLogger.logDebug();
                    pair = new AdIdResult(1);
                } else {
                    AdLogger.logDebug();

                    advertisingId = adInfo.getId();
                    isLATEnabled = adInfo.isLimitAdTrackingEnabled();

                    adInfo.getId();
                    adInfo.isLimitAdTrackingEnabled();

                    AdLogger.logDebug();

                    pair = new AdIdResult(1);
                    pair.id = advertisingId;
                    pair.limitTracking = isLATEnabled;
                }
            }

            String resultId = (String) pair.id;
            // A null or empty id from either branch above triggers the Settings.Secure fallback.
            if (resultId == null || resultId.isEmpty()) {
                // Fall back to the identifier stored in the system settings
                AdIdResult p1;
                systemSettings:
                {
                    String id;
                    boolean limitTracking;
                    try {
                        ContentResolver cr = AppContextHolder.instance.context.getContentResolver();
                        // getInt throws SettingNotFoundException when the key is absent; any
                        // nonzero value, such as 1, means tracking is limited.
                        int intLAT = Settings.Secure.getInt(cr, "limit_ad_tracking");
                        id = Settings.Secure.getString(cr, "advertising_id");
                        DebugLog.trace(AdLogger.TAG);
                        limitTracking = intLAT != 0;
                    } catch (Settings.SettingNotFoundException e) {
                        e.getLocalizedMessage();
                        DebugLog.trace(AdLogger.TAG);
                        p1 = new AdIdResult(1);
                        break systemSettings;
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                        DebugLog.trace(AdLogger.TAG);
                        p1 = new AdIdResult(1);
                        break systemSettings;
                    }
                    p1 = new AdIdResult(1);
                    p1.id = id;
                    p1.limitTracking = limitTracking;
                }

                String fallbackId = (String) p1.id;
                // A usable fallback id replaces the Play result, and the inverse of its available
                // mark is written to the cached flag.
                if (fallbackId != null && !fallbackId.isEmpty()) {
                    boolean available = p1.available;
                    AdPreferences.getInstance().getClass();
                    AdPreferences.put(!available, "amzn-dtb-is-gps-unavailable");
                    pair = p1;
                } else {
                    DebugLog.trace(AdLogger.TAG);
                    // With no id anywhere, the flag is persisted as true only when Play services
                    // was marked unavailable. After an IOException or similar failure, later
                    // constructions still try Play services.
                    if (!pair.available) {
                        AdPreferences.getInstance().getClass();
                        AdPreferences.put(true, "amzn-dtb-is-gps-unavailable");
                    }
                    pair = new AdIdResult(1);
                    pair.available = false;
                }
            }
        }

        advertisingId = (String) pair.id;

        AdPreferences.getInstance().getClass();
        // Reads the stored string that is compared against the new id below.
        String previousId = (String) AdPreferences.get(
                String.class, "");

        // Example: with no stored value and a new id, one true flag is written. With stored id "a"
        // and new id "b", the adid-changed flag is set. Equal ids raise nothing.
        if (pair.id != null && !AdStrings.isNullOrEmpty(advertisingId)) {
            if (AdStrings.isNullOrEmpty(previousId)) {
                AdPreferences.getInstance().getClass();
                AdPreferences.put(true, "");
                AdLogger.logDebug();
            } else if (!AdStrings.isNullOrEmpty(previousId) && !previousId.equals(advertisingId)) {
                AdPreferences.getInstance().getClass();
                AdPreferences.put(true, "amzn-dtb-adid-changed");
                AdLogger.logDebug();
            }
        }

        // A lookup with no id while a value is stored raises a flag but leaves that stored value
        // in place.
        if (pair.id == null && !AdStrings.isNullOrEmpty(previousId)) {
            AdPreferences.getInstance().getClass();
            AdPreferences.put(true, "");
        }

        if (!AdStrings.isNullOrEmpty(advertisingId)) {
            AdPreferences.getInstance().getClass();
            if (advertisingId != null) {
                AdPreferences.put(advertisingId, "");
            } else {
                AdPreferences.put("", "");
            }
        }

        isLATEnabled = (Boolean) pair.limitTracking;
        // When a tracking value was found, the old entry is removed and the new one written under
        // a lock on the preferences instance.
        if (isLATEnabled != null) {
            AdPreferences preferences = AdPreferences.getInstance();
            synchronized (preferences) {
                AdPreferences.remove("");
                if (isLATEnabled != null) {
                    AdPreferences.put(isLATEnabled, "");
                }
            }
        }

        DebugLog.trace(AdLogger.TAG);
        AdLogger.logDebug();
    }
}
