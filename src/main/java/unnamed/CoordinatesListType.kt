/*
 * Captures the ArrayList of Coordinates generic type so Gson can deserialize the list.
 */
package unnamed

import com.landeto.mf4411.domain.parking.Coordinates
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

internal class CoordinatesListType : TypeToken<ArrayList<Coordinates>>()
