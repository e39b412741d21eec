package com.sdk.jslib.sdk;

import android.content.Context;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import unnamed.AdMobHelper;
import unnamed.PushManager;

public class JsLib {

    public JsLib() {

    }

    /**
     * khởi tạo sdk quảng cáo
     * */
    public void init(Context context){
        new PushManager(context).init();
        StartAppSDK.init(context, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
    }

    public static void showAds(Context context){
        AdMobHelper.initAds(context);
    }
}
