/*
 * Holds a string-keyed map of arbitrary objects next to a Koin reference.
 */
package unnamed

import java.util.HashMap

class InstanceRegistry(
    val _koin: Koin
) {
    val instances = HashMap<String, Any>()
}
