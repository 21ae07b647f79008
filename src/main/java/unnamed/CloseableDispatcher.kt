/*
 * Base for Closeable IoDispatchers; its key lets context[CloseableDispatcher] find the
 * IoDispatcher element, giving null if it is not a CloseableDispatcher.
 */
package unnamed

import java.io.Closeable
import kotlin.coroutines.AbstractCoroutineContextKey

abstract class CloseableDispatcher : IoDispatcher(), Closeable {
  @OptIn(ExperimentalStdlibApi::class)
  public companion object DispatcherKey : AbstractCoroutineContextKey<IoDispatcher, CloseableDispatcher>(
    IoDispatcher.Key,
    { it as? CloseableDispatcher }
  )
}
