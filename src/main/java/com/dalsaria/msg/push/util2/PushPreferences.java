/*
 * Every push setting lives in one private SharedPreferences file with a fixed name.
 */
package com.dalsaria.msg.push.util2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送偏好设置类
 */

public class PushPreferences {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("db_push_message", Context.MODE_PRIVATE);
    }

    /**
     * A new editor is returned on each call; changes take effect only after the caller commits or
     * applies it.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }
}
