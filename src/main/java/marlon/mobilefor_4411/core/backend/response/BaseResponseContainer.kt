/*
 * Wraps a backend reply as a status block, made of a code (default 0) and optional text, plus
 * typed content mapped from JSON by Gson.
 */
package marlon.mobilefor_4411.core.backend.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Generic Class used to parse the Backend Response
 */
@Suppress("PropertyName")
data class BaseResponseContainer<out M>(@SerializedName("status") var status: Status, @SerializedName("content") val content: M) {
    @Keep
    data class Status(
        @SerializedName("code") var code: Int = 0, @SerializedName("text") var text: String? = null
    )
}
