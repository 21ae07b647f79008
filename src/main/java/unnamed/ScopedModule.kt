/*
 * Interface adding no members of its own to LiveDataHolder of S.
 */
package unnamed

interface ScopedModule<S> : LiveDataHolder<S>
