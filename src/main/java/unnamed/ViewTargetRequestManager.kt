package unnamed

import android.view.View
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ViewTargetRequestManager(
    private val view: View
) : View.OnAttachStateChangeListener {

    private var currentDisposable: RequestDisposable? = null
    /**
     * Delegate that attach and detach events act on; replaced only through setRequest.
     */
    private var currentRequest: RequestDelegate? = null

    // Set when the view is attached again, so the next disposable reuses the current one.
    private var isRestart = false
    private var job: Job? = null

    /** Cancel the current request and detach the request delegate from this view. */
    @Synchronized
    fun dispose() {
        // A newer dispose replaces any pending detach; Main.immediate runs it at once when already
        // on the main thread.
        job?.cancel()
        job = GlobalScope.launch(Dispatchers.Main.immediate) {
            // Detach the request delegate on the main thread.
            setRequest(null)
        }
        currentDisposable = null
    }

    @Synchronized
    fun newDisposable(job: Deferred<ImageResult>): RequestDisposable {
        // Reuse the current disposable if the view was attached again and we are on the main thread.
        currentDisposable?.let {
            // Reuse happens once per reattach, since isRestart is cleared here.
            if (isMainThread() && isRestart) {
                // Move the request to the new target.
                isRestart = false
                it.job = job
                return it
            }
        }

        // Cancel the pending detach job.
        this.job?.cancel()
        this.job = null

        // Create the next request.
        return RequestDisposable(view, job).apply { currentDisposable = this }
    }

    /** Returns true if [disposable] is no longer the current disposable. */
    @Synchronized
    fun isCurrent(disposable: RequestDisposable): Boolean {
        return disposable !== currentDisposable
    }

    /** Sets the request delegate for this view, disposing the previous one. */
    fun setRequest(request: RequestDelegate?) {
        // Not synchronized; the previous delegate is disposed before the new one is stored.
        currentRequest?.dispose()
        currentRequest = request
    }

    override fun onViewAttachedToWindow(v: View) {
        // Ignore this event if there is no current request.
        val request = currentRequest ?: return

        // Restart the current request.
        isRestart = true
        request.restart()
    }

    /**
     * currentRequest is kept after dispose, so attaching again can restart it.
     */
    override fun onViewDetachedFromWindow(v: View) {
        // Dispose the active request.
        currentRequest?.dispose()
    }
}
