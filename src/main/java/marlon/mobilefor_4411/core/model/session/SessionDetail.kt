/*
 * Marks a type usable as Session details, which must be Parcelable.
 */
package marlon.mobilefor_4411.core.model.session

import android.os.Parcelable

interface SessionDetail : Parcelable
