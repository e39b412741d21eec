package com.dorlavio.prank.iother;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in its default shared preferences.
 */
public class IShared {

    private SharedPreferences       preferences;

    private IShared(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static IShared getIShare(Context context) {
        return new IShared(context);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
