/*
 * Holds the whitelisted testers in one StateFlow shared by all callers. Each call to state
 * re-reads the remote config entry, parses it and replaces the flow's value. Collectors therefore
 * see a change only when some caller calls state again.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landeto.mf4411.App
import com.landeto.mf4411.features.testsettings.WhitelistedTester
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The testers whose customer number opens the developer settings without the secret code: a JSON
 * list of [WhitelistedTester] in the remote config.
 */
object WhitelistRepository {
    private const val KEY = "whitelisted_testers"

    private val state = MutableStateFlow<List<WhitelistedTester>>(emptyList())

    /** The list as the remote config holds it now. */
    fun state(): StateFlow<List<WhitelistedTester>> {
        state.value = parse(App.instance.getRemoteConfig().getString(KEY))
        return state
    }

    /**
     * A missing or blank entry, malformed JSON, or a JSON null all give an empty list. The
     * anonymous TypeToken keeps the list's element type for Gson at runtime.
     */
    private fun parse(json: String?): List<WhitelistedTester> =
        if (json.isNullOrBlank()) emptyList() else try {
            Gson().fromJson<List<WhitelistedTester>>(json, object : TypeToken<List<WhitelistedTester>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
}
