package unnamed

import android.content.Context
import android.content.Intent

/**
 * A contract specifying that an activity can be called with an input of type [I]
 * and produce an output of type [O].
 *
 *
 * An abstract implementation of this class ([ActivityResultContract]) must be provided,
 * which defines two methods [createIntent] (which creates an intent describing
 * the activity to be launched) and [parseResult] (which parses the resulting Intent and result
 * code into an output of type [O].
 */
abstract class ActivityResultContract<I, O> {

    /**
     * The wrapper lets a null value of T be told apart from the null meaning no synchronous
     * result.
     */
    public class SynchronousResult<T>(public val value: T)

    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * The default returns null, meaning no result is known without launching.
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        return null
    }

    /**
     * intent may be null, so implementations must handle a result carrying no data.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
