/*
 * With SOURCE retention the annotation is gone after compilation. It lets lint flag a string
 * parameter or field marked @Service that is given a value other than these six constants.
 */
package com.landeto.mf4411.domain.services

import androidx.annotation.StringDef

/**
 * The backend's service names, as sent in the service query of GET /v2/partners and as the keys of
 * Services.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(Service.PARKING, Service.CHARGING, Service.TICKETING, Service.ANPR, Service.ANPR_TOLLING, Service.NMBS)
annotation class Service {
    companion object {
        const val PARKING = "parking"
        const val CHARGING = "charging"
        const val TICKETING = "ticketing"
        const val ANPR = "anpr"
        const val ANPR_TOLLING = "anpr-tolling"
        const val NMBS = "nmbs"
    }
}
