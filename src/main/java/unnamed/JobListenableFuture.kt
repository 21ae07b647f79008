/*
 * Bridges a coroutine Job to a ListenableFuture: results arrive through setResult, and the job's
 * completion cancels or fails the future.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class JobListenableFuture<R : Any>(
  val job: Job,
  val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by underlying {

  init {
    job.invokeOnCompletion { 
      val me = it
      when (me) {
        // A normal completion requires setResult to have run first, else require throws.
        null -> require(underlying.isDone)
        is CancellationException -> {
          underlying.cancel(true)
        }
        else -> {
          underlying.setException(me.cause ?: me)
        }
      }
    }
  }

  fun setResult(result: R) {
    underlying.set(result)
  }

}
