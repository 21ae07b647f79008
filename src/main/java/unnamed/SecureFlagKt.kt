/*
 * Resolves a SecureFlagPolicy to a flag: SecureOn and SecureOff fix it, while Inherit copies the
 * parent's value.
 */
package unnamed

import androidx.compose.ui.window.SecureFlagPolicy

internal fun SecureFlagPolicy.resolveSecureFlag(
    isSecureFlagSetOnParent: Boolean
): Boolean = when (this) {
    SecureFlagPolicy.SecureOff -> false
    SecureFlagPolicy.SecureOn -> true
    SecureFlagPolicy.Inherit -> isSecureFlagSetOnParent
}
