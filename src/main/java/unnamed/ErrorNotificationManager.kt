/*
 * Hands errors from any caller to whichever screen is collecting. notify pushes into a shared flow
 * without suspending, and each collector of errors gets every error emitted while it collects.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * One app-wide channel for errors that a view model reports and a screen shows: view models call
 * [notify] (or [showError]); the hosting screen collects [errors] and shows each as a notification.
 */
class ErrorNotificationManager {

    // Nothing suspends on emit: the buffer holds errors for slow collectors, and an error emitted
    // while no screen collects is dropped, so an old error is never shown again.
    private val errorFlow = MutableSharedFlow<Throwable>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val errors: SharedFlow<Throwable> = errorFlow.asSharedFlow()

    /**
     * The same flow as errors, under another name. showError likewise just calls notify.
     */
    fun errorFlow(): SharedFlow<Throwable> = errors

    fun notify(throwable: Throwable) {
        // With DROP_OLDEST this emit always succeeds, so its result is ignored. When 16 errors are
        // waiting, the oldest is lost.
        errorFlow.tryEmit(throwable)
    }

    fun showError(throwable: Throwable) = notify(throwable)
}
