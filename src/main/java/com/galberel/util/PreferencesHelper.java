/*
 * Wraps one private preferences file named by Constant.MYPREFERENCES and stores and reads string
 * values by key.
 */
package com.galberel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存用户设置
 */
public class PreferencesHelper {

	private SharedPreferences preferences;

	public PreferencesHelper(Context context) {
		preferences = context.getSharedPreferences(Constant.MYPREFERENCES, Context.MODE_PRIVATE);
	}

	public String getValue(String key) {
		// Null means the key was never stored.
		return preferences.getString(key, null);
	}

	public void putValue(String key, String value) {
		// commit writes synchronously, so a new helper can read the value as soon as this returns.
		preferences.edit().putString(key, value).commit();
	}
}
