/*
 * Extension helpers start flow collection in a lifecycle owner's scope, so collection only runs
 * while the lifecycle is at least the given state. They stop below that state and resume when it
 * is reached again. The fragment helper routes through the view lifecycle owner, and the
 * single-flow helper and the fragment helper share one path.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

fun <T, R> LifecycleOwner.collectLifecycleAwareCombinedState(
    flow1: Flow<T>,
    flow2: Flow<R>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    combinedCollector: suspend (T, R) -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(state) {
            // combine waits until both flows have emitted once, then pairs their latest values.
            // collectLatest cancels an unfinished collector call when a newer pair arrives.
            combine(flow1, flow2, ::Pair).collectLatest { (value1, value2) ->
                combinedCollector(value1, value2)
            }
        }
    }
}

fun <T> LifecycleOwner.collectLifecycleAwareState(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: (T) -> Unit
) {
    lifecycleScope.launch {
        // flowWithLifecycle stops upstream collection below the given state and restarts it on
        // return.
        flow.flowWithLifecycle(lifecycle, state).collectLatest {
            collector(it)
        }
    }
}

fun <T> Fragment.collectInFragment(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: (T) -> Unit
) {
    // Using the view's lifecycle ends collection when the fragment's view is destroyed, even if
    // the fragment itself lives on.
    viewLifecycleOwner.collectLifecycleAwareState(flow, state, collector)
}
