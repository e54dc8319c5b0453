/*
 * Keeps one process-wide SharedPreferences file that static helpers read and write by string key.
 * createSharedPreferences opens the file and stores it in a static field. Every other method uses
 * that field, so they throw NullPointerException if called before it. Writes go through apply,
 * which updates the in-memory map at once and saves to disk in the background. Reads of a missing
 * key return fixed defaults: null for strings and sets, 0 for numbers, false for booleans.
 */
package co.pellavio.ontracktrackables.managers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public abstract class SharedPreferencesManager {

    /**
     * Null until createSharedPreferences runs. A later call to createSharedPreferences replaces
     * the file that all helpers use.
     */
    private static SharedPreferences sharedPreferences;

    public static void createSharedPreferences(Context context, String id) {
        sharedPreferences = context.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    public static void setSharedPreference(String key, String data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, data);
        editor.apply();
    }

    public static void setSharedPreference(String key, int data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, data);
        editor.apply();
    }

    public static void setSharedPreference(String key, boolean data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, data);
        editor.apply();
    }

    /**
     * The double is narrowed to float before storing. getSharedPreferenceDouble widens it back, so
     * 0.1 is read back as 0.10000000149011612.
     */
    public static void setSharedPreference(String key, double data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, (float) data);
        editor.apply();
    }

    public static void setSharedPreference(String key, Set<String> data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(key, data);
        editor.apply();
    }

    public static boolean hasSharedPreference(String key) {
        return sharedPreferences.contains(key);
    }

    public static String getSharedPreference(String key) {
        // The null default lets callers tell a missing key from a stored value; onNewToken relies
        // on this for the device and session tokens.
        return sharedPreferences.getString(key, null);
    }

    /**
     * A missing key and a stored 0 both return 0, so use hasSharedPreference when the difference
     * matters.
     */
    public static int getSharedPreferenceInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public static double getSharedPreferenceDouble(String key) {
        return sharedPreferences.getFloat(key, 0);
    }

    public static boolean getSharedPreferenceBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public static Set<String> getSharedPreferenceSet(String key) {
        return sharedPreferences.getStringSet(key, null);
    }

    /**
     * The removal is visible to reads at once through apply, even before the change reaches disk.
     */
    public static void removeSharedPrefrence(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }
}
