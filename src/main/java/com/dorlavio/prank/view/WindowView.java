package com.dorlavio.prank.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavio.prank.R;
import com.dorlavio.prank.iother.IShared;

/**
 * The overlay that MyService puts over the lock screen: time, date, next alarm and the maxim over
 * the wallpaper picked in WallDialog.
 */
public class WindowView extends RelativeLayout {

    private static final int[]      WALLS = {R.drawable.wall_1, R.drawable.wall_2, R.drawable.wall_3, R.drawable.wall_4};

    private TextView                tvTime;
    private TextView                tvDate;
    private TextView                tvAlarm;
    private TextView                tvMaxim;
    private OnTouchWindow           onTouchWindow;
    private float                   yDown;

    public WindowView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_window, this);
        tvTime             = findViewById(R.id.tv_time);
        tvDate             = findViewById(R.id.tv_date);
        tvAlarm            = findViewById(R.id.tv_alarm);
        tvMaxim            = findViewById(R.id.tv_maxim);
        // The pick is 1 to 4, 1 when unset; any other value shows the first wallpaper.
        int choose = IShared.getIShare(context).getInt("choose", 1);
        setBackgroundResource(WALLS[choose >= 1 && choose <= 4 ? choose - 1 : 0]);
    }

    public void setTime(String time) {
        tvTime.setText(time);
    }

    public void setDate(String date) {
        tvDate.setText(date);
    }

    public void setAlarm(String alarm) {
        tvAlarm.setText(alarm);
    }

    public void setMaxim(String maxim) {
        tvMaxim.setText(maxim);
    }

    public void setOnTouchWindowListener(OnTouchWindow onTouchWindow) {
        this.onTouchWindow = onTouchWindow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is reported here, before the view's own OnTouchListener can consume it.
        if (onTouchWindow != null) {
            onTouchWindow.onTouchWindow(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    yDown = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A swipe up over a quarter of the screen's height unlocks.
                    if (yDown - event.getY() > getResources().getDisplayMetrics().heightPixels / 4f) {
                        onTouchWindow.onUnlock();
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public interface OnTouchWindow {
        void onTouchWindow(MotionEvent event);

        void onUnlock();
    }
}
