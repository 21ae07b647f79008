/*
 * Callback receiving the drawable for each image load stage: success, error, placeholder.
 */
package unnamed

import android.graphics.drawable.Drawable

interface ImageLoadCallback {

    fun onSuccess(result: Drawable)

    fun onError(error: Drawable)

    fun onPlaceholder(placeholder: Drawable?)
}
