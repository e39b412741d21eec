package com.dorlavio.prank;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorlavio.prank.model.Constant;
import com.dorlavio.prank.service.MyService;
import com.dorlavio.prank.view.WindowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The program's start under Robolectric, its Android host here. It is not a test, and surefire's
 * default patterns leave it out: run it with
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 * It opens the manifest's launcher activity, starts MyService, delivers a screen-on through the
 * receiver that MyService registers, as the phone does, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");

        ServiceController<MyService> service = Robolectric.buildService(MyService.class,
                new Intent(Constant.START_SERVICE)).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(getMainLooper()).idle();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof WindowView) {
                System.out.println("== lock overlay");
                print(view, "");
            }
        }
        service.destroy();
    }

    private static void print(View view, String indent) {
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
