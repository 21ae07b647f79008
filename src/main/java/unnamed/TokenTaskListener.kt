/*
 * Bridges the Play services task that produces the Firebase token into a suspended coroutine,
 * resuming it with the token once the task completes.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TokenTaskListener(
    private val continuation: CancellableContinuation<String>,
) : OnCompleteListener<String> {
    override fun onComplete(firebaseToken: Task<String>) {
        if (firebaseToken.isSuccessful) {
            continuation.resume(firebaseToken.result)
        } else {
            // A failed task without an exception still resumes the caller, with a generic
            // RuntimeException.
            continuation.resumeWithException(
                firebaseToken.exception ?: RuntimeException("Unknown task exception"),
            )
        }
    }
}
