package unnamed

/** Posted on EventBus when the user signs out; every started screen clears the user's data and restarts at launch. */
class SignOutEvent
