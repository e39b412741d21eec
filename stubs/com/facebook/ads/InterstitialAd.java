/*
 * Stand-in for Facebook Audience Network's interstitial: showing it records its placement id.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd extends Ad {

    public static final List<String> SHOWN = new ArrayList<>();

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void show() {
        SHOWN.add(placementId);
    }
}
