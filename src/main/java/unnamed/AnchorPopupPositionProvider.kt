/*
 * Computes a popup's top-left: the anchor's top-left plus the alignment point inside the anchor,
 * minus the same point inside the popup so the two meet, plus the offset with x mirrored
 * right-to-left.
 */
package unnamed

/**
 * Places a popup near an anchor with [alignment].
 */
internal class AnchorPopupPositionProvider(
  private val alignment: Alignment,
  private val offset: Long
) : PopupPositionProvider {
  override fun calculatePosition(
    anchorBounds: Rect,
    windowSize: Long,
    layoutDirection: LayoutDirection,
    popupContentSize: Long
  ): Long {
    val anchorPoint = alignment.align(Size.Zero, anchorBounds.size, layoutDirection)
    val popupPosition = OffsetMath.negate(alignment.align(Size.Zero, popupContentSize, layoutDirection))
    // The horizontal offset is mirrored for right-to-left layouts.
    val layoutDirectionSign = if (layoutDirection == LayoutDirection.Ltr) 1 else -1
    val alignmentOffset = OffsetFactory.create(
      layoutDirectionSign * OffsetMath.getX(offset),
      OffsetMath.getY(offset)
    )
    // Example, left to right: anchor at (100,50), anchor point (80,20), popup point (40,30) and
    // offset (0,8) give (140,48).
    return OffsetMath.plus(
      OffsetMath.plus(
        OffsetMath.plus(anchorBounds.topLeft, anchorPoint),
        popupPosition
      ),
      alignmentOffset
    )
  }
}
