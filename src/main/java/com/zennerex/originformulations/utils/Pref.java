/*
 * Keeps string settings as key and value pairs in one private preferences file. Every call looks
 * the file up afresh through the given context, so any context of the app reaches the same values.
 */
package com.zennerex.originformulations.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in the SharedPreferences file Const.PREF_FILE.
 */
public class Pref {

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(Const.PREF_FILE, Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String defaultValue) {
        return getPref(context).getString(key, defaultValue);
    }

    public static void setValue(Context context, String key, String value) {
        // commit() writes before it returns, so a value read straight after, even through another
        // context, already sees it.
        getPref(context).edit().putString(key, value).commit();
    }

    public static void setClear(Context context) {
        // Removes every key at once, so getValue then returns each caller's default.
        getPref(context).edit().clear().commit();
    }
}
