/*
 * Groups the anchors for one identifier, each built from that identifier plus a kind and an
 * integer index, so anchors of the same kind differ only by that number.
 */
package unnamed

internal class ConstraintIds(val identifier: Any) {

    /**
     * EndFrame uses indices -2, -1, 0 and 1 here, and Boundary uses 0 and 1.
     */
    val startPoint = LayoutAnchors.EndFrame(identifier, -2)

    val centerPoint = LayoutAnchors.EndFrame(identifier, 0)

    val startBarrier: LayoutAnchors.Boundary = LayoutAnchors.Boundary(identifier, 0)

    val endPoint: LayoutAnchors.EndFrame = LayoutAnchors.EndFrame(identifier, -1)

    val centerGuide: LayoutAnchors.EndFrame = LayoutAnchors.EndFrame(identifier, 1)

    val endBarrier: LayoutAnchors.Boundary = LayoutAnchors.Boundary(identifier, 1)

    val endGuide: LayoutAnchors.AlignmentLine = LayoutAnchors.AlignmentLine(identifier)
}
