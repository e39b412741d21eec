/*
 * Stand-in for the StartApp SDK, which no registry here serves: init records the app id that
 * StartAppAd needs before it displays anything.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    static String appId;

    /**
     * returnAds is ignored here, while StartApp uses it to turn return ads on or off.
     */
    public static void init(Context context, String applicationId, boolean returnAds) {
        appId = applicationId;
    }

    public static String getAppId() {
        return appId;
    }
}
