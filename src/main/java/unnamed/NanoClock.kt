/*
 * Exposes the JVM's monotonic nanosecond timer through one shared object.
 */
package unnamed

object NanoClock {

    fun currentNanoTime(): Long {
        return System.nanoTime()
    }
}
