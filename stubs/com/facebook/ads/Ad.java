/*
 * Stand-in for Facebook Audience Network's ad, which no registry here serves. A load answers
 * later on the main thread: it fails for an empty placement id and loads for any other.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class Ad {

    protected final String placementId;
    private AdListener     adListener;

    Ad(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                adListener.onError(this, "no placement id");
            } else {
                adListener.onAdLoaded(this);
            }
        });
    }

    /**
     * Drops the listener: a load still under way then answers nobody.
     */
    public void destroy() {
        adListener = null;
    }
}
