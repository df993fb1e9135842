/*
 * Saves and reads strings in the app-private shared preferences file store; each getInstance
 * builds a new wrapper over that file, and missing keys read as null.
 */
package com.base.utils.store;

import android.content.Context;
import android.content.SharedPreferences;

public final class KeyValueStore {

	final SharedPreferences preferences;

	KeyValueStore(Context context) {
		preferences = context.getSharedPreferences("store", Context.MODE_PRIVATE);
	}

	public static KeyValueStore getInstance(Context context) {
		return new KeyValueStore(context);
	}

	public final void put(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public final String get(String key) {
		return preferences.getString(key, null);
	}
}
