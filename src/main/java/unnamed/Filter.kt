package unnamed

/** A filter chosen in a filter sheet. */
interface Filter
