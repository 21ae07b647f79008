/*
 * Cancels the held coroutine continuation when a Play services task reports cancellation, ending
 * the suspended wait.
 */
package unnamed

import com.google.android.gms.tasks.OnCanceledListener
import kotlinx.coroutines.CancellableContinuation

class CancelListener(
    private val continuation: CancellableContinuation<String>,
) : OnCanceledListener {
    override fun onCanceled() {
        continuation.cancel()
    }
}
