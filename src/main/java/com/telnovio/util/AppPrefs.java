/*
 * Stores and reads app settings in the default SharedPreferences of the given Context. Generic
 * typed put and get helpers come first, then named accessors for login state, category, entity id,
 * session, user id and name, cart count, full name and email, each tied to a fixed key. Every put
 * opens an editor and commits synchronously, blocking the calling thread until the write finishes.
 * When a key is absent, getters fall back to null for strings, 0 for ints, false for booleans and
 * "0" for the cart count.
 */
package com.telnovio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPrefs {


	private static final String PREF_KEY_LOGIN = "PREF_KEY_LOGIN";
	/**
	 * The stored key text differs from the constant's name; changing it would orphan values
	 * already saved under the old text.
	 */
	private static final String PREF_KEY_CATEGORY = "PRFE_KEY_CATEGORY";
	private static final String PREF_KEY_ENTITY_ID = "PREF_KEY_ENTITY_ID";
	private static final String PREF_KEY_SESSION = "PREF_KEY_SESSION";
	private static final String PREF_KEY_USER_ID = "PREF_KEY_USER_ID";
	private static final String PREF_KEY_USER_NAME = "PRFE_KEY_USER_NAME";
	/**
	 * All keys share one preferences file, so any other code using the same key text reads and
	 * overwrites these values.
	 */
	private static final String PREF_KEY_CART_COUNT = "CART_COUNT";

	/**
	 * Short plain keys such as "name" and "email" are the easiest to collide with in that shared
	 * file.
	 */
	private static final String PREF_KEY_FIRST_NAME = "firstName";
	private static final String PREF_KEY_LAST_NAME = "lastName";
	private static final String PREF_KEY_FULL_NAME = "name";
	private static final String PREF_KEY_EMAIL_ID = "email";


	/*******************************************************************************************
	 * Strings
	 ***************************************************************************************/
	public static void putString(Context context, String key, String values) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, values);
		// commit returns a success boolean, which is not checked here.
		editor.commit();
	}

	public static String getString(Context context, String key) {
		// An absent key yields null.
		return getString(context, key, null);
	}

	public static String getString(Context context, String key, String default_value) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

		// If the key holds a value of another type, SharedPreferences throws ClassCastException;
		// the same applies to getInt and getBoolean.
		return settings.getString(key, default_value);
	}
	/*******************************************************************************************
	 * Integers
	 ***************************************************************************************/
	public static void putInt(Context context, String key, int value) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}


	public static int getInt(Context context, String key) {
		// An absent key yields 0, which cannot be told apart from a stored 0.
		return getInt(context, key, 0);
	}

	public static int getInt(Context context, String key, int default_value) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

		return settings.getInt(key, default_value);
	}

	/*******************************************************************************************
	 * Boolean
	 ***************************************************************************************/
	public static void putBoolean(Context context, String key, boolean values) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, values);
		editor.commit();
	}


	public static boolean getBoolean(Context context, String key) {
		// An absent key reads as false, so isLoggedIn is false until setLoggedIn(true) runs.
		return getBoolean(context, key, false);
	}

	public static boolean getBoolean(Context context, String key, boolean default_value) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

		return settings.getBoolean(key, default_value);
	}

	/*******************************************************************************************
	 * Clears all
	 ***************************************************************************************/
	public static void clear(Context context) {
		// Removes every entry in the default preferences file, not only the keys named in this
		// class, so the login flag, session and cart count all reset together.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = settings.edit();
		editor.clear();
		editor.commit();

	}

	public static boolean isLoggedIn(Context context) {
		return getBoolean(context, PREF_KEY_LOGIN, false);
	}

	public static void setLoggedIn(Context context, boolean value) {
		putBoolean(context, PREF_KEY_LOGIN, value);
	}

	public static String mGetCategory(Context context) {
		return getString(context, PREF_KEY_CATEGORY, null);
	}

	public static void mSetCategory(Context context, String category) {
		putString(context, PREF_KEY_CATEGORY, category);
	}

	public static String getEntityId(Context context) {
		return getString(context, PREF_KEY_ENTITY_ID);
	}

	public static void setEntityId(Context context, String entityId) {
		putString(context, PREF_KEY_ENTITY_ID, entityId);
	}

	public static String getSession(Context context) {
		return getString(context, PREF_KEY_SESSION);
	}

	public static void setSession(Context context, String session) {
		putString(context, PREF_KEY_SESSION, session);
	}

	public static String getUserId(Context context) {
		return getString(context, PREF_KEY_USER_ID);
	}

	public static void setUserId(Context context, String userId) {
		putString(context, PREF_KEY_USER_ID, userId);
	}

	public static String getUserName(Context context) {
		return getString(context, PREF_KEY_USER_NAME);
	}

	public static void setUserName(Context context, String username) {
		putString(context, PREF_KEY_USER_NAME, username);
	}

	public static String getCartCount(Context context) {
		// The count is stored as text with "0" as the default, so a number has to be parsed from
		// the returned string.
		return getString(context, PREF_KEY_CART_COUNT, "0");
	}

	public static void setCartCount(Context context, String cartCount) {
		putString(context, PREF_KEY_CART_COUNT, cartCount);
	}

	public static String getFullName(Context context) {
		return getString(context, PREF_KEY_FULL_NAME);
    }
	/**
	 * Written under the key "name", separate from PREF_KEY_USER_NAME, so the two can hold
	 * different values.
	 */
	public static void setFullName(Context context, String fullName) {
		putString(context, PREF_KEY_FULL_NAME, fullName);

	}

	public static String getEmail(Context context) {
		return getString(context, PREF_KEY_EMAIL_ID);

	}
	public static void setEmail(Context context, String email) {
		putString(context, PREF_KEY_EMAIL_ID, email);
	}

}
