package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * Reads a long flag value; {@link #getFlagValue(SharedPreferences, String, Long)} returns the
 * provided default when the value is not available.
 */
public final class LongFlagReader extends Av2<Long> {

    /**
     * Reads the flag {@code key} from {@code prefs}. If reading fails, {@code defaultValue} is
     * returned instead.
     *
     * @param prefs        shared preferences the flag is read from
     * @param key          the name of the flag
     * @param defaultValue the value to return if the flag value is not available
     * @return the flag's value, or {@code defaultValue} if it is not available
     */
    public static Long getFlagValue(SharedPreferences prefs, String key, Long defaultValue) {
        try {
            return DI2.a(new VN2(
                prefs,
                key,
                defaultValue)
            );
        } catch (Exception e) {
            String message = String.valueOf(e.getMessage());
            Log.w("FlagDataUtils", message.length() != 0 ? "Flag value not available, returning default: ".concat(message) : new String("Flag value not available, returning default: "));

            return defaultValue;
        }
    }
}
