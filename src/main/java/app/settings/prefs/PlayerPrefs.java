/*
 * Lazily created singleton over the app's default SharedPreferences. It offers typed getters, each
 * with its own default, and setters that write through commit(). getInstance keeps only the
 * application context, so the cached instance never holds on to a caller's activity.
 */
package app.settings.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PlayerPrefs {

    public static PlayerPrefs instance;

    public final SharedPreferences preferences;

    public PlayerPrefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PlayerPrefs getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used; later calls return the cached instance
            // whatever context they pass.
            instance = new PlayerPrefs(context.getApplicationContext());
        }

        return instance;
    }

    public float getBrightness() {
        // Returns 0.5 until a brightness has been saved.
        return preferences.getFloat("last_brightness", 0.5f);
    }

    public boolean isLocked() {
        return preferences.getBoolean("lock", false);
    }

    public boolean isMainViewType() {
        return preferences.getBoolean("main_view_type", true);
    }

    public int getTheme() {
        return preferences.getInt("theme", 4);
    }

    public boolean isViewType() {
        return preferences.getBoolean("view_type", true);
    }

    public void setBrightness(float brightness) {
        // commit() blocks until the value is written to disk, unlike apply().
        preferences.edit().putFloat("last_brightness", brightness).commit();
    }

    public void setTheme(int value) {
        preferences.edit().putInt("theme", value).commit();
    }
}
