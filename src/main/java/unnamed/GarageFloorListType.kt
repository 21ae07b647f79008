/*
 * Captures the ArrayList of GarageFloor generic type for Gson list deserialization.
 */
package unnamed

import com.landeto.mf4411.domain.garage.GarageFloor
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

internal class GarageFloorListType : TypeToken<ArrayList<GarageFloor>>()
