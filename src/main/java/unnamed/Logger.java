package unnamed;

import android.util.Log;

/**
 * The SDK's log lines, all under one tag.
 */
public class Logger {

    public static final String TAG = "jslib";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
