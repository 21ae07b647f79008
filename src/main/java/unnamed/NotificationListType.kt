/*
 * Captures the ArrayList of Notification generic type for Gson list deserialization.
 */
package unnamed

import com.landeto.mf4411.domain.notification.Notification
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

internal class NotificationListType : TypeToken<ArrayList<Notification>>()
