/*
 * Captures the ArrayList of NmbsTraveller generic type for Gson list deserialization.
 */
package unnamed

import com.landeto.mf4411.domain.nmbs.NmbsTraveller
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

internal class NmbsTravellerListType : TypeToken<ArrayList<NmbsTraveller>>()
