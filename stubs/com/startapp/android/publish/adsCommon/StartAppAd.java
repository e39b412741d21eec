/*
 * Stand-in for the StartApp SDK's interstitial. showAd answers later on the main thread: it
 * displays, and records the app id it was shown under, only after StartAppSDK.init was given a
 * non-empty app id, and otherwise reports adNotDisplayed.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;
import java.util.List;

public class StartAppAd extends Ad {

    public static final List<String> SHOWN = new ArrayList<>();

    private static boolean splash           = true;
    private static boolean autoInterstitial = true;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
        splash = false;
    }

    public static void disableAutoInterstitial() {
        autoInterstitial = false;
    }

    public static boolean isSplashEnabled() {
        return splash;
    }

    public static boolean isAutoInterstitialEnabled() {
        return autoInterstitial;
    }

    public void showAd(AdDisplayListener adDisplayListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(StartAppSDK.appId)) {
                adDisplayListener.adNotDisplayed(this);
            } else {
                SHOWN.add(StartAppSDK.appId);
                adDisplayListener.adDisplayed(this);
            }
        });
    }
}
