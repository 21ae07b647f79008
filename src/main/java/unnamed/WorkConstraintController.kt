/*
 * Tracks the work specs that match a constraint and reports them to a callback whenever the
 * tracked value, the spec list or the callback changes. replaceWorkSpecs filters the specs and
 * registers or unregisters with the tracker. The tracker pushes values through onValueChanged, and
 * notifyCallback sends the whole list as met or not met.
 */
package unnamed

abstract class WorkConstraintController<T>(val tracker: ConstraintTracker<T>) :
    ConstraintController<T> {
    private var currentValue: T? = null
    private var callback: ConstraintCallback? = null
    private val workSpecs = mutableListOf<WorkSpec>()
    private val workSpecIds = mutableListOf<String>()

    abstract fun matchesWorkSpec(workSpec: WorkSpec): Boolean
    abstract fun isValidValue(value: T): Boolean

    /**
     * True only when a value has arrived, isValidValue accepts it, and the id is among the
     * matching specs.
     */
    fun isConstrained(workSpecId: String) =
    currentValue?.run{isValidValue(this).takeIf{it}?.let{workSpecIds.contains(workSpecId)} }  == true

    fun replaceWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        this.workSpecs.clear()
        workSpecIds.clear()
        workSpecs.filterTo(this.workSpecs) { matchesWorkSpec(it) }
        this.workSpecs.mapTo(workSpecIds) { it.id }
        // Only listen to the tracker while there are matching work specs
        if (this.workSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            tracker.addListener(this)
        }
        // Reports the stored value to the callback at once, without waiting for the tracker.
        notifyCallback(callback, currentValue)
    }

    fun clearWorkSpecs() {
        if (workSpecs.isNotEmpty()) {
            workSpecs.clear()
            tracker.removeListener(this)
        }
    }

    fun setCallback(callback: ConstraintCallback?) {
        if (this.callback !== callback) {
            this.callback = callback
            notifyCallback(callback, currentValue)
        }
    }

    override fun onValueChanged(newValue: T) {
        currentValue = newValue
        notifyCallback(callback, newValue)
    }

    /**
     * Utility function to update the [ConstraintCallback] with the current constraint state.
     */
    fun notifyCallback(callback: ConstraintCallback?, value: T?) {
        if (workSpecs.isEmpty()) return
        callback
            ?: return

        // A value accepted by isValidValue reports the specs as not met; null or any other value
        // reports them as met.
        if (value != null && isValidValue(value))
            callback.onAllConstraintsNotMet(workSpecs)
        else
            callback.onAllConstraintsMet(workSpecs)
    }

    interface ConstraintCallback {
        /** Called when all constraints are met */
        fun onAllConstraintsMet(workSpecs: List<WorkSpec>)

        /** Called when any of the constraints are not met */
        fun onAllConstraintsNotMet(workSpecs: List<WorkSpec>)
    }
}
