/*
 * Captures the ArrayList of String generic type so Gson yields typed string lists.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

internal class StringListType : TypeToken<ArrayList<String>>()
