package com.sdk.jslib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.sdk.jslib.sdk.JsLib;
import com.sdk.jslib.sv.ServiceShow;
import com.sdk.jslib.ui.NativeAdmob;
import com.sdk.jslib.ui.NativeFacebook;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void showAdsShowsInterstitialForStoredIds() {
        int shown = com.google.android.gms.ads.InterstitialAd.SHOWN.size();
        JsLib.showAds(app);
        shadowOf(getMainLooper()).idle();
        assertEquals(shown, com.google.android.gms.ads.InterstitialAd.SHOWN.size());

        prefs.edit().putString("app_id_jslib", "app-a").putString("unit_id_jslib", "unit-showads").commit();
        JsLib.showAds(app);
        shadowOf(getMainLooper()).idle();
        assertTrue(com.google.android.gms.ads.InterstitialAd.SHOWN.contains("unit-showads"));
    }

    /** Starts ServiceShow for the stored type and ids; tells whether it stopped itself. */
    private boolean serviceShow(String type, String appId, boolean isShow) {
        prefs.edit().putString("type_jslib", type).putString("app_id_jslib", appId).putString("unit_id_jslib", "unit-" + appId)
                .putBoolean("isShow_jslib", isShow).commit();
        ServiceShow service = Robolectric.buildService(ServiceShow.class).create().startCommand(0, 1).get();
        shadowOf(getMainLooper()).idle();
        return shadowOf(service).isStoppedBySelf();
    }

    @Test
    public void serviceShowShowsStoredTypeOnce() {
        new JsLib().init(app);
        assertTrue(serviceShow("facebook", "fb-service", true));
        assertTrue(InterstitialAd.SHOWN.contains("fb-service"));
        assertFalse(prefs.getBoolean("isShow_jslib", true));
        assertTrue(serviceShow("admob", "admob-service", true));
        assertTrue(com.google.android.gms.ads.InterstitialAd.SHOWN.contains("unit-admob-service"));
        int shown = StartAppAd.SHOWN.size();
        assertTrue(serviceShow("startapp", "", true));
        assertEquals(shown + 1, StartAppAd.SHOWN.size());

        shown = InterstitialAd.SHOWN.size();
        assertTrue(serviceShow("facebook", "", true));
        assertTrue(serviceShow("facebook", "fb-hidden", false));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(serviceShow("facebook", "fb-offline", true));
        assertEquals(shown, InterstitialAd.SHOWN.size());
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts((((ViewGroup) view).getChildAt(i)), texts);
        }
    }

    /** The close button counts down, and back closes the screen only once it shows X. */
    private void countDownThenClose(ActivityController<? extends Activity> controller, TextView closeButton, String prefKey) {
        Activity activity = controller.get();
        assertTrue(prefs.getBoolean(prefKey, false));
        assertTrue(closeButton.getText().toString().matches("[12]"));
        activity.onBackPressed();
        assertFalse(activity.isFinishing() || closeButton.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("X", closeButton.getText().toString());
        assertTrue(closeButton.isEnabled());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(prefs.getBoolean(prefKey, true));
    }

    private static Intent extras(String appId, String unitId) {
        return new Intent().putExtra("app_id_jslib", appId).putExtra("unit_id_jslib", unitId).putExtra("time_out_jslib", 1000);
    }

    @Test
    public void nativeFacebookShowsAdAndClosesAfterCountdown() {
        ActivityController<NativeFacebook> controller = Robolectric.buildActivity(NativeFacebook.class, extras("fb-native", null)).setup();
        ViewGroup root = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        assertEquals(List.of("title fb-native", "", "social fb-native", "body fb-native", "action fb-native"), texts.subList(1, 6));
        countDownThenClose(controller, (TextView) ((ViewGroup) root.getChildAt(1)).getChildAt(0), "fb_activity_jslib");

        assertTrue(Robolectric.buildActivity(NativeFacebook.class, extras("", null)).setup().get().isFinishing());
    }

    @Test
    public void nativeAdmobLoadsScreenWideAdAndClosesAfterCountdown() {
        ActivityController<NativeAdmob> controller = Robolectric.buildActivity(NativeAdmob.class, extras("app-native", "unit-native")).setup();
        ViewGroup root = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup adContainer = (ViewGroup) root.getChildAt(1);
        AdSize adSize = ((NativeExpressAdView) adContainer.getChildAt(1)).getAdSize();
        assertEquals("unit-native", ((NativeExpressAdView) adContainer.getChildAt(1)).getAdUnitId());
        assertEquals((int) ((root.getWidth() - 100) / app.getResources().getDisplayMetrics().density), adSize.getWidth());
        assertEquals(250, adSize.getHeight());
        assertEquals(View.GONE, root.getChildAt(0).getVisibility());
        countDownThenClose(controller, (TextView) adContainer.getChildAt(0), "admob_activity_jslib");

        assertTrue(Robolectric.buildActivity(NativeAdmob.class, extras("app-native", "")).setup().get().isFinishing());
    }
}
