package com.dorlavio.prank.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dorlavio.prank.R;
import com.dorlavio.prank.broadcast.PhoneUnlockedReceiver;
import com.dorlavio.prank.iother.IConstant;
import com.dorlavio.prank.iother.IOther;
import com.dorlavio.prank.iother.IShared;
import com.dorlavio.prank.iother.ISound;
import com.dorlavio.prank.model.Constant;
import com.dorlavio.prank.view.WindowView;

import java.util.Date;

/**
 * Shows a full-screen overlay when the screen turns on. It removes the overlay on screen off, on a
 * double tap, or when the window view reports an unlock.
 */
public class MyService extends Service implements View.OnClickListener, View.OnTouchListener, WindowView.OnTouchWindow {

    private boolean                 isVibrationUnlock;
    private boolean                 isSoundUnlock;
    private boolean                 isRun;
    private boolean                 isShowWindow;
    private int                     offset;
    private int                     xOld;
    private int                     xNew;
    private int                     yOld;
    private int                     yNew;
    private String date, time, alarm;
    private WindowView              windowView;
    private WindowManager           windowManager;
    private WindowManager.LayoutParams params;
    private PhoneUnlockedReceiver   phoneUnlockedReceiver;

    /**
     * Countdown in 10 ms ticks for the double tap: 30 ticks is about 300 ms.
     */
    private int                     timeDouble              = 30;
    private int                     count;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding also puts the overlay up if none is shown.
        if (windowView == null) {
            showWindowManager();
        }
        return mBinder;
    }

    private final IBinder mBinder = new MyBinder();

    public class MyBinder extends Binder {
        MyService getService() {
            return MyService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        log("onCreate");
        windowManager        = (WindowManager) getSystemService(WINDOW_SERVICE);
        phoneUnlockedReceiver    = new PhoneUnlockedReceiver();
        IntentFilter lockFilter  = new IntentFilter();
        lockFilter.addAction(Intent.ACTION_SCREEN_ON);
        lockFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen on and off broadcasts reach only receivers registered at runtime. This one is
        // unregistered in onDestroy, and the two calls must stay paired.
        registerReceiver(phoneUnlockedReceiver, lockFilter);
        // Largest finger movement in pixels allowed between the two taps of a double tap. A 24dp
        // dimension at density 3 gives 72 px.
        offset            = (int) getResources().getDimension(R.dimen.size_24);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            log(intent.getAction());
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case Intent.ACTION_SCREEN_ON:
                        wakeUpScreen();
                        break;
                    case Intent.ACTION_SCREEN_OFF:
                        removeWindow();
                        break;
                    case Constant.START_SERVICE:
                        break;
                    case Constant.UPDATE_NOTIFICATION:
                        break;
                    case Constant.ONCLICK_NOTIFICATION:
                        break;
                }
            }
        }
        // After a kill the system restarts the service with a null intent, which is why the intent
        // is null-checked above.
        return START_STICKY;
    }

    private void wakeUpScreen() {
        // Prevents a second overlay from being added on repeated screen-on events.
        if (windowView == null) {
            showWindowManager();
        }

    }

    private void showWindowManager() {
        isShowWindow    = true;
        windowView = new WindowView(this);
        windowView.setOnClickListener(this);
        windowView.setOnTouchListener(this);
        windowView.setOnTouchWindowListener(this);
        int heightNavigationBar = getNavigationBarHeight();
        int heightStatusBar     = getStatusBarHeight();
        int height              = getResources().getDisplayMetrics().heightPixels;
        // The height adds the navigation bar so the overlay covers it too. The y offset is half
        // the difference of the two bars: nav 126 and status 72 give y = 27. The view never takes
        // focus and lets touches outside it pass through.
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                height + heightNavigationBar,
                0,
                (heightNavigationBar - heightStatusBar) / 2,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        String textShow = IShared.getIShare(this).getString("textShow", "");
        windowView.setMaxim(textShow);
        windowManager.addView(windowView, params);
        // refresh the clock, date and alarm once a second while this window is shown
        final WindowView shownView = windowView;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends once removeWindow clears isShowWindow or a new window replaces this
                // one, at most about one second later.
                while (isShowWindow && shownView == windowView) {
                    char[] dateOrder = DateFormat.getDateFormatOrder(MyService.this);
                    String format;
                    // Follows the device's date order. An order starting d, M gives "E, dd MMM";
                    // any other order gives "E, MMM dd".
                    if (dateOrder[0] == 'd' && dateOrder[1] == 'M') {
                        format = "E, dd MMM";
                    } else {
                        format = "E, MMM dd";
                    }
                    alarm = Settings.System.getString(getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED);
                    date  = DateFormat.format(format, new Date()).toString();
                    time  = DateFormat.format("HH:mm", new Date()).toString();

                    Message message = new Message();
                    message.what    = Constant.UPDATE_DATE_TIME;
                    // Views may be touched only on the main thread, so the values travel through
                    // the handler.
                    handler.sendMessage(message);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constant.UPDATE_DATE_TIME:
                    // The window may have been removed between posting the message and handling
                    // it.
                    if (windowView != null) {
                        windowView.setDate(date);
                        windowView.setTime(time);
                        windowView.setAlarm(alarm);
                    }
                    break;
            }
        }
    };

    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, and the height then stays 0.
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public int getNavigationBarHeight() {
        boolean showNavigationBar = this.getResources().getBoolean(this.getResources().getIdentifier("config_showNavigationBar", "bool", "android"));
        int     result     = 0;
        int     resourceId = this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // The navigation bar counts only when the system reports it is shown. Otherwise the result
        // is 0.
        if (resourceId > 0 && showNavigationBar) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        log("onClick");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        log("onTouch" + event.getAction());
        // Returning true consumes every touch on the overlay.
        return true;
    }

    @Override
    public void onTouchWindow(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // double-tap window: the first tap starts one timer that resets the tap counter
                // after about 300 ms
                if (count == 0) {
                    isRun      = true;
                    timeDouble = 30;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            while (isRun) {
                                if (timeDouble != 0) {
                                    timeDouble--;
                                    try {
                                        Thread.sleep(10);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    isRun      = false;
                                    count      = 0;
                                    timeDouble = 30;
                                    break;
                                }
                            }
                        }
                    }).start();
                }
                count ++;
                switch (count) {
                    case 1:
                        xOld = x;
                        yOld = y;
                        break;

                    // The second tap unlocks only if it lands within offset pixels of the first on
                    // both axes. The timer and counter reset either way.
                    case 2:
                        xNew       = x;
                        yNew       = y;
                        isRun      = false;
                        count      = 0;
                        timeDouble = 30;
                        if (Math.abs(xNew - xOld) < offset &&
                                Math.abs(yNew - yOld) < offset) {
                            unlockScreen();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onUnlock() {
        unlockScreen();
    }

    private void unlockScreen() {
        // The stored setting wins. The field's previous value serves only as the default.
        isVibrationUnlock = IShared.getIShare(this).getBoolean("isVibrationUnlock", isVibrationUnlock);
        if (isVibrationUnlock) {
            IOther.getIOther(this).runVibrate(100);
        }
        isSoundUnlock = IShared.getIShare(this).getBoolean("isSoundUnlock", isSoundUnlock);
        if (isSoundUnlock) {
            ISound.getISound(this).playSoundRaw(R.raw.lock_1, false);
        }
        removeWindow();
    }

    private void removeWindow() {
        if (windowManager != null) {
            if (windowView != null) {
                // Clearing isShowWindow also stops the clock thread.
                windowManager.removeView(windowView);
                windowView = null;
                isShowWindow = false;
            }
        }
    }

    private void log(String s) {
        Log.e(IConstant.MY_TAG, s);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Takes the overlay down before the service goes away, so it is not left on screen.
        removeWindow();
        unregisterReceiver(phoneUnlockedReceiver);
    }
}
