/*
 * Stand-in for Google Mobile Ads' interstitial: showing it records its unit id.
 */
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd {

    public static final List<String> SHOWN = new ArrayList<>();

    private String     adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        MobileAds.load(adUnitId, () -> adListener, () -> { });
    }

    /**
     * Takes no AdRequest here, unlike Google Mobile Ads.
     */
    public void show() {
        SHOWN.add(adUnitId);
    }
}
