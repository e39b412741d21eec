package com.sdk.jslib.sv;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import unnamed.ActivityTracker;
import unnamed.AdMobHelper;
import unnamed.AppUtils;
import unnamed.FacebookAds;
import unnamed.Logger;

public class ServiceShow extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ActivityTracker prefs = new ActivityTracker(this);
        String type = prefs.getString("type_jslib");
        String appId = prefs.getString("app_id_jslib");
        String unitId = prefs.getString("unit_id_jslib");
        boolean isShow = prefs.getBoolean("isShow_jslib");
        Logger.log("serviceShow: " + isShow);
        if(AppUtils.isNetworkAvailable(this) && isShow){
            prefs.putBoolean("isShow_jslib", false);
            if(type.equals("facebook")){
                FacebookAds.showInterstitial(this, appId, new FacebookAds.FacebookAdCallback() {

                    @Override
                    public void onAdLoaded() {
                        stopSelf();
                        Logger.log("onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        stopSelf();
                        Logger.log("onAdFailedToLoad");
                    }
                });
            }else if(type.equals("admob")){
                AdMobHelper.showInterstitial(this, appId, unitId, new AdMobHelper.AdMobCallback() {
                    @Override
                    public void onAdLoaded() {
                        stopSelf();
                        Logger.log("onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        stopSelf();
                        Logger.log("onAdFailedToLoad");
                    }
                });
            }else if(type.equals("startapp")){
                StartAppAd startAppAd = new StartAppAd(this);
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        Logger.log("adHidden");
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                        stopSelf();
                        Logger.log("adDisplayed");
                    }

                    @Override
                    public void adClicked(Ad ad) {
                        Logger.log("adClicked");
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        stopSelf();
                        Logger.log("adNotDisplayed");
                    }
                });
            }else{
                stopSelf();
            }
        }else{
            stopSelf();
        }
        return START_STICKY;
    }
}
