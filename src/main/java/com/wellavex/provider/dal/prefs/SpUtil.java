/*
 * Wraps the app's SharedPreferences behind enum keys. Each overload that takes only an SpKey
 * forwards to its SpName form with CONFIG, which opens the named private file through the
 * application context. Reads return the caller's default when the key is absent. Each write or
 * remove opens its own editor and commits it before returning, so separate calls never share
 * pending changes.
 */
package com.wellavex.provider.dal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellavex.provider.bll.app.AppConfig;
import com.wellavex.provider.bll.app.util.AppVersion;

/**
 * 功能：SP操作
 */
public class SpUtil {
    /**
     * Maps to a preferences file name; CONFIG, stored as "config", is its only constant.
     */
    private enum SpName {
        CONFIG("config");

        SpName(String name) {
            this.name = name;
        }

        public String name;
    }

    public enum SpKey {
		/**
		 * Two keys append AppVersion.getVersionCode() when this enum is first loaded, so if it
		 * returned 12 the key would be "sp_key_mine_msg_click12"; after the version code changes
		 * those flags live under a new key and read back as the default.
		 */
		LOCATION_START_TIME("location_start_time"), USER_ID("user_id_new"), USER_NAME("user_name_new"), USER_HEADER("user_header_new"), IS_LOGIN("is_login_new"), RECOMMEND_NOT_REMIND("recommend_not_remind")
		, NEARBY_IMG_URL("nearby_img_url"), IS_INPUT_METHOD("is_input_method"), USER_SELECT_LOCAL_ID("user_select_local_id"), SP_KEY_SWITCH_SHORT_SID("SP_KEY_SWITCH_SHORT_SID")
		, INSTALL_SILENCE("install_silence"), SP_KEY_MAIN_SHORT_REMINDED("sp_key_main_short_reminded"), SP_KEY_MAIN_SHORT_DATA("sp_key_main_short_data"), SP_KEY_PLAY_MODE_IS_DXVA("sp_key_play_mode_is_DXVA")
		, SP_KEY_PLAY_MODE("sp_key_play_mode"), SP_KEY_SOURCE_VIDEO_UNSELECTED("video_source_video_unselected"), SP_KEY_CHILD_LOCKNEW_SHOW("sp_key_child_locknew_show")
		, SP_KEY_LIVE_LOCKNEW_SHOW("sp_key_live_locknew_show"), SP_KEY_E_SPORTS_LOCKNEW_SHOW("sp_key_e_sports_locknew_show"), SP_KEY_CHILD_LOCK("sp_key_child_lock")
		, SP_KEY_IS_SHOW_WHEEL_SURF("sp_key_is_show_wheel_surf"), SP_KEY_DRAW_ICON("sp_key_draw_icon"), SP_KEY_DRAW_PIC("sp_key_draw_pic")
		, SP_KEY_IS_SHOW_SHORT_VIDEO_AD("sp_key_is_show_short_video_ad"), SP_KEY_MAIN_HOT_FILM_NEW("sp_key_main_hot_film_new")
		, SP_KEY_APP_USE_LIST("sp_key_app_use_list"), SP_KEY_SERVER_TIME("sp_key_server_time")
		, SP_KEY_ABOUT("sp_key_about"), SP_KEY_USB_ATTACH("sp_key_usb_attach")
		, APP_SELECT_POSITION("app_select_position"), APP_SYSTEM_VERSION_CODE("sp_system_version_code"), SP_KEY_IS_FIRST_BOOT("sp_key_is_firt_boot")
		, SP_KEY_MAIN_TITLE_WELFARE_NEW("sp_key_main_title_welfare_new" + AppVersion.getVersionCode()), SP_KEY_SPECIAL_MARKET_PACKAGE_NAME("sp_key_market_package_name"), SP_KEY_SPECIAL_ASSISTANT_PACKAGE_NAME("sp_key_assistant_package_name")
		, SP_KEY_MINE_MSG_CLICK("sp_key_mine_msg_click" + AppVersion.getVersionCode()), SP_KEY_AGREEMENT_URL("sp_key_agreement_url"), SP_KEY_AGREEMENT_VCODE("sp_key_agreement_vcode");

        private SpKey(String key) {
            this.key = key;
        }

        /**
         * String actually used as the preference key; two constants with equal key strings would
         * read and write the same entry.
         */
        public String key;
    }

    /**
     * Looks up the file by name in MODE_PRIVATE on the application held by AppConfig, so that
     * application must be available before any call here.
     */
    public static SharedPreferences getPrefs(SpName spName) {
        return AppConfig.getInstance().getApplication().getSharedPreferences(spName.name, Context.MODE_PRIVATE);
    }

    /**
     * Returns a fresh editor on each call; changes made on it are dropped unless the caller
     * commits or applies them.
     */
    public static SharedPreferences.Editor getEditor(SpName spName) {
        return getPrefs(spName).edit();
    }

    /**
     * Every overload without an SpName, here and below, targets the CONFIG file.
     */
    public static String getString(SpKey spKey, String defValue) {
        return getString(SpName.CONFIG, spKey, defValue);
    }

    /**
     * Returns defValue when the key is missing; if the key holds a value of another type,
     * SharedPreferences throws ClassCastException.
     */
    public static String getString(SpName spName, SpKey spKey, String defValue) {
        return getPrefs(spName).getString(spKey.key, defValue);
    }

    public static void putString(SpKey spKey, String value) {
        putString(SpName.CONFIG, spKey, value);
    }

    public static void putString(SpName spName, SpKey spKey, String value) {
        SharedPreferences.Editor editor = getEditor(spName);
        editor.putString(spKey.key, value);
        // commit() writes synchronously, blocking the calling thread until the file is stored.
        editor.commit();
    }

    public static boolean getBoolean(SpKey spKey, boolean defValue) {
        return getBoolean(SpName.CONFIG, spKey, defValue);
    }

    /**
     * Same lookup as getString, returning defValue when the key is absent.
     */
    public static boolean getBoolean(SpName spName, SpKey spKey, boolean defValue) {
        return getPrefs(spName).getBoolean(spKey.key, defValue);
    }

    public static void putBoolean(SpKey spKey, boolean value) {
        putBoolean(SpName.CONFIG, spKey, value);
    }

    /**
     * Opens, fills and commits its own editor, so a read right after this call sees the new value.
     */
    public static void putBoolean(SpName spName, SpKey spKey, boolean value) {
        SharedPreferences.Editor editor = getEditor(spName);
        editor.putBoolean(spKey.key, value);
        editor.commit();
    }

    public static int getInt(SpKey spKey, int defValue) {
        return getInt(SpName.CONFIG, spKey, defValue);
    }

    /**
     * Returns defValue when the key is absent; a stored long or string under this key makes the
     * read throw instead of converting.
     */
    public static int getInt(SpName spName, SpKey spKey, int defValue) {
        return getPrefs(spName).getInt(spKey.key, defValue);
    }

    public static void putInt(SpKey spKey, int value) {
        putInt(SpName.CONFIG, spKey, value);
    }

    /**
     * Writes one int and commits at once; several related values are stored in separate commits.
     */
    public static void putInt(SpName spName, SpKey spKey, int value) {
        SharedPreferences.Editor editor = getEditor(spName);
        editor.putInt(spKey.key, value);
        editor.commit();
    }

    public static long getLong(SpKey spKey, long defValue) {
        return getLong(SpName.CONFIG, spKey, defValue);
    }

    /**
     * Same lookup as getInt, using the long slot for values such as timestamps.
     */
    public static long getLong(SpName spName, SpKey spKey, long defValue) {
        return getPrefs(spName).getLong(spKey.key, defValue);
    }

    public static void putLong(SpKey spKey, long value) {
        putLong(SpName.CONFIG, spKey, value);
    }

    /**
     * Writes one long and commits immediately.
     */
    public static void putLong(SpName spName, SpKey spKey, long value) {
        SharedPreferences.Editor editor = getEditor(spName);
        editor.putLong(spKey.key, value);
        editor.commit();
    }

    public static void remove(SpKey spKey) {
        remove(SpName.CONFIG, spKey);
    }

    /**
     * Deletes the entry and commits, so later reads return the caller's default and contains
     * reports false.
     */
    public static void remove(SpName spName, SpKey spKey) {
        SharedPreferences.Editor editor = getEditor(spName);
        editor.remove(spKey.key);
        editor.commit();
    }

    public static boolean contains(SpKey spKey) {
        return contains(SpName.CONFIG, spKey);
    }

    /**
     * Reports only whether the key exists, whatever type its stored value has.
     */
    public static boolean contains(SpName spName, SpKey spKey) {
        return getPrefs(spName).contains(spKey.key);
    }
}
