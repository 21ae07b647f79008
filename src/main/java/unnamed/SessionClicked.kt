package unnamed

import marlon.mobilefor_4411.core.model.session.Session

/** EventBus event: the user asks to buy the ticket of [session] again. */
data class SessionClicked(val session: Session<*>)
