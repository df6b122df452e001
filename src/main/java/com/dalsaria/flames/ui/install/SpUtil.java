/*
 * Wraps the private preferences file with one untyped put and one untyped get. put picks the typed
 * editor call from the value's runtime class and stores anything else as its toString text. get
 * picks the typed getter from the default's class, so a caller must pass a default of the same
 * type the key was stored with.
 */
package com.dalsaria.flames.ui.install;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Message-centre preferences ("flames" file). Values keep their type: String, Integer, Long,
 * Float or Boolean.
 */
public class SpUtil {
    private static final String FILE = "flames";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A null value is passed as a null string, which SharedPreferences treats as removing
            // the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes asynchronously, so the call returns before the file reaches disk.
        editor.apply();
    }

    /**
     * The stored value, of defaultValue's type; defaultValue when nothing is stored.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // A null default or one of another class reads the key as a string; a key stored as a
        // non-string type then makes SharedPreferences throw ClassCastException.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
