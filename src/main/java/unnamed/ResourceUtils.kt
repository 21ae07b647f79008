/*
 * Extension helpers for Android contexts and resources: drawable lookups that throw instead of
 * returning null, a search through context wrappers for a lifecycle, an XML start-tag check before
 * loading a drawable, and a permission check.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat as ContextDrawables
import androidx.core.content.ContextCompat as ContextPermissions
import androidx.core.content.res.ResourcesCompat as ResourceDrawables
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

fun Context.requireDrawable(@DrawableRes resId: Int): Drawable {
    // A null lookup throws IllegalStateException naming the resource ID.
    return checkNotNull(ContextDrawables.getDrawable(this, resId)) {
        "Invalid resource ID: $resId"
    }
}

fun Resources.requireDrawable(resId: Int, theme: Resources.Theme?): Drawable {
    return checkNotNull(ResourceDrawables.getDrawable(this, resId, theme)) {
        "Invalid resource ID: $resId"
    }
}

internal fun Context.findLifecycle(): Lifecycle? {
    var currentContext: Context? = this
    // Unwraps ContextWrapper layers one base context at a time until one is a LifecycleOwner;
    // reaching a context that is neither ends the search with null.
    while (currentContext !is LifecycleOwner) {
        if (currentContext !is ContextWrapper) {
            // can't find
            return null
        }
        currentContext = currentContext.baseContext
    }
    return (currentContext as LifecycleOwner).lifecycle
}

fun Context.loadDrawableFromXml(resources: Resources, resId: Int): Drawable {
    val xml = resources.getXml(resId)
    var type: Int
    // The loop body is empty because the condition does the advancing, stopping at the first start
    // tag or the end of the document.
    while (xml.next().also { type = it } != XmlPullParser.START_TAG &&
        type != XmlPullParser.END_DOCUMENT
    ) {
    }

    if (type != XmlPullParser.START_TAG) {
        throw XmlPullParserException("No start tag found.")
    }

    // The parser only confirms a root element exists; the drawable is then loaded by resource ID
    // with this context's theme.
    return resources.requireDrawable(resId, theme)
}

/**
 * True only when the permission is granted at the time of the call.
 */
fun Context.hasPermission(permission: String): Boolean =
    ContextPermissions.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
