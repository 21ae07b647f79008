package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Content of the POST /v2/oauth/token reply.
 */
data class TokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String? = null,
    @SerializedName("expires_in") val expiresIn: Long? = null
)
