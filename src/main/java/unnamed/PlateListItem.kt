/*
 * Sealed interface narrowing LiveDataHolder of S; it declares no members.
 */
package unnamed

sealed interface PlateListItem<S> : LiveDataHolder<S>
