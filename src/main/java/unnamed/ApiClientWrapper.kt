/*
 * Reads backend error bodies into a Gson model and spots auth failures by searching the raw JSON
 * text for two token error codes.
 */
package unnamed

import com.google.gson.Gson
import com.landeto.mf4411.remote.entities.error.BackendErrorResponseContainerResponse

class ApiClientWrapper(private val serializer: Gson) {
    fun parseErrorResponse(json: String?): BackendErrorResponseContainerResponse? {
        return try {
            serializer.fromJson(json, BackendErrorResponseContainerResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun isAuthErrorJson(json: String?): Boolean {
        if (json.isNullOrBlank()) return false
        return json.contains("invalid_token") || json.contains("token_required")
    }
}
