package unnamed;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

public class FacebookAds {

    public interface FacebookAdCallback {
        void onAdLoaded();

        void onAdFailedToLoad();
    }

    /**
     * Starts loading a native ad for the placement and returns it; the callback tells how the load
     * ended.
     */
    public static NativeAd loadNativeAd(Context context, String placementId, FacebookAdCallback callback) {
        NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(listener(callback));
        nativeAd.loadAd();
        return nativeAd;
    }

    /**
     * Loads an interstitial for the placement and shows it once loaded.
     */
    public static void showInterstitial(Context context, String placementId, FacebookAdCallback callback) {
        InterstitialAd interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.setAdListener(listener(callback));
        interstitialAd.loadAd();
    }

    private static AdListener listener(final FacebookAdCallback callback) {
        return new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                if (ad instanceof InterstitialAd) {
                    ((InterstitialAd) ad).show();
                }
                callback.onAdLoaded();
            }

            @Override
            public void onError(Ad ad, String message) {
                Logger.log("facebook: " + message);
                callback.onAdFailedToLoad();
            }
        };
    }
}
