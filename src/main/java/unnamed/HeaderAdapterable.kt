/*
 * getText returns only the title; the subtitle is never part of it.
 */
package unnamed

/**
 * A title row of a list (a section header or divider): a title and an optional subtitle.
 */
class HeaderAdapterable(val title: String, val subtitle: String? = null) : Adapterable {
    fun getText(): String = title
}
