package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspend until this lifecycle enters any state with value greater or equal to
 * [Lifecycle.State.STARTED].
 */
suspend fun Lifecycle.awaitStarted(): Unit = if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
    // Already at least STARTED, so return at once without registering an observer.
    Unit
} else {
    // Kept outside the coroutine so the finally block can remove it after resume, cancellation or
    // failure.
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val startObserver = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    cont.resume(Unit)
                }
            }
            observer = startObserver
            addObserver(startObserver)
        }
    } finally {
        // Stop observing once started, cancelled or failed.
        observer?.let { removeObserver(it) }
    }
}

/**
 * Removes the specified [observer] from this lifecycle and adds it again.
 */
fun Lifecycle.reobserve(observer: LifecycleObserver) {
    // Removing first makes the re-added observer receive the lifecycle events up to the current
    // state again.
    removeObserver(observer)
    addObserver(observer)
}
