/*
 * Holds the toolbar's title and location pair in MutableStateFlows and hands them out typed as
 * read-only StateFlows. Collectors therefore get the latest value as soon as they subscribe.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The home toolbar's title and the location pair shown with it, as flows the main view model
 * combines. An empty title and -1 in the pair stand for "nothing set".
 */
class ToolbarPropertyManager {

    private val title = MutableStateFlow("")
    private val locationPair = MutableStateFlow(-1 to -1)

    fun titleFlow(): StateFlow<String> = title

    fun locationPairFlow(): StateFlow<Pair<Int, Int>> = locationPair
}
