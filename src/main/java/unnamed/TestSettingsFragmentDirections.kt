package unnamed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import marlon.mobilefor_4411.R

/** The actions of TestSettingsFragment in res/navigation/test_settings_graph.xml. */
object TestSettingsFragmentDirections {
    /** To the feature settings, once the developer settings are unlocked. */
    fun action(): NavDirections = ActionOnlyNavDirections(R.id.action_testSettingsFragment_to_testFeatureSettingsFragment)
}
