package com.sdk.jslib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sdk.jslib.ui.MainActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppDetails;
import unnamed.Logger;
import unnamed.ParseTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Gives the stored key string, or "" when MainActivity has stored none.
     */
    private static String aesKey(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("random_key_aes_jslib", "");
    }

    /**
     * ShadowLog keeps every message logged since the test began, oldest first, so callers read the
     * tail of this list.
     */
    private static List<String> logs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Logger.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void opensAndInitializesSdkOnce() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.parse));
        String key = aesKey(activity);
        // The stored key must decode to 16 bytes, the length of a 128-bit AES key.
        assertEquals(16, Base64.decode(key, Base64.NO_WRAP).length);
        assertEquals("YOUR_STARTAPP_APP_ID", StartAppSDK.getAppId());
        assertFalse(StartAppAd.isSplashEnabled());
        assertFalse(StartAppAd.isAutoInterstitialEnabled());
        // A second activity must read the same key, so the key is made once and then kept in the
        // preferences.
        assertEquals(key, aesKey(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void helloLogsTokenKeyDeviceAndMail() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tvHello).performClick();
        // With no Google account on the device, the mail line is logged as an empty string.
        assertEquals("", logs().get(logs().size() - 1));
        shadowOf(AccountManager.get(activity)).addAccount(new Account("me@example.com", "com.google"));
        activity.findViewById(R.id.tvHello).performClick();
        // The last four lines must be, in order: the token, the key marker, the device model and
        // the account's mail.
        List<String> logs = logs().subList(logs().size() - 4, logs().size());
        assertEquals(List.of("token: " + FirebaseInstanceId.getInstance().getToken(), "key ma hoa: [set]", Build.MODEL,
                "me@example.com"), logs);
    }

    @Test
    public void parseReadsDetailsPageFromStore() throws Exception {
        // Runs StoreServer as a source file from the working directory on port 0, so that a free
        // port is taken; stderr is merged so it cannot fill up unread.
        Process store = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/store/StoreServer.java", "0").redirectErrorStream(true).start();
        try {
            // The first printed line is the base address ending in "id=", which ParseTask reads
            // from jslib.store and to which it appends the package name.
            System.setProperty("jslib.store", new BufferedReader(new InputStreamReader(store.getInputStream())).readLine());
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.findViewById(R.id.parse).performClick();
            List<String> results = new ArrayList<>();
            // The first package must be in apps.txt with the name Film Effects; the second gets a
            // 404 and so must reach onFailure.
            for (String packageName : new String[]{"com.analog.filmeffects", "com.unknown.app"}) {
                new ParseTask(activity, new ParseTask.ParseCallback() {
                    @Override
                    public void onSuccess(AppDetails.AppInfo appInfo) {
                        results.add(appInfo.packageName + ": " + appInfo.name);
                    }

                    @Override
                    public void onFailure() {
                        results.add(packageName + ": failure");
                    }
                }).execute(packageName);
            }
            // Waits up to 500 × 20 ms = 10 s for both callbacks and the "sampletag" line from the
            // parse click; main-looper posts run only when the looper is idled.
            for (int i = 0; i < 500 && (results.size() < 2 || ShadowLog.getLogsForTag("sampletag").isEmpty()); i++) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
            }
            assertEquals("success", ShadowLog.getLogsForTag("sampletag").get(0).msg);
            assertEquals(List.of("com.analog.filmeffects: Film Effects", "com.unknown.app: failure"), results);
        } finally {
            store.destroy();
            System.clearProperty("jslib.store");
        }
    }
}
