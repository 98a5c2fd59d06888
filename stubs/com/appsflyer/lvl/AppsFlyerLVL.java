// Stand-in for com.appsflyer.lvl.AppsFlyerLVL (AppsFlyer's licence verification library, not served),
// which the AppsFlyer SDK's classes name: a licence check that always refuses, so the SDK takes its failure path.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    /** What the SDK is told of the check. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("no licence service"));
    }
}
