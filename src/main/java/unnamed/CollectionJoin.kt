/*
 * Joins list elements by index into an Appendable or a String, with a separator, prefix, postfix
 * and an optional truncation limit, and copies a list into a HashSet. The joinToString function
 * builds a StringBuilder and delegates to joinTo, and joinTo hands each kept element to
 * appendElement.
 */
package unnamed

public fun <T, A : Appendable> List<T>.joinTo(buffer: A, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, limit: Int, truncated: CharSequence, transform: ((T) -> CharSequence)?): A {
    buffer.append(prefix)
    var count = 0
    for (index in 0 until size) {
        val element = get(index)
        if (++count > 1) buffer.append(separator)
        // The separator is written before the limit check. With limit 2 on [a, b, c], the result
        // is "a, b, ...", so the truncated marker follows a separator.
        if (limit >= 0 && count > limit) break
        buffer.appendElement(element, transform)
    }
    if (limit >= 0 && count > limit) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

public fun <T> List<T>.joinToString(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", limit: Int = -1, truncated: CharSequence = "...", transform: ((T) -> CharSequence)? = null): String {
    return joinTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}

public fun <T> List<T>.toHashSet(): Set<T> {
    val destination = HashSet<T>(size)
    for (index in 0 until size) destination.add(get(index))
    return destination
}

public fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // Null goes through the CharSequence? cast, and Appendable writes a null sequence as the
        // text "null".
        element == null || element is CharSequence -> append(element as CharSequence?)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}
