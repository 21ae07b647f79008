/*
 * Captures the Map of String to String generic type for Gson map deserialization.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class StringMapType : TypeToken<Map<String, String>>()
