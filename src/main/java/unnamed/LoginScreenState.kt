/*
 * Keeps one flag for the whole process, shared through getInstance().
 */
package unnamed

/** Whether the log-in screen has been shown in this process. */
class LoginScreenState private constructor() {

    /**
     * Volatile makes a write on one thread visible to reads on other threads.
     */
    @Volatile
    private var active = false

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun isActive(): Boolean = active

    companion object {
        private val instance = LoginScreenState()

        @JvmStatic
        fun getInstance(): LoginScreenState = instance
    }
}
