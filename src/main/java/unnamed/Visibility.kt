package unnamed

/**
 * This Enum Class represents two possible states: Shown and Hidden.
 */
internal enum class Visibility {
    /**
     * There are only two states, with no in-between value.
     */
    Shown,
    Hidden
}
