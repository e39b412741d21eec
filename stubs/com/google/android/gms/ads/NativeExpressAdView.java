/*
 * Stand-in for Google Mobile Ads' native express view: once loaded it shows a solid colour made
 * from its unit id.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    private String     adUnitId;
    private AdSize     adSize;
    private AdListener adListener;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Takes no AdRequest here, unlike Google Mobile Ads, whose loadAd needs one.
     */
    public void loadAd() {
        MobileAds.load(adUnitId, () -> adListener, () -> setBackgroundColor(0xFF000000 | adUnitId.hashCode()));
    }

    /**
     * Drops the listener, so a load still under way answers nobody, and the shown ad.
     */
    public void destroy() {
        adListener = null;
        setBackground(null);
    }
}
