/*
 * Identifies the five slots a scaffold layout places content into.
 */
package unnamed

enum class ScaffoldSlot {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar
}
