/*
 * fromMask returns the mask unchanged; neither type parameter affects it.
 */
package unnamed

class MaskUtil<T> {
    companion object {
        @JvmStatic
        fun <T> fromMask(mask: Int): Int = mask
    }
}
