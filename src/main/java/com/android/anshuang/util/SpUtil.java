/*
 * Stores and reads values in one private preferences file, choosing the typed call from the
 * runtime class of the value being stored or of the default being read.
 */
package com.android.anshuang.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，值的类型由传入的值（或默认值）决定
 */
public class SpUtil {

	private static final String FILE_NAME = "anshuang_config";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	// null 会移除该键
	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = getSp(context).edit();
		if (value == null || value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			// Any other type, such as Double 1.5, is stored as its toString text "1.5" and must be
			// read back with a String default.
			editor.putString(key, value.toString());
		}
		// apply updates memory at once and writes to disk in the background, so this call does not
		// report a failed write.
		editor.apply();
	}

	public static Object get(Context context, String key, Object defaultValue) {
		SharedPreferences sp = getSp(context);
		if (defaultValue instanceof Integer) {
			return sp.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Float) {
			return sp.getFloat(key, (Float) defaultValue);
		} else if (defaultValue instanceof Long) {
			return sp.getLong(key, (Long) defaultValue);
		}
		// A null or String default reads a string; any other default type, such as Double, fails
		// this cast with ClassCastException.
		return sp.getString(key, (String) defaultValue);
	}

	public static void remove(Context context, String key) {
		getSp(context).edit().remove(key).apply();
	}
}
