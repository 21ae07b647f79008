package unnamed

/**
 * Measures every child with the incoming constraints and places all of them at (0, 0). The layout takes the
 * largest child width and the largest child height.
 */
internal object ChildrenMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // With no children the layout is 0 x 0 and nothing is measured or placed.
        if (measurables.isEmpty()) {
            return layout(0, 0) {}
        }

        // A single child takes the layout's size directly, with no list or folds.
        if (measurables.size == 1) {
            val measurable = measurables[0]
            val placeable = measurable.measure(constraints)
            return layout(placeable.width, placeable.height) {
                placeable.l(0, 0)
            }
        }

        val placeables = measurables.mapTo(ArrayList<Placeable>(measurables.size)) { measurable ->
            measurable.measure(constraints)
        }

        // Folding from 0 keeps the size non-negative; child widths 10, 30 and 20 give 30.
        val maxWidth = placeables.fold(0) { width: Int, placeable: Placeable -> maxOf(width, placeable.width) }
        val maxHeight = placeables.fold(0) { width: Int, placeable: Placeable -> maxOf(width, placeable.height) }

        return layout(maxWidth, maxHeight) {
            for (i in 0..placeables.lastIndex) {
                val placeable = placeables[i]
                placeable.l(0, 0)
            }
        }
    }
}
