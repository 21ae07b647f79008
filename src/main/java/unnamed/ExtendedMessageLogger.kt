/*
 * Declares a logger interface that adds nothing beyond EL1.
 */
package unnamed

interface ExtendedMessageLogger : EL1
