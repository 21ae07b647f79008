/*
 * Focus-start marker with no fields, so instances compare only by identity.
 */
package unnamed

import androidx.compose.foundation.interaction.Interaction

class FocusStartInteraction : Interaction
