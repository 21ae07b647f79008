/*
 * Reads a Boolean flag through SafeFlagReads with a SharedPreferences-backed read. On any
 * Exception it logs a warning under the tag FlagDataUtils and returns the caller's default
 * instead.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

public final class BooleanFlagReader extends FlagValue<Boolean> {
    public static Boolean readFlag(final SharedPreferences sharedPreferences, final String key, final Boolean defaultValue) {
        try {
            return SafeFlagReads.read(new SharedPreferencesFlagRead(sharedPreferences, key, defaultValue));
        } catch (Exception e) {
            // A null message becomes the four-letter text null, so it still gets appended.
            String message = String.valueOf(e.getMessage());
            Log.w("FlagDataUtils", message.length() != 0 ? "Flag value not available, returning default: ".concat(message) : new String("Flag value not available, returning default: "));
            return defaultValue;
        }
    }
}
