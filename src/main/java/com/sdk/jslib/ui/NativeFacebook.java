package com.sdk.jslib.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.ActivityTracker;
import unnamed.AppUtils;
import unnamed.FacebookAds;

public class NativeFacebook extends AppCompatActivity {

    private NativeAd nativeAd;
    private String appId = "YOUR_PLACEMENT_ID";
    private TextView closeButton;
    private RelativeLayout rootLayout;
    private LinearLayout adContainer;
    private LinearLayout headerRow;
    private LinearLayout bodyColumn;
    private LinearLayout textColumn;
    private LinearLayout adChoicesContainer;
    private LinearLayout actionRow;
    private TextView titleView;
    private TextView subtitleView;
    private TextView bodyView;
    private TextView socialContextView;
    private Button ctaButton;
    private ImageView iconView;
    private ProgressBar progressBar;
    private MediaView mediaView;
    private Random random;
    private ActivityTracker prefs;
    private int timeoutMillis;
    private boolean canClose = false;
    private CountDownTimer countDownTimer;
    public static NativeFacebook instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new ActivityTracker(this);
        instance = this;
        appId = getIntent().getStringExtra("app_id_jslib");
        timeoutMillis = getIntent().getIntExtra("time_out_jslib", 2000);
        random = new Random();
        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundColor(Color.parseColor("#33000000"));

        progressBar = new ProgressBar(this);
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(progressBar, progressBarParams);

        closeButton = new TextView(this);
        closeButton.setVisibility(View.GONE);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setShape(GradientDrawable.OVAL);
        shape.setSize(AppUtils.dpToPx(this, 30), AppUtils.dpToPx(this, 30));
        shape.setStroke(AppUtils.dpToPx(this, 1), Color.GRAY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            closeButton.setBackground(shape);
        } else {
            closeButton.setBackgroundDrawable(shape);
        }
        closeButton.setTextColor(Color.GRAY);
        closeButton.setTextSize(15);
        closeButton.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams closeButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeButtonParams.setMargins(AppUtils.dpToPx(this, 10), AppUtils.dpToPx(this, 10), AppUtils.dpToPx(this, 10), AppUtils.dpToPx(this, 10));
        closeButton.setEnabled(false);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adContainer = new LinearLayout(this);
        adContainer.setVisibility(View.GONE);
        adContainer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.setMargins(AppUtils.dpToPx(this, 10), 0, AppUtils.dpToPx(this, 10), 0);
        rootLayout.addView(adContainer, layoutParams);
        adContainer.addView(closeButton, closeButtonParams);

        headerRow = new LinearLayout(this);
        headerRow.setBackgroundColor(Color.WHITE);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        headerRow.setPadding(0, AppUtils.dpToPx(this, 10), 0, AppUtils.dpToPx(this, 10));
        LinearLayout.LayoutParams headerRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adContainer.addView(headerRow, headerRowParams);

        iconView = new ImageView(this);
        iconView.setPadding(AppUtils.dpToPx(this, 5), 0, 0, 0);
        LinearLayout.LayoutParams iconViewParams = new LinearLayout.LayoutParams(AppUtils.dpToPx(this, 35), AppUtils.dpToPx(this, 35));
        headerRow.addView(iconView, iconViewParams);

        textColumn = new LinearLayout(this);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams textColumnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textColumnParams.setMargins(AppUtils.dpToPx(this, 5), 0, 0, 0);
        headerRow.addView(textColumn, textColumnParams);

        titleView = new TextView(this);
        titleView.setMaxLines(2);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(15);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textColumn.addView(titleView, titleViewParams);

        subtitleView = new TextView(this);
        subtitleView.setLines(1);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setTextColor(Color.DKGRAY);
        subtitleView.setTextSize(10);
        LinearLayout.LayoutParams subTitleViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textColumn.addView(subtitleView, subTitleViewParams);

        adChoicesContainer = new LinearLayout(this);
        adChoicesContainer.setGravity(Gravity.RIGHT);
        adChoicesContainer.setBackgroundColor(Color.WHITE);
        adChoicesContainer.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams adChoicesContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headerRow.addView(adChoicesContainer, adChoicesContainerParams);

        mediaView = new MediaView(this);
        mediaView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams mediaViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(this, 100));
        adContainer.addView(mediaView, mediaViewParams);

        actionRow = new LinearLayout(this);
        actionRow.setBackgroundColor(Color.WHITE);
        actionRow.setPadding(AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5), AppUtils.dpToPx(this, 5));
        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        actionRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams actionRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adContainer.addView(actionRow, actionRowParams);

        bodyColumn = new LinearLayout(this);
        bodyColumn.setPadding(0, 0, AppUtils.dpToPx(this, 10), 0);
        bodyColumn.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams bodyColumnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
        actionRow.addView(bodyColumn, bodyColumnParams);

        socialContextView = new TextView(this);
        socialContextView.setEllipsize(TextUtils.TruncateAt.END);
        socialContextView.setGravity(Gravity.CENTER_VERTICAL);
        socialContextView.setLines(2);
        socialContextView.setPadding(0, 0, AppUtils.dpToPx(this, 5), 0);
        socialContextView.setTextColor(Color.LTGRAY);
        socialContextView.setTextSize(10);
        LinearLayout.LayoutParams socialContextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bodyColumn.addView(socialContextView, socialContextViewParams);

        bodyView = new TextView(this);
        bodyView.setEllipsize(TextUtils.TruncateAt.END);
        bodyView.setGravity(Gravity.CENTER_VERTICAL);
        bodyView.setLines(2);
        bodyView.setTextColor(Color.BLACK);
        bodyView.setTextSize(10);
        LinearLayout.LayoutParams bodyViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bodyColumn.addView(bodyView, bodyViewParams);

        ctaButton = new Button(this);
        ctaButton.setBackgroundColor(Color.parseColor("#2e9aff"));
        ctaButton.setGravity(Gravity.CENTER);
        ctaButton.setPadding(AppUtils.dpToPx(this, 3), 0, AppUtils.dpToPx(this, 3), 0);
        ctaButton.setTextColor(Color.WHITE);
        ctaButton.setTextSize(11);
        LinearLayout.LayoutParams ctaButtonParams = new LinearLayout.LayoutParams(AppUtils.dpToPx(this, 100), AppUtils.dpToPx(this, 30), 1);
        actionRow.addView(ctaButton, ctaButtonParams);

        nativeAd = FacebookAds.loadNativeAd(this, appId, new FacebookAds.FacebookAdCallback() {
            @Override
            public void onAdLoaded() {
                closeButton.setVisibility(View.VISIBLE);
                countDownTimer = new CountDownTimer(timeoutMillis + 2000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        closeButton.setText((millisUntilFinished - 1000) / 1000 + "");
                    }

                    public void onFinish() {
                        closeButton.setText("X");
                        closeButton.setEnabled(true);
                        canClose = true;
                    }
                }.start();
                titleView.setText(nativeAd.getAdTitle());
                socialContextView.setText(nativeAd.getAdSocialContext());
                bodyView.setText(nativeAd.getAdBody());
                ctaButton.setText(nativeAd.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), iconView);
                mediaView.setNativeAd(nativeAd);
                AdChoicesView adChoicesView = new AdChoicesView(NativeFacebook.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(titleView);
                clickableViews.add(ctaButton);
                nativeAd.registerViewForInteraction(rootLayout, clickableViews);
                progressBar.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad() {
                progressBar.setVisibility(View.GONE);
                finish();

            }
        });
        setContentView(rootLayout);
    }

    @Override
    public void onBackPressed() {
        if(canClose) super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        prefs.putBoolean("fb_activity_jslib", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        prefs.putBoolean("fb_activity_jslib", false);
        if(countDownTimer != null) countDownTimer.cancel();
        nativeAd.unregisterView();
        nativeAd.destroy();
        if(instance == this) instance = null;
    }
}
