/*
 * A serializable navigation route with a fixed serial name that passes false to AnimatedRoute.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.landeto.mf4411.features.external.ExternalDestinationRoutes.AppSettings")
class AppSettings : AnimatedRoute(false)
