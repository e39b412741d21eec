/*
 * Stand-in for Google Mobile Ads, which no registry here serves. A load answers later on the main
 * thread, to the listener its ad holds then: it fails unless Mobile Ads was initialized with an app
 * id and the load has a unit id.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Supplier;

public class MobileAds {

    private static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

    static void load(String unitId, Supplier<AdListener> listener, Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener adListener = listener.get();
            if (adListener == null) {
                return;
            }
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(unitId)) {
                adListener.onAdFailedToLoad(AdListener.ERROR_CODE_INVALID_REQUEST);
            } else {
                onLoaded.run();
                adListener.onAdLoaded();
            }
        });
    }
}
