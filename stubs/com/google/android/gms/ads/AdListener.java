/*
 * Stand-in for Google Mobile Ads' ad listener: how a load ended.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
