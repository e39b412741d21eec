package com.dorlavio.prank.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorlavio.prank.R;
import com.dorlavio.prank.broadcast.PhoneUnlockedReceiver;
import com.dorlavio.prank.model.Constant;
import com.dorlavio.prank.view.WindowView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<MyService> service;

    @Before
    public void startService() {
        service = Robolectric.buildService(MyService.class, new Intent(Constant.START_SERVICE)).create().startCommand(0, 1);
    }

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    /** Sends the broadcast and hands the start command that the receiver makes to the service. */
    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(getMainLooper()).idle();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
    }

    private List<WindowView> overlays() {
        List<WindowView> overlays = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof WindowView) {
                overlays.add((WindowView) view);
            }
        }
        return overlays;
    }

    private static String text(View overlay, int id) {
        return ((TextView) overlay.findViewById(id)).getText().toString();
    }

    private static void touch(View overlay, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void screenOnPutsUpOneOverlayWithMaximWallpaperAndClock() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("textShow", "Smile").putInt("choose", 3).commit();
        Settings.System.putString(app.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "Mon 07:00");
        broadcast(Intent.ACTION_SCREEN_ON);
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        WindowView overlay = overlays().get(0);
        assertEquals("Smile", text(overlay, R.id.tv_maxim));
        assertEquals(R.drawable.wall_3, shadowOf(overlay.getBackground()).getCreatedFromResId());
        assertTrue(text(overlay, R.id.tv_time).matches("\\d\\d:\\d\\d"));
        assertFalse(text(overlay, R.id.tv_date).isEmpty());
        assertEquals("Mon 07:00", text(overlay, R.id.tv_alarm));

        overlay.setTime("");
        Thread.sleep(1200);
        shadowOf(getMainLooper()).idle();
        assertFalse(text(overlay, R.id.tv_time).isEmpty());

        broadcast(Intent.ACTION_SCREEN_ON);
        assertEquals(1, overlays().size());
    }

    @Test
    public void screenOffTakesOverlayDown() {
        broadcast(Intent.ACTION_SCREEN_ON);
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void doubleTapUnlocksWithVibrationAndSound() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isVibrationUnlock", true).putBoolean("isSoundUnlock", true).commit();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        broadcast(Intent.ACTION_SCREEN_ON);
        View overlay = overlays().get(0);
        touch(overlay, MotionEvent.ACTION_DOWN, 100, 100);
        touch(overlay, MotionEvent.ACTION_DOWN, 110, 110);
        assertTrue(overlays().isEmpty());
        assertEquals(100, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(R.raw.lock_1, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void tapsFarApartInPlaceOrTimeDoNotUnlock() throws Exception {
        broadcast(Intent.ACTION_SCREEN_ON);
        View overlay = overlays().get(0);
        touch(overlay, MotionEvent.ACTION_DOWN, 100, 100);
        touch(overlay, MotionEvent.ACTION_DOWN, 100, 200);
        touch(overlay, MotionEvent.ACTION_DOWN, 100, 100);
        Thread.sleep(800);
        touch(overlay, MotionEvent.ACTION_DOWN, 100, 100);
        assertEquals(1, overlays().size());
    }

    @Test
    public void swipeUpUnlocksWithoutVibration() {
        broadcast(Intent.ACTION_SCREEN_ON);
        View overlay = overlays().get(0);
        touch(overlay, MotionEvent.ACTION_DOWN, 100, 400);
        touch(overlay, MotionEvent.ACTION_MOVE, 100, 250);
        touch(overlay, MotionEvent.ACTION_UP, 100, 100);
        assertTrue(overlays().isEmpty());
        assertEquals(0, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void bindingPutsUpOverlay() {
        service.get().onBind(new Intent(app, MyService.class));
        assertEquals(1, overlays().size());
    }

    @Test
    public void destroyTakesOverlayDownAndUnregistersReceiver() {
        broadcast(Intent.ACTION_SCREEN_ON);
        service.destroy();
        assertTrue(overlays().isEmpty());
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_ON)).stream()
                .noneMatch(receiver -> receiver instanceof PhoneUnlockedReceiver));
        service = null;
    }
}
