/*
 * Reads a named boolean flag, either from SharedPreferences or from a string. When the stored or
 * given value can't be read as a boolean, it logs under the PhenotypeFlag tag and returns null.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

public final class BooleanFlag extends Flag {
    public BooleanFlag(FlagSource source, String name, Boolean defaultValue) {
        super(source, name, defaultValue, null);
    }

    @Override
    public final Object loadFromPreferences(SharedPreferences preferences) {
        return readFromPreferences(preferences);
    }

    @Override
    public final Object parseValue(String value) {
        // Each pattern must match the whole string because matches() is used; text that fits
        // neither falls through to the log and null.
        if (BooleanPatterns.TRUE_PATTERN.matcher(value).matches()) {
            return true;
        }
        if (BooleanPatterns.FALSE_PATTERN.matcher(value).matches()) {
            return false;
        }
        String str = this.name;
        // The extra capacity of 28 covers the fixed text: the 26-character prefix plus the 2
        // characters of the colon separator.
        Log.e("PhenotypeFlag", new StringBuilder(String.valueOf(str).length() + 28 + String.valueOf(value).length()).append("Invalid boolean value for ").append(str).append(": ").append(value).toString());
        return null;
    }

    public final Boolean readFromPreferences(SharedPreferences preferences) {
        try {
            // A missing key yields false, not null. Only a value stored under another type raises
            // ClassCastException and leads to null.
            return Boolean.valueOf(preferences.getBoolean(this.name, false));
        } catch (ClassCastException e) {
            String str = String.valueOf(this.name);
            Log.e("PhenotypeFlag", str.length() != 0 ? "Invalid boolean value in SharedPreferences for ".concat(str) : new String("Invalid boolean value in SharedPreferences for "), e);
            return null;
        }
    }
}
