/*
 * Value holding a notification's name, level and string-keyed message map.
 */
package unnamed

data class NotificationEntity(
        val name: String,
        val level: String,
        val message: Map<String, String>,
)
