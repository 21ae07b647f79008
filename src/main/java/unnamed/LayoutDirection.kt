/*
 * Two layout directions: left-to-right and right-to-left.
 */
package unnamed

enum class LayoutDirection {
    Ltr,
    Rtl
}
