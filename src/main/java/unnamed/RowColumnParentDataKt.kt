/*
 * Reads RowColumnParentData from the parentData of a measurable or placeable, and gives defaults
 * when it is absent: weight 0, no cross-axis alignment, not relative, and fill true.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.Placeable

internal val IntrinsicMeasurable.rowColumnParentData: RowColumnParentData?
    get() = parentData as? RowColumnParentData

internal val Placeable.rowColumnParentData: RowColumnParentData?
    get() = parentData as? RowColumnParentData

internal val RowColumnParentData?.weight: Float
    get() = this?.weight ?: 0f

/**
 * crossAxisAlignment here is the nullable extension below, so a null receiver safely yields false.
 */
internal val RowColumnParentData?.isRelative: Boolean
    get() = crossAxisAlignment?.isRelative ?: false

internal val RowColumnParentData?.crossAxisAlignment
    get() = this?.crossAxisAlignment

internal val RowColumnParentData?.isFill
    get() = this?.fill ?: true
