/*
 * Groups internal values; e to g repeat d and k to m repeat j, so each chain shares one value.
 */
package unnamed

object sl0 {
    internal val b = sw.OnSurface
    internal val c = tS.l(24f)
    internal val d = sw.Primary
    internal val e = d
    internal val f = e
    internal val g = f
    internal val h = cQ1.CornerFull
    internal val i = tS.l(40f)
    internal val j = sw.OnSurfaceVariant
    internal val k = j
    internal val l = k
    internal val m = l
}
