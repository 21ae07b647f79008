/*
 * Keeps at most one pending flow index. acquireSlot records the flow's index and refuses while one
 * is held, and releaseAndResume clears the slot and returns what the flow gives for the stored
 * index.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * Slot that holds at most one pending index at a time.
 */
private class ResumeCollector : AbstractSlotAllocator<SlotFlow<*>>() {
    private var pendingIndex: Long = -1
    private var continuation: Continuation<Unit>? = null

    override fun acquireSlot(flow: SlotFlow<*>): Boolean {
        if (pendingIndex >= 0) return false
        pendingIndex = flow.index
        return true
    }

    override fun releaseAndResume(flow: SlotFlow<*>): Array<Continuation<Unit>?> {
        val resumeIndex = pendingIndex
        pendingIndex = -1L
        continuation = null
        return flow.resumeAt(resumeIndex)
    }
}
