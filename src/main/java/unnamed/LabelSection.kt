package unnamed

import com.landeto.mf4411.domain.parking.Label

/** A section of the labels list: its header, its labels, and whether it is open and can be closed. */
data class LabelSection(
    val title: String,
    val labels: List<Label>,
    val expanded: Boolean = true,
    val collapsible: Boolean? = true,
)
