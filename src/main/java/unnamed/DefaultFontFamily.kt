/*
 * Subclass of XZ1 whose string form reads FontFamily.Default.
 */
package unnamed

internal class DefaultFontFamily : XZ1() {
    override fun toString(): String {
        return "FontFamily.Default"
    }
}
