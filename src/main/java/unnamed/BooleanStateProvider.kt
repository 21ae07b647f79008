/*
 * Declares one contract: implementers expose their Boolean state as an EventFlow.
 */
package unnamed

interface BooleanStateProvider {
	fun getState(): EventFlow<Boolean>
}
