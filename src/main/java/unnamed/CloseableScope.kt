package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Implementation of [CoroutineScope] that you are responsible of closing by calling [close]
 * manually.
 */
internal class CloseableScope(override val coroutineContext: CoroutineContext) :
  AutoCloseable, CoroutineScope {
  /**
   * Cancels the Job in the context, if any, and with it every child coroutine.
   */
  override fun close() = coroutineContext.cancel()
}
