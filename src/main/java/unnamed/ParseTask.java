package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Reads an app's details page from the app store. The store's address is the system property
 * "jslib.store", the Play Store's by default; the package name is appended to it.
 */
public class ParseTask extends AsyncTask<String, Void, AppDetails.AppInfo> {

    public static final String PLAY_STORE = "https://play.google.com/store/apps/details?hl=en&id=";

    private Context       context;
    private ParseCallback callback;

    public interface ParseCallback {
        void onSuccess(AppDetails.AppInfo appInfo);

        void onFailure();
    }

    public ParseTask(Context context, ParseCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected AppDetails.AppInfo doInBackground(String... packageNames) {
        if (!AppUtils.isNetworkAvailable(context)) {
            return null;
        }
        String store = System.getProperty("jslib.store", PLAY_STORE);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(store + URLEncoder.encode(packageNames[0], "UTF-8")).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                    return AppDetails.read(packageNames[0], scanner.hasNext() ? scanner.next() : "");
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Logger.log("parse " + packageNames[0] + ": " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(AppDetails.AppInfo appInfo) {
        if (appInfo != null) {
            callback.onSuccess(appInfo);
        } else {
            callback.onFailure();
        }
    }
}
