package unnamed

import android.content.Context
import com.landeto.mf4411.utils.preferences.SharedPreference

/**
 * Base class for a boolean preference flag identified by a key.
 *
 * @param key Key value of the preference.
 * @param storagePref Preference that stores the flag.
 */
abstract class BasePreference (
    private val key: String,
    private val storagePref: SharedPreference
) {

    /**
     * Reads and writes go through storagePref only; this key is not passed to it.
     */
    fun getKey() : String = key

    /**
     * Reads the stored flag.
     */
    fun readFlag(context: Context) =
        storagePref.getBoolean(context)

    /**
     * Writes the flag and returns the result of saving it.
     */
    fun writeFlag(context: Context, flagValue: Boolean): Boolean =
        storagePref.saveBoolean(context, flagValue)
}
