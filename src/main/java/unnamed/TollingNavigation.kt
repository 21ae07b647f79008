/*
 * Wires the tolling screens into Compose Navigation and carries their input through a Bundle.
 * TollingNavGraph registers a nested graph under TollingRootDestination with the toll roads
 * overview in it. TollingInputViewModel writes and reads its input under the same "input" key, so
 * toBundle and fromBundle must stay in step.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.landeto.mf4411.features.tolling.navigation.TollingNavigationInput
import kotlinx.serialization.Serializable

/** The nested graph of the tolling screens. */
@Serializable
object TollingRootDestination

/** The toll roads overview of a customer. */
@Serializable
data class TollingDestination(val customerNumber: String) : NavigationRoute

/** The tolling graph, opened at [startDestination]; the overview shares the host's [viewModel]. */
fun NavGraphBuilder.TollingNavGraph(
    startDestination: NavigationRoute,
    viewModel: TollRoadsOverviewViewModel,
    onNavigateToVehicleSettings: () -> Unit,
) {
    // startDestination must name a route inside this nested graph. TollingDestination is the only
    // one registered here.
    navigation<TollingRootDestination>(startDestination = startDestination) {
        composable<TollingDestination> {
            TollRoadsOverviewScreen(viewModel, onNavigateToVehicleSettings)
        }
    }
}

/** The argument of the tolling screen: its input, under the key "input". */
data class TollingInputViewModel(val input: TollingNavigationInput) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("input", input) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): TollingInputViewModel {
            // Setting the class loader first lets the Bundle unparcel the app's own
            // TollingNavigationInput class.
            bundle.classLoader = TollingInputViewModel::class.java.classLoader
            // A missing or null entry makes requireNotNull throw IllegalArgumentException with
            // this message, instead of building an args object without input.
            val input: TollingNavigationInput = requireNotNull(bundle.getParcelable("input")) {
                "Required argument \"input\" is missing and does not have an android:defaultValue"
            }
            return TollingInputViewModel(input)
        }
    }
}
