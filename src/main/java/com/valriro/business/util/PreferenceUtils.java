/*
 * Reads and writes typed values in one private SharedPreferences file named global_config. Every
 * method fills the shared static prefs field from the first Context it gets and reuses it
 * afterwards, so later Context arguments are ignored. Writes use apply, which updates the
 * in-memory values at once and writes to disk in the background. The getters without a default
 * return null, 0, 0.0F or false for a missing key.
 */
package com.valriro.business.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
	/*** SharedPreferences SP */
	private static SharedPreferences prefs;

	/*** USER PREFERENCE */
	private static final String PREF_NAME = "global_config";

	/*** BOOLEAN */
	public static void setBoolean(Context context, String key, boolean value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		// apply returns without waiting for the disk write, so a value read right after comes from
		// memory.
		prefs.edit().putBoolean(key, value).apply();
	}

	/**
	 * STRING
	 */
	public static void setString(Context context, String key, String value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		prefs.edit().putString(key, value).apply();
	}

	/*** LONG */
	public static void setLong(Context context, String key, long value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		prefs.edit().putLong(key, value).apply();
	}

	/*** INT */
	public static void setInt(Context context, String key, int value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		prefs.edit().putInt(key, value).apply();
	}

	/*** FLOAT */
	public static void setFloat(Context context, String key, float value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		prefs.edit().putFloat(key, value).apply();
	}

	/*** getString */
	public static String getString(Context context, String key) {
		return getString(context, key, null);
	}

	public static String getString(Context context, String key, String defaultValue) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getString(key, defaultValue);
	}

	/*** GET INT */
	public static int getInt(Context context, String key) {
		// A missing key reads as 0, which cannot be told apart from a stored 0.
		return getInt(context, key, 0);
	}

	public static int getInt(Context context, String key, int defaultValue) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		// SharedPreferences getters throw ClassCastException if the key holds another type, for
		// example reading with getInt a key stored by setLong.
		return prefs.getInt(key, defaultValue);
	}

	/*** GET LONG */
	public static long getLong(Context context, String key) {
		return getLong(context, key, 0);
	}

	public static long getLong(Context context, String key, long defaultValue) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getLong(key, defaultValue);
	}

	/*** GET FLOAT */
	public static float getFloat(Context context, String key) {
		return getFloat(context, key, 0.0F);
	}

	public static float getFloat(Context context, String key, float defaultValue) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getFloat(key, defaultValue);
	}

	/*** GET BOOLEAN */
	public static boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getBoolean(key, defaultValue);
	}
}
