/*
 * Lists four redirect outcomes as bare constants with no attached logic.
 */
package unnamed

internal enum class RedirectResult {
    None, Cancelled, Redirected, RedirectCancelled
}
