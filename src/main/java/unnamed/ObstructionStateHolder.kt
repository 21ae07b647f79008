package unnamed

import androidx.lifecycle.ViewModel

/**
 * Adds nothing to ViewModel. It is open so that subclasses can extend it.
 */
open class ObstructionStateHolder : ViewModel()
