package com.dorlavio.prank.iother;

import android.content.Context;
import android.os.Vibrator;

public class IOther {

    private Context                 context;

    private IOther(Context context) {
        this.context = context;
    }

    public static IOther getIOther(Context context) {
        return new IOther(context);
    }

    public void runVibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
