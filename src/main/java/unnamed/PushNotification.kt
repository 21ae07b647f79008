/*
 * Holds one session push message. A helper runs a block only when every part of the message is
 * present, turning nullable fields into non-null arguments.
 */
package unnamed

/**
 * A session push message from the backend: the session it concerns, its status ("started",
 * "stopped", ...) and the notification's title and message.
 */
data class PushNotification(
    val sessionId: String,
    val status: String,
    val title: String,
    val message: String,
)

/**
 * Calls [block] only when all four session fields of a push message are present.
 */
inline fun withSessionFields(
    sessionId: String?,
    sessionStatus: String?,
    title: String?,
    message: String?,
    block: (String, String, String, String) -> Unit,
) {
    /**
     * A single null field skips the block silently, and nothing is reported.
     */
    if (sessionId != null && sessionStatus != null && title != null && message != null) {
        block(sessionId, sessionStatus, title, message)
    }
}
