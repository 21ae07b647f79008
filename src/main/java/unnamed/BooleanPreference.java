/*
 * Wraps one boolean entry in a PreferenceStore's SharedPreferences under a fixed key. getValue
 * reads it lazily once and caches it, and setValue writes through with apply and updates the
 * cache.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public final PreferenceStore preferences;
    public boolean value;
    public boolean loaded;
    public final String key;
    public final boolean defaultValue;

    public BooleanPreference(PreferenceStore preferences, String key, boolean defaultValue) {
        this.preferences = preferences;
        no1.f(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void setValue(final boolean newValue) {
        SharedPreferences.Editor editor = this.preferences.getPreferences().edit();
        editor.putBoolean(this.key, newValue);
        editor.apply();
        // loaded is left as it was, so if getValue has not run yet, its first call still reads
        // from storage.
        value = newValue;
    }

    public final boolean getValue() {
        if (!loaded) {
            loaded = true;
            // loaded is set and never cleared, so later calls return the cached value without
            // touching storage.
            value = this.preferences.getPreferences().getBoolean(key, defaultValue);
        }
        return value;
    }
}
