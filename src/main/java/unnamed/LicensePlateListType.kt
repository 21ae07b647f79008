/*
 * Subclass of yc2 typed to a nullable list of LicensePlate.
 */
package unnamed

import com.landeto.mf4411.domain.LicensePlate

class LicensePlateListType : yc2<List<LicensePlate>?>()
