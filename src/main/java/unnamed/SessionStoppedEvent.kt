package unnamed

import marlon.mobilefor_4411.core.model.session.Session

/**
 * Posted on the EventBus once a session was stopped; the home screen reloads its lists on it.
 */
class SessionStoppedEvent(val session: Session<*>)
