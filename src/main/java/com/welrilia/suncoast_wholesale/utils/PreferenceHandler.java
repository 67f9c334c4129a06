/*
 * Reads and writes typed values in one private SharedPreferences file, opening it through
 * prefs(context) on each call, so any Context works and the class keeps no state of its own. Each
 * write uses apply(), which updates the in-memory copy at once and saves to disk in the
 * background, so a read straight after a write already sees the new value. Each reader catches
 * ClassCastException and returns the caller's default instead.
 */
package com.welrilia.suncoast_wholesale.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's single preferences file. A key stored with another type reads as the
 * default value.
 */
public class PreferenceHandler {

    /**
     * Stored values live under this file name, so renaming it leaves everything saved earlier
     * unreachable.
     */
    public static final String PREFERENCE_FILE = "suncoast_wholesale_prefs";

    public static final String UID = "UID";
    public static final String USER_TYPE = "USER_TYPE";
    public static final String APP_VERSION = "APP_VERSION";
    /**
     * The constant's name and its stored key string differ; the key string is what is saved on
     * disk.
     */
    public static final String KEY_CUSTOMER_FAETURE = "KEY_CUSTOMER_FEATURE";
    public static final String KEY_FEATURE = "KEY_FEATURE";
    public static final String CUSTOMER_ID = "CUSTOMER_ID";
    public static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    public static final String KEY_SORTING = "KEY_SORTING";
    /**
     * Stored as a String in the form yyyy-MM-dd'T'hh:mm:ss.
     */
    public static final String KEY_DELIVERY_DATE = "KEY_DELIVERY_DATE";
    public static final String KEY_NO_DELIVERY_CHARGES = "KEY_NO_DELIVERY_CHARGES";
    /**
     * Stored as a long (milliseconds).
     */
    public static final String KEY_SAVE_CURRENT_TIME = "KEY_SAVE_CURRENT_TIME";

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    public static int readInteger(Context context, String key, int defValue) {
        try {
            // getInt returns defValue when the key is absent and throws ClassCastException when
            // the stored value has another type.
            return prefs(context).getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void writeInteger(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String readString(Context context, String key, String defValue) {
        try {
            return prefs(context).getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void writeString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        try {
            return prefs(context).getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long readLong(Context context, String key, long defValue) {
        try {
            return prefs(context).getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /**
     * After removal, every reader returns the default it is given.
     */
    public static void removeKey(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
