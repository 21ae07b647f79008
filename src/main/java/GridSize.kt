/**
 * Row and column count of a grid
 */
class GridSize(val rowCount: Int,val columnCount: Int)
