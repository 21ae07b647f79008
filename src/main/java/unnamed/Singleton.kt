/*
 * Declares a member-less Kotlin object: one shared instance, created on first access.
 */
package unnamed

object Singleton
