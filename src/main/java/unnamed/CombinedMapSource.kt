/*
 * Declares an interface that combines NodeProvider with DS.
 */
package unnamed

interface CombinedMapSource :
    NodeProvider,
    DS
