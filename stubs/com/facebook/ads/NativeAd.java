/*
 * Stand-in for Facebook Audience Network's native ad: its texts and icon are made from its
 * placement id.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends Ad {

    private List<View> registeredViews;

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public String getAdTitle() {
        return "title " + placementId;
    }

    public String getAdSocialContext() {
        return "social " + placementId;
    }

    public String getAdBody() {
        return "body " + placementId;
    }

    public String getAdCallToAction() {
        return "action " + placementId;
    }

    public Image getAdIcon() {
        return new Image(placementId);
    }

    /**
     * Nothing is fetched: the view shows a solid colour made from the image.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(image.color()));
    }

    /**
     * The stand-in opens no link: the views are only made clickable.
     */
    public void registerViewForInteraction(View container, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setClickable(true);
        }
        registeredViews = clickableViews;
    }

    public void unregisterView() {
        if (registeredViews != null) {
            for (View view : registeredViews) {
                view.setClickable(false);
            }
        }
        registeredViews = null;
    }

    public static class Image {
        private final String url;

        Image(String placementId) {
            url = "icon:" + placementId;
        }

        int color() {
            return 0xFF000000 | url.hashCode();
        }
    }
}
