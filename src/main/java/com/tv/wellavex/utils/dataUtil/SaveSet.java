/*
 * Reads and writes String and boolean values in the "set" SharedPreferences file, opened with
 * MODE_MULTI_PROCESS. Every put goes through EditorApplier. It calls Editor.apply reflectively
 * when apply is requested and that method exists, and commits otherwise. putString and putBoolean
 * request apply, so they return true unless apply is unavailable or its invocation fails and
 * commit decides the result.
 */
package com.tv.wellavex.utils.dataUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 保存key_value类型
 * 
 */

public class SaveSet {
	//=================put操作=================
	/**
	 * 设置一个String类型的键值对
	 * @param context 上下文
	 * @param key 键
	 * @param value 值
	 * @return 是否保存成功，若为内部系统判断调用apply，则一定是true
	 */
	public static boolean putString(Context context, String key, String value) {
		return putStringWithMethod(context, key, value, SharedPreferencesApplyMethod.method_apply);
	}
	@SuppressLint("InlinedApi")
	public static boolean putStringWithMethod(Context context, String key, String value, SharedPreferencesApplyMethod method) {
		SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("set", Context.MODE_MULTI_PROCESS);
		Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		return EditorApplier.applyOrCommit(editor, method);
	}
	
	//=================get操作=================
	@SuppressLint("InlinedApi")
	public static String getString(Context context, String key) {
		SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("set", Context.MODE_MULTI_PROCESS);
		if(sharedPreferences == null) {
			return null;
		}
		// A missing key returns null here, just as getBoolean falls back to false.
		return sharedPreferences.getString(key, null);
	}
	
	//=================put操作=================
	@SuppressLint("InlinedApi")
	public static boolean putBoolean(Context context, String key, boolean value) {
		SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("set", Context.MODE_MULTI_PROCESS);
		Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		return EditorApplier.applyOrCommit(editor, SharedPreferencesApplyMethod.method_apply);
	}
	
	//=================get操作=================
	@SuppressLint("InlinedApi")
	public static boolean getBoolean(Context context, String key) {
		SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("set", Context.MODE_MULTI_PROCESS);
		if(sharedPreferences == null) {
			return false;
		}
		return sharedPreferences.getBoolean(key, false);
	}
	
	private static class EditorApplier{
		/**
		 * Looked up once, when EditorApplier is first used. It is null when Editor has no public
		 * apply method.
		 */
		private static final Method applyMethod = findApplyMethod();
		private static Method findApplyMethod() {
		    try {
		      Class cls = Editor.class;
		      return cls.getMethod("apply");
		    } catch (NoSuchMethodException unused) {
		    }
		    return null;
		}
		/**
		 * Returns true right after apply, which does not report whether the write succeeded.
		 * method_commit, a missing apply method or a reflection failure all fall through to
		 * commit, and its boolean result is returned.
		 */
		public static boolean applyOrCommit(Editor editor, SharedPreferencesApplyMethod method) {
		    try {
		      if (method == SharedPreferencesApplyMethod.method_apply && applyMethod != null) {
		        applyMethod.invoke(editor);
		        return true;
		      }
		    } catch (IllegalArgumentException unused) {

		    }catch (IllegalAccessException unused) {
		    	
		    }catch (InvocationTargetException unused) {
		    	
		    }
		    return editor.commit();
		}
	}

	/**
	 * apply，android平台的，没有返回结果。先将key_value对保存到内存中，再异步保存到硬盘上。
	 * commit，返回true表示保存成功，否则为false。同步保存
	 */
	public enum SharedPreferencesApplyMethod{
		method_apply,
		method_commit,
	}
}
