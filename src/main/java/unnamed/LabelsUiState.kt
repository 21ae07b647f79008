package unnamed

import com.landeto.mf4411.domain.parking.Label
import kotlinx.collections.immutable.PersistentList

/**
 * The labels screen: all labels of the user's customers, and the favourite, easy (personal), pro
 * (company) and checked ones among them.
 */
data class LabelsUiState(
    val customerEasyNumber: String,
    val customerProNumber: String,
    val labelsMain: PersistentList<Label>,
    val labelsFavorites: PersistentList<Label>,
    val labelsPro: PersistentList<Label>,
    val labelsEasy: PersistentList<Label>,
    val labelsChecked: PersistentList<Label>,
)
