/*
 * Declaration order sets the ordinals, from JOURNEY at 0 to TICKET_CANCELLED at 4.
 */
package unnamed

/** The step of the train ticket purchase shown (the pager's pages), or how it ended. */
enum class NmbsTab {
    JOURNEY,
    TICKETS,
    OVERVIEW,
    TICKET_BOUGHT,
    TICKET_CANCELLED,
}
