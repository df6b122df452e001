/*
 * Wraps one SharedPreferences file, opened through the application held by AppConfig, and one
 * editor created with it. Getters read straight from the file. The put methods queue changes on
 * that single shared editor and return this for chaining, so nothing is stored until commit()
 * runs, and queued values are not seen by the getters before then.
 */
package com.wellavex.provider.dal.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.wellavex.provider.bll.app.AppConfig;

public class PrefsHelper {
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;

	/**
	 * Lint is suppressed because the editor is opened here and committed later through commit().
	 */
	@SuppressLint("CommitPrefEdits")
	public PrefsHelper(String name, int mode) {
		prefs = AppConfig.getInstance().getApplication().getSharedPreferences(name, mode);
		editor = prefs.edit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	public PrefsHelper putInt(String key, int value) {
		editor.putInt(key, value);
		return this;
	}

	public PrefsHelper putLong(String key, long value) {
		editor.putLong(key, value);
		return this;
	}

	public PrefsHelper putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		return this;
	}

	public void commit() {
		editor.commit();
	}
}
