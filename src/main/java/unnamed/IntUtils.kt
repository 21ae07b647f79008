package unnamed

/**
 * Returns `null` if the number is [Int.MIN_VALUE] or the number otherwise.
 */
internal fun Int.nullIfMinValue() = if (this == Int.MIN_VALUE) null else this

/**
 * Returns negated number if [predicate] is `true` or the number otherwise.
 */
internal fun Int.negateIf(predicate: Boolean) = if (predicate) -this else this
