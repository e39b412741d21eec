/*
 * Stand-in for Google Mobile Ads, which no registry here serves. A load answers later on the main
 * thread: it fails unless Mobile Ads was initialized with an app id and the load has a unit id.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MobileAds {

    private static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

    static void load(String unitId, AdListener adListener, Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(unitId)) {
                adListener.onAdFailedToLoad(AdListener.ERROR_CODE_INVALID_REQUEST);
            } else {
                onLoaded.run();
                adListener.onAdLoaded();
            }
        });
    }
}
