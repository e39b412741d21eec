/*
 * Stand-in for Facebook Audience Network's ad listener: how a load ended.
 */
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, String message);
}
