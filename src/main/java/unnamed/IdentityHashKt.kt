/*
 * Returns the JVM identity hash, ignoring any overridden hashCode.
 */
package unnamed

fun identityHashCode(instance: Any?): Int = System.identityHashCode(instance)
