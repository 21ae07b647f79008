/*
 * Defines a single-method contract for logging a message under a tag.
 */
package unnamed

interface MessageLogger {
    fun log(tag: String, message: String)
}
