package com.sdk.jslib.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sdk.jslib.R;
import com.sdk.jslib.sdk.JsLib;

import unnamed.ActivityTracker;
import unnamed.AppDetails;
import unnamed.DeviceInfo;
import unnamed.Logger;
import unnamed.ParseTask;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new JsLib().init(this);

        TextView tvHello = findViewById(R.id.tvHello);
        tvHello.setOnClickListener(v -> {
            Logger.log("token: " + FirebaseInstanceId.getInstance().getToken());
            String aesKey = new ActivityTracker(this).getString("random_key_aes_jslib");
            Logger.log("key ma hoa: " + (aesKey != null && !aesKey.isEmpty() ? "[set]" : "[empty]"));
            Logger.log(DeviceInfo.getInfo(this, DeviceInfo.DeviceInfoKey.DEVICE_NAME));
            Logger.log(DeviceInfo.getInfo(this, DeviceInfo.DeviceInfoKey.DEVICE_MAIL));
        });
        findViewById(R.id.parse).setOnClickListener(v-> {
            new ParseTask(this, new ParseTask.ParseCallback() {
                @Override
                public void onSuccess(AppDetails.AppInfo appInfo) {
                    Log.d("sampletag", "success");
                }

                @Override
                public void onFailure() {

                }
            }).execute("com.analog.filmeffects");
        });

    }

}
