/*
 * Stand-in for Facebook Audience Network's media view: shows a solid colour made from the ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class MediaView extends LinearLayout {

    public MediaView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setBackgroundColor(nativeAd.getAdIcon().color());
    }
}
