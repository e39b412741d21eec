package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

public class AdMobHelper {

    public interface AdMobCallback {
        void onAdLoaded();

        void onAdFailedToLoad();
    }

    /**
     * Initializes Mobile Ads with the stored "app_id_jslib" and shows an interstitial for the
     * stored "unit_id_jslib".
     */
    public static void initAds(Context context) {
        ActivityTracker prefs = new ActivityTracker(context);
        showInterstitial(context, prefs.getString("app_id_jslib"), prefs.getString("unit_id_jslib"), new AdMobCallback() {
            @Override
            public void onAdLoaded() {
                Logger.log("admob: onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad() {
                Logger.log("admob: onAdFailedToLoad");
            }
        });
    }

    public static void showBanner(Context context, String appId, String unitId, NativeExpressAdView adView, AdSize adSize, AdMobCallback callback) {
        MobileAds.initialize(context, appId);
        adView.setAdUnitId(unitId);
        adView.setAdSize(adSize);
        adView.setAdListener(listener(callback, null));
        adView.loadAd();
    }

    /**
     * Loads an interstitial for the unit and shows it once loaded.
     */
    public static void showInterstitial(Context context, String appId, String unitId, AdMobCallback callback) {
        MobileAds.initialize(context, appId);
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.setAdListener(listener(callback, interstitialAd));
        interstitialAd.loadAd();
    }

    private static AdListener listener(final AdMobCallback callback, final InterstitialAd toShow) {
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                if (toShow != null) {
                    toShow.show();
                }
                callback.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Logger.log("admob: error " + errorCode);
                callback.onAdFailedToLoad();
            }
        };
    }
}
