package unnamed

/** A state that a view renders (the map views' orchestrators publish these). */
interface ViewState
