package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Content of the replies that carry no data, only whether the call took effect.
 */
data class EmptyResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("revoked") val revoked: Boolean = false
)
