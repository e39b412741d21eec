package com.sdk.jslib.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.Random;

import unnamed.ActivityTracker;
import unnamed.AdMobHelper;
import unnamed.AppUtils;

public class NativeAdmob extends AppCompatActivity {

    private float density;
    private Random random;
    private TextView closeButton;
    private LinearLayout adContainer;
    private ProgressBar progressBar;
    private RelativeLayout rootLayout;
    private NativeExpressAdView adView;
    private ActivityTracker prefs;
    private String appId = "";
    private String unitId = "";
    private int timeoutMillis;
    private boolean canClose = false;
    private CountDownTimer countDownTimer;

    public static NativeAdmob instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new ActivityTracker(this);
        instance = this;
        appId = getIntent().getStringExtra("app_id_jslib");
        unitId = getIntent().getStringExtra("unit_id_jslib");
        timeoutMillis = getIntent().getIntExtra("time_out_jslib", 2000);
        random = new Random();
        rootLayout = new RelativeLayout(this);
        rootLayout.setPadding(50, 0, 50, 0);
        rootLayout.setBackgroundColor(Color.parseColor("#33000000"));
        setContentView(rootLayout);

        progressBar = new ProgressBar(this);
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        rootLayout.addView(progressBar, progressBarParams);

        adContainer = new LinearLayout(this);
        adContainer.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(adContainer, progressBarParams);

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
        adContainer.addView(closeButton,closeButtonParams);

        adView = new NativeExpressAdView(NativeAdmob.this);
        LinearLayout.LayoutParams adViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adContainer.addView(adView, adViewParams);
        density = getResources().getDisplayMetrics().density;
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                int widthPixels = rootLayout.getWidth() - rootLayout.getPaddingRight() - rootLayout.getPaddingLeft();
                float widthDp = widthPixels / density;
                AdSize adSize = new AdSize((int) widthDp, 250);
                AdMobHelper.showBanner(NativeAdmob.this, appId, unitId, adView, adSize, new AdMobHelper.AdMobCallback() {
                    @Override
                    public void onAdLoaded() {
                        closeButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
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
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        progressBar.setVisibility(View.GONE);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        if(canClose) super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        prefs.putBoolean("admob_activity_jslib", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        prefs.putBoolean("admob_activity_jslib", false);
        if(countDownTimer != null) countDownTimer.cancel();
        adView.destroy();
        if(instance == this) instance = null;
    }
}
