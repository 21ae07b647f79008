/*
 * Lets the form drive its host's save control and report each completed save.
 */
package unnamed

/**
 * Host of an embedded EditCustomerFragment: told whether the form may be saved, and when it was.
 */
interface EditCustomerListener {
    fun setSaveEnabled(isEnabled: Boolean)
    fun onCustomerSaved()
}
