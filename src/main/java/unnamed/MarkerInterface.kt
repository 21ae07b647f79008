/*
 * Declares an interface that adds nothing beyond NodeProvider.
 */
package unnamed

interface MarkerInterface : NodeProvider
