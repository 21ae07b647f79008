/*
 * Optional callbacks for each keyboard action, with equality based on the identity of each
 * callback.
 */
package unnamed

class KeyboardActions(
  val onDone: ((Any.() -> Unit))? = null,
  val onGo: ((Any.() -> Unit))? = null,
  val onNext: ((Any.() -> Unit))? = null,
  val onPrevious: ((Any.() -> Unit))? = null,
  val onSearch: ((Any.() -> Unit))? = null,
  val onSend: ((Any.() -> Unit))? = null,
) {

  companion object {
    /**
     * Default [KeyboardActions], with no callbacks set.
     */
    val Default: KeyboardActions = KeyboardActions()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is KeyboardActions) return false

    // Callbacks are compared by reference, so two instances built from equal but distinct lambdas
    // are not equal.
    if (onDone !== other.onDone) return false
    if (onGo !== other.onGo) return false
    if (onNext !== other.onNext) return false
    if (onPrevious !== other.onPrevious) return false
    if (onSearch !== other.onSearch) return false
    if (onSend !== other.onSend) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the six callback hashes with the usual 31 multiplier; a null callback counts as 0,
    // so Default, with all callbacks null, hashes to 0.
    var result = onDone?.hashCode() ?: 0
    result = 31 * result + (onGo?.hashCode() ?: 0)
    result = 31 * result + (onNext?.hashCode() ?: 0)
    result = 31 * result + (onPrevious?.hashCode() ?: 0)
    result = 31 * result + (onSearch?.hashCode() ?: 0)
    result = 31 * result + (onSend?.hashCode() ?: 0)
    return result
  }
}
