/*
 * Marker interface that adds nothing beyond LiveDataHolder<S>.
 */
package unnamed

interface FeatureContract<S> : LiveDataHolder<S>
