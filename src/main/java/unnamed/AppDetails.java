package unnamed;

import android.text.Html;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the app store's details page tells of an app.
 */
public class AppDetails {

    private static final Pattern TITLE  = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.DOTALL);
    private static final String  SUFFIX = " - Apps on Google Play";

    public static class AppInfo {
        public final String packageName;
        public final String name;

        public AppInfo(String packageName, String name) {
            this.packageName = packageName;
            this.name = name;
        }
    }

    /**
     * Reads the app's name from the page title, which the store writes as "NAME - Apps on Google
     * Play". Null when the page has no title.
     */
    public static AppInfo read(String packageName, String page) {
        Matcher matcher = TITLE.matcher(page);
        if (!matcher.find()) {
            return null;
        }
        String name = Html.fromHtml(matcher.group(1)).toString().trim();
        if (name.endsWith(SUFFIX)) {
            name = name.substring(0, name.length() - SUFFIX.length());
        }
        return name.isEmpty() ? null : new AppInfo(packageName, name);
    }
}
