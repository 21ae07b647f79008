/*
 * A static factory for the global action's directions, which carry no arguments; the private
 * constructor keeps the class from being instantiated.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import marlon.mobilefor_4411.R;

/**
 * Directions of main_graph's global actions, reachable from every screen of the graph.
 */
public class NavGraphDirections {
    private NavGraphDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalNotificationObstructions() {
        return new ActionOnlyNavDirections(R.id.action_global_notificationObstructions);
    }
}
